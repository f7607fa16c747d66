/*
 * Supplies the protobuf file descriptor for the MilestoneInstance message. The message carries
 * identifiers, a required score, rewards, a type and a claimed flag. Building it needs two other
 * descriptors first, the milestone instance type and the shared-module Content. Java class
 * initialization resolves both before this descriptor is parsed. ClaimMilestonesProto and
 * TrackInstanceProto both list this descriptor as a dependency, so initializing either of them
 * initializes this class first. The message descriptor and the field accessor table follow from
 * the file descriptor in declaration order.
 */
package com.dorrevo.eventscatalog.catalog.modules.rewardstrack;

import com.google.protobuf.Descriptors;

public final class MilestoneInstanceProto {

  /**
   * A dependency whose own initialization referred back to this class would observe null here, so
   * the dependency graph has to stay acyclic.
   */
  private static Descriptors.FileDescriptor descriptor =
      Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
          new String[] {
            "\n5catalog/modules/rewardstrack/milestone_i"
                    + "nstance.proto\022\034catalog.modules.rewards"
                    + "track\032:catalog/modules/rewardstrack/mile"
                    + "stone_instance_type.proto\032$catalog/modu"
                    + "les/shared/content.proto\"\361\001\n"
                    + "\021MilestoneInstance\022\n\n"
                    + "\002id\030\001 \001(\t\022\031\n"
                    + "\021track_instance_id\030\002 \001(\t\022\024\n"
                    + "\014milestone_id\030\003 \001(\t\022\026\n"
                    + "\016required_score\030\004 \001(\003\0220\n"
                    + "\007rewards\030\005 \001(\0132\037.catalog.modules.shared.Content\022A\n"
                    + "\004type\030\006 \001(\01623.catalog.m"
                    + "odules.rewardstrack.MilestoneInstanceTy"
                    + "pe\022\022\n\n"
                    + "is_claimed\030\007 \001(\bB\331\001\n;com.dorrevo.eve"
                    + "ntscatalog.catalog.modules.rewardstrackB"
                    + "\026MilestoneInstanceProtoP\001Z[src.codebase."
                    + "example/eventscatalog/eventscatalog-prot"
                    + "o/lang/go/catalog/modules/rewardstrack\242\002\003CMR\252"
                    + "\002\034Catalog.Modules.Rewardstrackb\006proto3"
          },
          new Descriptors.FileDescriptor[] {
            MilestoneInstanceTypeProto.getDescriptor(),
            com.dorrevo.eventscatalog.catalog.modules.shared.ContentProto.getDescriptor(),
          });
  /**
   * Read through getDescriptor(), so this line must follow the descriptor field. Index 0 picks the
   * first message type in the file.
   */
  static final Descriptors.Descriptor internal_static_catalog_modules_rewardstrack_MilestoneInstance_descriptor =
      getDescriptor().getMessageTypes().get(0);
  /**
   * Seven stems, one per field in field order. A field added to the definition needs an entry here
   * at the matching position.
   */
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_catalog_modules_rewardstrack_MilestoneInstance_fieldAccessorTable =
      new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
          internal_static_catalog_modules_rewardstrack_MilestoneInstance_descriptor,
          new String[] {
            "Id",
            "TrackInstanceId",
            "MilestoneId",
            "RequiredScore",
            "Rewards",
            "Type",
            "IsClaimed",
          });

  static {
    // Both calls return descriptors that were already built by the descriptor initializer above.
    // Class initialization runs once, so nothing is rebuilt.
    MilestoneInstanceTypeProto.getDescriptor();
    com.dorrevo.eventscatalog.catalog.modules.shared.ContentProto.getDescriptor();
  }

  private MilestoneInstanceProto() {}

  public static void registerAllExtensions(com.google.protobuf.ExtensionRegistry registry) {
    // Widens the call to the lite overload so a full registry and a lite one get identical
    // handling.
    registerAllExtensions((com.google.protobuf.ExtensionRegistryLite) registry);
  }

  /**
   * No extension is registered, so the registry is left unchanged.
   */
  public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {}

  public static Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }
}
