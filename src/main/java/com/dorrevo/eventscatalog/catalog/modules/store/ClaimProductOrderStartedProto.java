/*
 * Builds and holds the protobuf file descriptor for one message type, once, in a static
 * initializer when the class loads. The static block parses the embedded descriptor data into a
 * FileDescriptor with no dependencies, takes its first message type, and wraps it in a field
 * accessor table. getDescriptor returns that built descriptor.
 */
package com.dorrevo.eventscatalog.catalog.modules.store;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

public final class ClaimProductOrderStartedProto {
  private ClaimProductOrderStartedProto() {}
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
    // Casts to the lite registry and delegates, so both overloads do the same nothing.
    registerAllExtensions(
        (ExtensionRegistryLite) registry);
  }
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
  static final Descriptors.Descriptor
      internal_static_catalog_modules_store_ClaimProductOrderStarted_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable
      internal_static_catalog_modules_store_ClaimProductOrderStarted_fieldAccessorTable;
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    String[] descriptorData = {
      "\n7catalog/modules/store/claim_product_orde"
      + "r_started.proto\022\025catalog.modules.store\"e"
      + "\n\030ClaimProductOrderStarted\022\020\n\border_id\030\001"
      + " \001(\t\022\026\n\016transaction_id\030\002 \001(\t\022\022\n\nproduc"
      + "t_id\030\003 \001(\t\022\013\n\003sku\030\004 \001(\tB\313\001\n4com.topfreeg"
      + "ames.eventscatalog.catalog.modules.storeB"
      + "\035ClaimProductOrderStartedProtoP\001ZTgit.top"
      + "freegames.com/eventscatalog/eventscatalog"
      + "-proto/lang/go/catalog/modules/store\242\002\003C"
      + "MS\252\002\025Catalog.Modules.Storeb\006proto3"
    };
    // The empty array means the descriptor resolves without any imported proto files.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        });
    // get(0) relies on this message being the first type in the file.
    internal_static_catalog_modules_store_ClaimProductOrderStarted_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Names map by position to the fields, and the library derives accessors such as getOrderId
    // from them, so order and spelling must match.
    internal_static_catalog_modules_store_ClaimProductOrderStarted_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_catalog_modules_store_ClaimProductOrderStarted_descriptor,
        new String[] { "OrderId", "TransactionId", "ProductId", "Sku", });
  }
}
