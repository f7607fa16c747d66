/*
 * Builds and holds the schema for the ContentImpression message and its two nested key/value entry
 * types, once, when the class is first loaded. The static initializer parses the embedded
 * descriptor data against the already-built descriptors of ImpressionMetadataProto and
 * StructProto. It then picks the message and its nested entry types out of the result by position
 * and pairs each with a field accessor table. getDescriptor hands the finished file descriptor to
 * callers, and the package-private fields serve reflective access. No extensions are declared, so
 * both registration methods leave the registry unchanged.
 */
package com.dorrevo.eventscatalog.catalog.purchases.paidcontent;

import com.google.protobuf.StructProto;

public final class ContentImpressionProto {
  /**
   * The private constructor keeps this holder of static schema state from being instantiated.
   */
  private ContentImpressionProto() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // Casts to the lite registry type so both overloads share one body; that body is empty, so
    // neither overload changes the registry.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * Descriptor of the top-level message, assigned once in the static initializer from position 0
   * of the file's message types.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_catalog_purchases_paidcontent_ContentImpression_descriptor;
  /**
   * Links each field of the message to its accessor methods through the camel-case names passed
   * when the table is built.
   */
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_catalog_purchases_paidcontent_ContentImpression_fieldAccessorTable;
  /**
   * Descriptor of the nested entry type at position 0, used for the CurrencyContent key/value
   * pairs.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_catalog_purchases_paidcontent_ContentImpression_CurrencyContentEntry_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_catalog_purchases_paidcontent_ContentImpression_CurrencyContentEntry_fieldAccessorTable;
  /**
   * Descriptor of the nested entry type at position 1, used for the ItemContent key/value pairs.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_catalog_purchases_paidcontent_ContentImpression_ItemContentEntry_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_catalog_purchases_paidcontent_ContentImpression_ItemContentEntry_fieldAccessorTable;

  /**
   * Returns the descriptor assigned during class initialization, which the JVM runs before a call
   * from another class can reach this method.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized schema split into string pieces and parsed as-is; changing any byte changes the
    // parsed schema or makes parsing fail.
    String[] descriptorData = {
      "\n6catalog/purchases/paidcontent/content_im" +
      "pression.proto\022\035catalog.purchases.paidcon" +
      "tent\0327catalog/purchases/paidcontent/impre" +
      "ssion_metadata.proto\032\034google/protobuf/str" +
      "uct.proto\"\336\004\n\021ContentImpression\022F\n\017impre" +
      "ssion_kind\030\001 \001(\0162-.catalog.purchases.paid" +
      "content.ImpressionKind\022\020\n\010location\030\002 \001(\t" +
      "\022\024\n\014product_kind\030\003 \001(\t\022\022\n\nproduct_id\030\004 " +
      "\001(\t\022\024\n\014product_name\030\005 \001(\t\022\r\n\005items\030\006 \003(\t" +
      "\022_\n\020currency_content\030\007 \003(\0132E.catalog.pur" +
      "chases.paidcontent.ContentImpression.Cur" +
      "rencyContentEntry\022\r\n\005price\030\010 \001(\001\022@\n\014reve" +
      "nue_type\030\t \001(\0162*.catalog.purchases.paidco" +
      "ntent.RevenueType\022)\n\010metadata\030\n \001(\0132\027.go" +
      "ogle.protobuf.Struct\022W\n\014item_content\030\013 \003" +
      "(\0132A.catalog.purchases.paidcontent.Conten" +
      "tImpression.ItemContentEntry\0326\n\024Currency" +
      "ContentEntry\022\013\n\003key\030\001 \001(\t\022\r\n\005value\030\002 \001(\003" +
      ":\0028\001\0322\n\020ItemContentEntry\022\013\n\003key\030\001 \001(\t\022\r\n" +
      "\005value\030\002 \001(\003:\0028\001B\334\001\n<com.dorrevo.even" +
      "tscatalog.catalog.purchases.paidcontentB\026" +
      "ContentImpressionProtoP\001Z\\git.gamecorp.exampl" +
      "e/eventscatalog/eventscatalog-proto/l" +
      "ang/go/catalog/purchases/paidcontent\242\002\003CP" +
      "P\252\002\035Catalog.Purchases.Paidcontentb\006proto3"
    };
    // The array must contain a descriptor for each file the data imports, or building fails;
    // calling their getDescriptor methods here also loads those classes first.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData, new com.google.protobuf.Descriptors.FileDescriptor[] {
        ImpressionMetadataProto.getDescriptor(),
        StructProto.getDescriptor(),
      });
    // Position 0 must be ContentImpression, because it is the first message the parsed data
    // declares.
    internal_static_catalog_purchases_paidcontent_ContentImpression_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The 11 names follow field order and are expanded into accessor names such as
    // getImpressionKind, so a field rename that skips this list breaks reflective access.
    internal_static_catalog_purchases_paidcontent_ContentImpression_fieldAccessorTable = new 
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_catalog_purchases_paidcontent_ContentImpression_descriptor,
        new String[] { "ImpressionKind", "Location", "ProductKind", "ProductId", "ProductName", "Items", "CurrencyContent", "Price", "RevenueType", "Metadata", "ItemContent", });
    // The entry types are taken in declaration order, so swapping 0 and 1 here and below would
    // give each map the other's descriptor.
    internal_static_catalog_purchases_paidcontent_ContentImpression_CurrencyContentEntry_descriptor =
      internal_static_catalog_purchases_paidcontent_ContentImpression_descriptor.getNestedTypes().get(0);
    // An entry type has only Key and Value, so its table lists just those two names.
    internal_static_catalog_purchases_paidcontent_ContentImpression_CurrencyContentEntry_fieldAccessorTable = new 
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_catalog_purchases_paidcontent_ContentImpression_CurrencyContentEntry_descriptor,
        new String[] { "Key", "Value", });
    internal_static_catalog_purchases_paidcontent_ContentImpression_ItemContentEntry_descriptor =
      internal_static_catalog_purchases_paidcontent_ContentImpression_descriptor.getNestedTypes().get(1);
    internal_static_catalog_purchases_paidcontent_ContentImpression_ItemContentEntry_fieldAccessorTable = new 
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_catalog_purchases_paidcontent_ContentImpression_ItemContentEntry_descriptor,
        new String[] { "Key", "Value", });
    ImpressionMetadataProto.getDescriptor();
    StructProto.getDescriptor();
  }

  // @@protoc_insertion_point(outer_class_scope)
}
