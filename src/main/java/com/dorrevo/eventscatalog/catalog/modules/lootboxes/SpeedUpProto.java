/*
 * Builds the protobuf file descriptor for the SpeedUp message, which depends on the lootbox and
 * wallet currency descriptor files. The static block first forces both dependency classes to build
 * their descriptors. It then parses the embedded serialized data against them, takes the first
 * message type and binds a seven-entry accessor table to it. The descriptor is built once per
 * class load, and getDescriptor returns it to callers.
 */
package com.dorrevo.eventscatalog.catalog.modules.lootboxes;

public final class SpeedUpProto {
  private SpeedUpProto() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // The cast routes to the lite overload, which adds nothing.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_catalog_modules_lootboxes_SpeedUp_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_catalog_modules_lootboxes_SpeedUp_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized descriptor whose imports are the same two files as in OpenProto, so the
    // dependency array must supply both.
    String[] descriptorData = {
      "\n(catalog/modules/lootboxes/speed_up.prot" +
      "o\022\031catalog.modules.lootboxes\032\'catalog/mod" +
      "ules/lootboxes/lootbox.proto\032,catalog/mod" +
      "ules/wallet/wallet_currency.proto\"\334\001\n\007Spe" +
      "edUp\0223\n\007lootbox\030\001 \001(\0132\".catalog.modules." +
      "lootboxes.LootBox\022\020\n\010location\030\002 \001(\t\022\024\n\ft" +
      "ime_to_open\030\003 \001(\003\022\024\n\felapsed_time\030\004 \001(\003\022" +
      "\016\n\006reason\030\005 \001(\t\022\027\n\017speed_up_amount\030\006 \001(\003" +
      "\0225\n\005price\030\007 \001(\0132&.catalog.modules.wallet" +
      ".WalletCurrencyB\306\001\n8com.dorrevo.even" +
      "tscatalog.catalog.modules.lootboxesB\014Spee" +
      "dUpProtoP\001ZXgit.acmecorp.example/eventsc" +
      "atalog/eventscatalog-proto/lang/go/catalo" +
      "g/modules/lootboxes\242\002\003CML\252\002\031Catalog.Modu" +
      "les.Lootboxesb\006proto3"
    };
    // Calling getDescriptor on each dependency runs its static initialization first, so the
    // referenced LootBox and wallet currency types resolve while linking.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.dorrevo.eventscatalog.catalog.modules.lootboxes.LootboxProto.getDescriptor(),
          com.dorrevo.eventscatalog.catalog.modules.wallet.WalletCurrencyProto.getDescriptor(),
        });
    // Index 0 is the first message declared in the serialized data.
    internal_static_catalog_modules_lootboxes_SpeedUp_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Seven names in field order, where entry i names field i of SpeedUp; their count and order
    // must follow the fields in the data above.
    internal_static_catalog_modules_lootboxes_SpeedUp_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_catalog_modules_lootboxes_SpeedUp_descriptor,
        new String[] { "Lootbox", "Location", "TimeToOpen", "ElapsedTime", "Reason", "SpeedUpAmount", "Price", });
    // Results are ignored; the dependency classes are already initialized by this point.
    com.dorrevo.eventscatalog.catalog.modules.lootboxes.LootboxProto.getDescriptor();
    com.dorrevo.eventscatalog.catalog.modules.wallet.WalletCurrencyProto.getDescriptor();
  }


}
