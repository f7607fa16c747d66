/*
 * Holds the protobuf file descriptor for the LootBox message and the reflection table that its
 * message class reads. The static block parses the embedded serialized descriptor once, when the
 * class is first used. It then takes the first message type and binds a FieldAccessorTable to it.
 * Other descriptor holders in this package call getDescriptor to supply this file as a dependency.
 */
package com.dorrevo.eventscatalog.catalog.modules.lootboxes;

public final class LootboxProto {
  private LootboxProto() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // The cast selects the lite overload, and that overload adds nothing, so registering through
    // either type is a no-op.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_catalog_modules_lootboxes_LootBox_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_catalog_modules_lootboxes_LootBox_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized file descriptor split across string literals; building it needs no other file's
    // descriptor, so the dependency array below is empty.
    String[] descriptorData = {
      "\n\'catalog/modules/lootboxes/lootbox.prot" +
      "o\022\031catalog.modules.lootboxes\"5\n\007LootBox" +
      "\022\023\n\013loot_box_id\030\001 \001(\t\022\025\n\rloot_box_type\030\002" +
      " \001(\tB\301\001\n3com.dorrevo.eventscatalog.c" +
      "atalog.modules.lootboxesB\014LootboxProtoP\001" +
      "ZXgit.acmecorp.example/eventscatalog/eve" +
      "ntscatalog-proto/lang/go/catalog/modules" +
      "/lootboxes\242\002\003CML\252\002\031Catalog.Modules.Loot" +
      "boxesb\006proto3"
    };
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        });
    internal_static_catalog_modules_lootboxes_LootBox_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Entry i is the camel-case name of field i, and the table resolves message accessors from
    // these names, so a wrong or missing name breaks reflective access.
    internal_static_catalog_modules_lootboxes_LootBox_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_catalog_modules_lootboxes_LootBox_descriptor,
        new String[] { "LootBoxId", "LootBoxType", });
  }


}
