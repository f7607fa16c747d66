/*
 * Builds and holds the schema for the ContentPurchaseClick message, which has the same eleven
 * fields as ContentImpression, along with its two nested key/value entry types. When the class
 * loads, the static initializer parses the embedded descriptor data, resolving its imports through
 * ImpressionMetadataProto and StructProto. It then takes the message and its entry types out of
 * the result by position and builds a field accessor table for each. getDescriptor returns the
 * finished file descriptor, and the package-private fields back reflective access. Nothing is
 * registered as an extension.
 */
package com.dorrevo.eventscatalog.catalog.purchases.paidcontent;

import com.google.protobuf.StructProto;

public final class ContentPurchaseClickProto {
  /**
   * Never instantiated; every member is static.
   */
  private ContentPurchaseClickProto() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // Forwards to the lite overload, whose empty body means the registry is left unchanged for
    // either argument type.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * Message descriptor, set in the static initializer to the first message type of the file.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_catalog_purchases_paidcontent_ContentPurchaseClick_descriptor;
  /**
   * Accessor table for the message, built from its descriptor and the camel-case field names.
   */
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_catalog_purchases_paidcontent_ContentPurchaseClick_fieldAccessorTable;
  /**
   * Entry descriptor at nested position 0, backing the CurrencyContent pairs.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_catalog_purchases_paidcontent_ContentPurchaseClick_CurrencyContentEntry_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_catalog_purchases_paidcontent_ContentPurchaseClick_CurrencyContentEntry_fieldAccessorTable;
  /**
   * Entry descriptor at nested position 1, backing the ItemContent pairs.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_catalog_purchases_paidcontent_ContentPurchaseClick_ItemContentEntry_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_catalog_purchases_paidcontent_ContentPurchaseClick_ItemContentEntry_fieldAccessorTable;

  /**
   * Gives callers the descriptor that class initialization already assigned.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized schema parsed byte for byte; editing it alters the schema or breaks the build at
    // class load.
    String[] descriptorData = {
      "\n:catalog/purchases/paidcontent/content_pu" +
      "rchase_click.proto\022\035catalog.purchases.pai" +
      "dcontent\0327catalog/purchases/paidcontent/i" +
      "mpression_metadata.proto\032\034google/protobuf" +
      "/struct.proto\"\347\004\n\024ContentPurchaseClick\022F\n" +
      "\017impression_kind\030\001 \001(\0162-.catalog.purchase" +
      "s.paidcontent.ImpressionKind\022\020\n\010location\030" +
      "\002 \001(\t\022\024\n\014product_kind\030\003 \001(\t\022\022\n\nproduct_i" +
      "d\030\004 \001(\t\022\024\n\014product_name\030\005 \001(\t\022\r\n\005items\030\006" +
      " \003(\t\022b\n\020currency_content\030\007 \003(\0132H.catalog" +
      ".purchases.paidcontent.ContentPurchaseCli" +
      "ck.CurrencyContentEntry\022\r\n\005price\030\010 \001(\001\022@" +
      "\n\014revenue_type\030\t \001(\0162*.catalog.purchases." +
      "paidcontent.RevenueType\022)\n\010metadata\030\n \001(\013" +
      "2\027.google.protobuf.Struct\022Z\n\014item_conten" +
      "t\030\013 \003(\0132D.catalog.purchases.paidcontent.C" +
      "ontentPurchaseClick.ItemContentEntry\0326\n\024C" +
      "urrencyContentEntry\022\013\n\003key\030\001 \001(\t\022\r\n\005valu" +
      "e\030\002 \001(\003:\0028\001\0322\n\020ItemContentEntry\022\013\n\003key\030\001" +
      " \001(\t\022\r\n\005value\030\002 \001(\003:\0028\001B\337\001\n<com.topfreeg" +
      "ames.eventscatalog.catalog.purchases.paid" +
      "contentB\031ContentPurchaseClickProtoP\001Z\\git" +
      ".gamecorp.example/eventscatalog/eventscat" +
      "alog-proto/lang/go/catalog/purchases/paid" +
      "content\242\002\003CPP\252\002\035Catalog.Purchases.Paidcon" +
      "tentb\006proto3"
    };
    // Each imported file needs its descriptor in this array; calling the dependencies'
    // getDescriptor methods also initializes those classes before this one finishes.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData, new com.google.protobuf.Descriptors.FileDescriptor[] {
        ImpressionMetadataProto.getDescriptor(),
        StructProto.getDescriptor(),
      });
    // Index 0 depends on ContentPurchaseClick being declared first among the file's messages.
    internal_static_catalog_purchases_paidcontent_ContentPurchaseClick_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Eleven names in field order; each is mapped to accessor names like getProductId, so they
    // must follow the message's fields.
    internal_static_catalog_purchases_paidcontent_ContentPurchaseClick_fieldAccessorTable = new 
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_catalog_purchases_paidcontent_ContentPurchaseClick_descriptor,
        new String[] { "ImpressionKind", "Location", "ProductKind", "ProductId", "ProductName", "Items", "CurrencyContent", "Price", "RevenueType", "Metadata", "ItemContent", });
    // Nested types come back in declaration order, so index 0 must stay the currency entry and
    // index 1 the item entry.
    internal_static_catalog_purchases_paidcontent_ContentPurchaseClick_CurrencyContentEntry_descriptor =
      internal_static_catalog_purchases_paidcontent_ContentPurchaseClick_descriptor.getNestedTypes().get(0);
    // Two names, because an entry carries only a key and a value.
    internal_static_catalog_purchases_paidcontent_ContentPurchaseClick_CurrencyContentEntry_fieldAccessorTable = new 
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_catalog_purchases_paidcontent_ContentPurchaseClick_CurrencyContentEntry_descriptor,
        new String[] { "Key", "Value", });
    internal_static_catalog_purchases_paidcontent_ContentPurchaseClick_ItemContentEntry_descriptor =
      internal_static_catalog_purchases_paidcontent_ContentPurchaseClick_descriptor.getNestedTypes().get(1);
    internal_static_catalog_purchases_paidcontent_ContentPurchaseClick_ItemContentEntry_fieldAccessorTable = new 
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_catalog_purchases_paidcontent_ContentPurchaseClick_ItemContentEntry_descriptor,
        new String[] { "Key", "Value", });
    ImpressionMetadataProto.getDescriptor();
    StructProto.getDescriptor();
  }

  // @@protoc_insertion_point(outer_class_scope)
}
