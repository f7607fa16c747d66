/*
 * Provides the protobuf file descriptor for the TrackInstance message. The message identifies a
 * track within a track set instance, records whether it is locked, and lists its milestone
 * instances. Its one dependency is MilestoneInstanceProto, so initializing this class first
 * initializes that class and, through it, the type and shared content descriptors.
 * TrackSetInstanceProto in turn depends on this class. The message descriptor and the accessor
 * table are read from the file descriptor after it is linked.
 */
package com.dorrevo.eventscatalog.catalog.modules.rewardstrack;

import com.google.protobuf.Descriptors;

public final class TrackInstanceProto {

  /**
   * Linked against the milestone instance descriptor passed below. A missing or failed dependency
   * stops class initialization and leaves the class unusable.
   */
  private static Descriptors.FileDescriptor descriptor =
      Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
          new String[] {
            "\n1catalog/modules/rewardstrack/track_insta"
                    + "nce.proto\022\034catalog.modules.rewardstrac"
                    + "k\0325catalog/modules/rewardstrack/mileston"
                    + "e_instance.proto\"\255\001\n\r"
                    + "TrackInstance\022\n\n"
                    + "\002id\030\001 \001(\t\022\035\n"
                    + "\025track_set_instance_id\030\002 \001(\t\022\020\n"
                    + "\010track_id\030\003 \001(\t\022\021\n"
                    + "\tis_locked\030\004 \001(\b\022L\n"
                    + "\023milestone_instances\030\005"
                    + " \003(\0132/.catalog.modules.rewardstrack.MilestoneInstanceB\325\001\n;com.dorrevo.events"
                    + "catalog.catalog.modules.rewardstrackB\022Tr"
                    + "ackInstanceProtoP\001Z[src.codebase.example"
                    + "/eventscatalog/eventscatalog-proto/lang/"
                    + "go/catalog/modules/rewardstrack\242\002\003CMR\252\002\034Cat"
                    + "alog.Modules.Rewardstrackb\006proto3"
          },
          new Descriptors.FileDescriptor[] {MilestoneInstanceProto.getDescriptor()});
  /**
   * Depends on descriptor already holding a value, so it has to remain below that field.
   */
  static final Descriptors.Descriptor internal_static_catalog_modules_rewardstrack_TrackInstance_descriptor =
      getDescriptor().getMessageTypes().get(0);
  /**
   * Five camel-case stems in field order. The runtime derives accessor method names from them, so
   * a mismatch with the message's fields breaks reflective access.
   */
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_catalog_modules_rewardstrack_TrackInstance_fieldAccessorTable =
      new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
          internal_static_catalog_modules_rewardstrack_TrackInstance_descriptor,
          new String[] {
            "Id", "TrackSetInstanceId", "TrackId", "IsLocked", "MilestoneInstances",
          });

  static {
    // Only fetches the dependency's descriptor. That class is already initialized by this point,
    // so the same instance comes back.
    MilestoneInstanceProto.getDescriptor();
  }

  /**
   * Private so the class is never instantiated; everything it holds is static.
   */
  private TrackInstanceProto() {}

  public static void registerAllExtensions(com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions((com.google.protobuf.ExtensionRegistryLite) registry);
  }

  /**
   * The body is empty, so calling it has no effect on the registry.
   */
  public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {}

  public static Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }
}
