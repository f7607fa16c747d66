/*
 * Builds and holds the schema for the ContentPurchased message and its two nested key/value entry
 * types, once, at class load. It carries the same fields as the impression and click messages plus
 * a TransactionId, so its accessor table lists twelve names. The static initializer parses the
 * embedded descriptor data against the descriptors of ImpressionMetadataProto and StructProto,
 * then selects the message and its entry types by position and builds accessor tables for them.
 * getDescriptor exposes the result; no extensions are declared.
 */
package com.dorrevo.eventscatalog.catalog.purchases.paidcontent;

import com.google.protobuf.StructProto;

public final class ContentPurchasedProto {
  /**
   * The private constructor blocks instances of this static-only holder.
   */
  private ContentPurchasedProto() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // Both overloads end in the same empty body, so the registry passed in is left untouched.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * Message descriptor, taken in the static initializer from index 0 of the file's message types.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_catalog_purchases_paidcontent_ContentPurchased_descriptor;
  /**
   * Accessor table that resolves the message's getters and setters from the listed field names.
   */
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_catalog_purchases_paidcontent_ContentPurchased_fieldAccessorTable;
  /**
   * Nested entry descriptor at index 0, describing CurrencyContent pairs.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_catalog_purchases_paidcontent_ContentPurchased_CurrencyContentEntry_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_catalog_purchases_paidcontent_ContentPurchased_CurrencyContentEntry_fieldAccessorTable;
  /**
   * Nested entry descriptor at index 1, describing ItemContent pairs.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_catalog_purchases_paidcontent_ContentPurchased_ItemContentEntry_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_catalog_purchases_paidcontent_ContentPurchased_ItemContentEntry_fieldAccessorTable;

  /**
   * Returns the file descriptor set while this class was initialized.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Schema serialized into string pieces; it is parsed as-is, so altering its bytes changes or
    // breaks the result.
    String[] descriptorData = {
      "\n5catalog/purchases/paidcontent/content_pu" +
      "rchased.proto\022\035catalog.purchases.paidcont" +
      "ent\0327catalog/purchases/paidcontent/impres" +
      "sion_metadata.proto\032\034google/protobuf/stru" +
      "ct.proto\"\363\004\n\020ContentPurchased\022F\n\017impress" +
      "ion_kind\030\001 \001(\0162-.catalog.purchases.paidco" +
      "ntent.ImpressionKind\022\020\n\010location\030\002 \001(\t\022\024" +
      "\n\014product_kind\030\003 \001(\t\022\022\n\nproduct_id\030\004 \001(\t" +
      "\022\024\n\014product_name\030\005 \001(\t\022\r\n\005items\030\006 \003(\t\022^\n" +
      "\020currency_content\030\007 \003(\0132D.catalog.purcha" +
      "ses.paidcontent.ContentPurchased.Currenc" +
      "yContentEntry\022\r\n\005price\030\010 \001(\001\022@\n\014revenue_" +
      "type\030\t \001(\0162*.catalog.purchases.paidconten" +
      "t.RevenueType\022\026\n\016transaction_id\030\n \001(\t\022)\n\010" +
      "metadata\030\013 \001(\0132\027.google.protobuf.Struct\022V" +
      "\n\014item_content\030\014 \003(\0132@.catalog.purchases." +
      "paidcontent.ContentPurchased.ItemContentE" +
      "ntry\0326\n\024CurrencyContentEntry\022\013\n\003key\030\001 \001(\t" +
      "\022\r\n\005value\030\002 \001(\003:\0028\001\0322\n\020ItemContentEntry\022" +
      "\013\n\003key\030\001 \001(\t\022\r\n\005value\030\002 \001(\003:\0028\001B\333\001\n<com." +
      "dorrevo.eventscatalog.catalog.purcha" +
      "ses.paidcontentB\025ContentPurchasedProtoP\001Z" +
      "\\git.gamecorp.example/eventscatalog/events" +
      "catalog-proto/lang/go/catalog/purchases/p" +
      "aidcontent\242\002\003CPP\252\002\035Catalog.Purchases.Pai" +
      "dcontentb\006proto3"
    };
    // Imports resolve only against the descriptors in this array; a missing one makes building
    // fail, and calling getDescriptor on each loads that class first.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData, new com.google.protobuf.Descriptors.FileDescriptor[] {
        ImpressionMetadataProto.getDescriptor(),
        StructProto.getDescriptor(),
      });
    // ContentPurchased must be the first message the file declares for index 0 to pick it.
    internal_static_catalog_purchases_paidcontent_ContentPurchased_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Twelve names in field order, with TransactionId between RevenueType and Metadata; they must
    // line up with the message's fields for reflective access to work.
    internal_static_catalog_purchases_paidcontent_ContentPurchased_fieldAccessorTable = new 
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_catalog_purchases_paidcontent_ContentPurchased_descriptor,
        new String[] { "ImpressionKind", "Location", "ProductKind", "ProductId", "ProductName", "Items", "CurrencyContent", "Price", "RevenueType", "TransactionId", "Metadata", "ItemContent", });
    // Declaration order fixes the indexes, so the currency entry stays at 0 and the item entry at
    // 1.
    internal_static_catalog_purchases_paidcontent_ContentPurchased_CurrencyContentEntry_descriptor =
      internal_static_catalog_purchases_paidcontent_ContentPurchased_descriptor.getNestedTypes().get(0);
    // Only Key and Value appear, matching the two fields of an entry.
    internal_static_catalog_purchases_paidcontent_ContentPurchased_CurrencyContentEntry_fieldAccessorTable = new 
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_catalog_purchases_paidcontent_ContentPurchased_CurrencyContentEntry_descriptor,
        new String[] { "Key", "Value", });
    internal_static_catalog_purchases_paidcontent_ContentPurchased_ItemContentEntry_descriptor =
      internal_static_catalog_purchases_paidcontent_ContentPurchased_descriptor.getNestedTypes().get(1);
    internal_static_catalog_purchases_paidcontent_ContentPurchased_ItemContentEntry_fieldAccessorTable = new 
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_catalog_purchases_paidcontent_ContentPurchased_ItemContentEntry_descriptor,
        new String[] { "Key", "Value", });
    ImpressionMetadataProto.getDescriptor();
    StructProto.getDescriptor();
  }

  // @@protoc_insertion_point(outer_class_scope)
}
