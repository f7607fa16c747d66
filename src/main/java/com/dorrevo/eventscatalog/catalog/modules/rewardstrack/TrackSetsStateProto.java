/*
 * Defines the protobuf file descriptor for TrackSetsState, a list of track set instances. It sits
 * at the top of the rewards-track dependency chain. Initializing this class initializes
 * TrackSetInstanceProto, then TrackInstanceProto, then MilestoneInstanceProto and that class's own
 * dependencies, in that order, before this descriptor is parsed. The message descriptor and the
 * single-field accessor table are then derived from it.
 */
package com.dorrevo.eventscatalog.catalog.modules.rewardstrack;

import com.google.protobuf.Descriptors;

public final class TrackSetsStateProto {

  /**
   * Linking fails during class initialization if the track set instance descriptor cannot be
   * resolved.
   */
  private static Descriptors.FileDescriptor descriptor =
      Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
          new String[] {
            "\n3catalog/modules/rewardstrack/track_sets_"
                    + "state.proto\022\034catalog.modules.rewardstr"
                    + "ack\0325catalog/modules/rewardstrack/track_"
                    + "set_instance.proto\"]\n"
                    + "\016TrackSetsState\022K\n"
                    + "\023track_set_instances\030\001"
                    + " \003(\0132..catalog.modules.rewardstrack.TrackSetInstanceB\326\001\n;com.dorrevo.ev"
                    + "entscatalog.catalog.modules.rewardstrack"
                    + "B\023TrackSetsStateProtoP\001Z[src.codebase.e"
                    + "xample/eventscatalog/eventscatalog-proto"
                    + "/lang/go/catalog/modules/rewardstrack\242\002\003CM"
                    + "R\252\002\034Catalog.Modules.Rewardstrackb\006proto3"
          },
          new Descriptors.FileDescriptor[] {TrackSetInstanceProto.getDescriptor()});
  /**
   * Keep below descriptor: getDescriptor() here reads that field, which Java initializes in
   * textual order.
   */
  static final Descriptors.Descriptor internal_static_catalog_modules_rewardstrack_TrackSetsState_descriptor =
      getDescriptor().getMessageTypes().get(0);
  /**
   * The single stem maps to the message's single repeated field. The runtime builds accessor names
   * from it.
   */
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_catalog_modules_rewardstrack_TrackSetsState_fieldAccessorTable =
      new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
          internal_static_catalog_modules_rewardstrack_TrackSetsState_descriptor,
          new String[] {
            "TrackSetInstances",
          });

  static {
    // Re-reads a descriptor that is already built, returning the same object.
    TrackSetInstanceProto.getDescriptor();
  }

  private TrackSetsStateProto() {}

  public static void registerAllExtensions(com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions((com.google.protobuf.ExtensionRegistryLite) registry);
  }

  /**
   * Nothing is registered; the registry passed in is left as it was.
   */
  public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {}

  public static Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }
}
