/*
 * Holds the protobuf file descriptor for TrackSetInstance. That message ties an account to a track
 * set, tracks a player score, and contains the set's track instances. It depends on
 * TrackInstanceProto, which in turn depends on MilestoneInstanceProto. Initializing this class
 * therefore initializes that whole chain before its own descriptor is parsed. TrackSetsStateProto
 * depends on this class in the same way. The message descriptor and the accessor table are derived
 * from the linked file descriptor.
 */
package com.dorrevo.eventscatalog.catalog.modules.rewardstrack;

import com.google.protobuf.Descriptors;

public final class TrackSetInstanceProto {

  /**
   * Built at class initialization. It must precede the static fields below, which reach it through
   * getDescriptor() and would get null otherwise.
   */
  private static Descriptors.FileDescriptor descriptor =
      Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
          new String[] {
            "\n5catalog/modules/rewardstrack/track_set_i"
                    + "nstance.proto\022\034catalog.modules.rewards"
                    + "track\0321catalog/modules/rewardstrack/trac"
                    + "k_instance.proto\"\244\001\n"
                    + "\020TrackSetInstance\022\n\n"
                    + "\002id\030\001 \001(\t\022\022\n\n"
                    + "account_id\030\002 \001(\t\022\024\n"
                    + "\ftrack_set_id\030\003 \001(\t\022\024\n"
                    + "\fplayer_score\030\004 \001(\003\022D\n"
                    + "\017track_instances\030\005 \003(\0132+.catalog.modules"
                    + ".rewardstrack.TrackInstanceB\330\001\n;com.dorrevo.eventscatalog.catal"
                    + "og.modules.rewardstrackB\025TrackSetInstanc"
                    + "eProtoP\001Z[src.codebase.example/eventscat"
                    + "alog/eventscatalog-proto/lang/go/catalog"
                    + "/modules/rewardstrack\242\002\003CMR\252\002\034Catalog.Modu"
                    + "les.Rewardstrackb\006proto3"
          },
          new Descriptors.FileDescriptor[] {TrackInstanceProto.getDescriptor()});
  /**
   * The first message type of the file. The accessor table names below refer to its fields.
   */
  static final Descriptors.Descriptor internal_static_catalog_modules_rewardstrack_TrackSetInstance_descriptor =
      getDescriptor().getMessageTypes().get(0);
  /**
   * Each stem matches one field by position, from the first field to the fifth. Adding, removing
   * or moving a field needs the same change here.
   */
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_catalog_modules_rewardstrack_TrackSetInstance_fieldAccessorTable =
      new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
          internal_static_catalog_modules_rewardstrack_TrackSetInstance_descriptor,
          new String[] {
            "Id", "AccountId", "TrackSetId", "PlayerScore", "TrackInstances",
          });

  static {
    // Returns the already-initialized track instance descriptor. A class is initialized only once,
    // so this causes no second build.
    TrackInstanceProto.getDescriptor();
  }

  private TrackSetInstanceProto() {}

  public static void registerAllExtensions(com.google.protobuf.ExtensionRegistry registry) {
    // Both overloads end in the lite version, so their behaviour cannot differ.
    registerAllExtensions((com.google.protobuf.ExtensionRegistryLite) registry);
  }

  /**
   * Empty, so no extension reaches the registry.
   */
  public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {}

  public static Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }
}
