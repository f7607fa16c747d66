/*
 * Holds the protobuf file descriptor for the ClaimMilestones message of the rewards track. It is
 * built once, at class initialization, from an embedded serialized definition that is linked
 * against MilestoneInstanceProto's descriptor. The message descriptor and the reflection accessor
 * table are then derived from it in declaration order. They are package-private so other types in
 * this package can reach them.
 */
package com.dorrevo.eventscatalog.catalog.modules.rewardstrack;

import com.google.protobuf.Descriptors;

public final class ClaimMilestonesProto {

  /**
   * Parsed and linked when the class initializes. It must stay declared above the two fields
   * below, because their initializers call getDescriptor() and would see null if this field were
   * still unset.
   */
  private static Descriptors.FileDescriptor descriptor =
      Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
          new String[] {
            "\n3catalog/modules/rewardstrack/claim_milestones.proto\022\034"
                    + "catalog.modules.rewardstrack\0325catalog/modul"
                    + "es/rewardstrack/milestone_instance.proto\"_\n"
                    + "\017ClaimMilestones\022L\n"
                    + "\023milestone_instances\030\001"
                    + " \003(\0132/.catalog.modules.rewardstrack.MilestoneInstanceB\327\001\n;com.dorrevo.events"
                    + "catalog.catalog.modules.rewardstrackB\024Cl"
                    + "aimMilestonesProtoP\001Z[src.codebase.example"
                    + "/eventscatalog/eventscatalog-proto/lang"
                    + "/go/catalog/modules/rewardstrack\242\002\003CMR\252\002"
                    + "\034Catalog.Modules.Rewardstrackb\006proto3"
          },
          new Descriptors.FileDescriptor[] {MilestoneInstanceProto.getDescriptor()});
  /**
   * Takes the first message type declared in the file. The accessor table below is keyed by this
   * descriptor.
   */
  static final Descriptors.Descriptor internal_static_catalog_modules_rewardstrack_ClaimMilestones_descriptor =
      getDescriptor().getMessageTypes().get(0);
  /**
   * Each name is the camel-case stem the protobuf runtime uses to find a field's getter and setter
   * by reflection, matched by position to the message's fields.
   */
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_catalog_modules_rewardstrack_ClaimMilestones_fieldAccessorTable =
      new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
          internal_static_catalog_modules_rewardstrack_ClaimMilestones_descriptor,
          new String[] {"MilestoneInstances"});

  static {
    // Only reads the dependency's descriptor. The initializer of descriptor has already forced
    // MilestoneInstanceProto to initialize, so this returns the same object and builds nothing.
    MilestoneInstanceProto.getDescriptor();
  }

  private ClaimMilestonesProto() {}

  public static void registerAllExtensions(com.google.protobuf.ExtensionRegistry registry) {
    // Casts to the lite registry type and delegates, so both overloads behave the same.
    registerAllExtensions((com.google.protobuf.ExtensionRegistryLite) registry);
  }

  /**
   * The body is empty, so nothing is ever added to the registry.
   */
  public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {}

  public static Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }
}
