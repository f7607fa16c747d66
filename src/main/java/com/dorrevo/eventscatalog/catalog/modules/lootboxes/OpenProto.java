/*
 * Builds the protobuf file descriptor for the Open message, which depends on the lootbox and
 * wallet currency descriptor files. On first use of the class, the static block makes LootboxProto
 * and WalletCurrencyProto finish their own descriptors. It then links the serialized data against
 * them, takes the first message type and binds an accessor table for its four fields. Loading this
 * class therefore initializes both dependency classes before it completes.
 */
package com.dorrevo.eventscatalog.catalog.modules.lootboxes;

public final class OpenProto {
  private OpenProto() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // Delegates to the lite overload, whose empty body makes registration a no-op.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_catalog_modules_lootboxes_Open_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_catalog_modules_lootboxes_Open_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // The data names lootbox.proto and wallet_currency.proto as imports, and each needs a matching
    // descriptor in the dependency array below or the build fails.
    String[] descriptorData = {
      "\n$catalog/modules/lootboxes/open.proto\022\031" +
      "catalog.modules.lootboxes\032\'catalog/module" +
      "s/lootboxes/lootbox.proto\032,catalog/module" +
      "s/wallet/wallet_currency.proto\"\245\001\n\004Open\0223" +
      "\n\007lootbox\030\001 \001(\0132\".catalog.modules.lootbo" +
      "xes.LootBox\022\020\n\010location\030\002 \001(\t\022@\n\020currenc" +
      "y_rewards\030\003 \003(\0132&.catalog.modules.wallet." +
      "WalletCurrency\022\024\n\014item_rewards\030\004 \003(\tB\303\001\n" +
      "8com.dorrevo.eventscatalog.catalog.m" +
      "odules.lootboxesB\tOpenProtoP\001ZXgit.acmec" +
      "orp.example/eventscatalog/eventscatalog-p" +
      "roto/lang/go/catalog/modules/lootboxes\242\002" +
      "\003CML\252\002\031Catalog.Modules.Lootboxesb\006proto3"
    };
    // Evaluating this array calls each dependency's getDescriptor, which runs that class's static
    // block first, so both are fully built before this file links to them.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.dorrevo.eventscatalog.catalog.modules.lootboxes.LootboxProto.getDescriptor(),
          com.dorrevo.eventscatalog.catalog.modules.wallet.WalletCurrencyProto.getDescriptor(),
        });
    internal_static_catalog_modules_lootboxes_Open_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // One name per field of Open, where index i names field i; a field added to the serialized
    // data needs its name added here too.
    internal_static_catalog_modules_lootboxes_Open_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_catalog_modules_lootboxes_Open_descriptor,
        new String[] { "Lootbox", "Location", "CurrencyRewards", "ItemRewards", });
    // The return values are discarded; both classes were already initialized when the dependency
    // array was built, so these calls change nothing.
    com.dorrevo.eventscatalog.catalog.modules.lootboxes.LootboxProto.getDescriptor();
    com.dorrevo.eventscatalog.catalog.modules.wallet.WalletCurrencyProto.getDescriptor();
  }


}
