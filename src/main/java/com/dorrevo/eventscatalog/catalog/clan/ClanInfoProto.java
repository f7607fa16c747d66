/*
 * Holds the protobuf file descriptor for the clan info schema, and for each message type a
 * descriptor plus the reflection accessor table that maps its fields to Java accessor names. The
 * static block parses the embedded serialized descriptor once, at class load. It then resolves the
 * top-level ClanInfo type and its two nested entry types by index and pairs each with the names of
 * its fields. Every static field is assigned only in that block, so any access to them first runs
 * class initialization.
 */
package com.dorrevo.eventscatalog.catalog.clan;

public final class ClanInfoProto {
  private ClanInfoProto() {}
  /**
   * The schema declares no extensions, so registering with either registry adds nothing.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Casts and delegates to the lite overload; ExtensionRegistry extends ExtensionRegistryLite, so
   * both registry kinds end in the same no-op.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_catalog_clan_ClanInfo_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_catalog_clan_ClanInfo_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_catalog_clan_ClanInfo_ClanStatisticsEntry_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_catalog_clan_ClanInfo_ClanStatisticsEntry_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_catalog_clan_ClanInfo_MetadataEntry_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_catalog_clan_ClanInfo_MetadataEntry_fieldAccessorTable;

  /**
   * Returns the descriptor assigned in the static block below, which finishes before any outside
   * caller gets here.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // The serialized descriptor is split across string literals. Its type order and field order
    // must agree with the index lookups and name arrays below, or lookups fail at class load.
    String[] descriptorData = {
      "\n\034catalog/clan/clan_info.proto\022\014catalog.c" +
      "lan\"\211\002\n\010ClanInfo\022\n\n\002id\030\001 \001(\t\022\014\n\004name\030\002 " +
      "\001(\t\022C\n\017clan_statistics\030\003 \003(\0132*.catalog." +
      "clan.ClanInfo.ClanStatisticsEntry\0226\n\010met" +
      "adata\030\004 \003(\0132$.catalog.clan.ClanInfo.Met" +
      "adataEntry\0325\n\023ClanStatisticsEntry\022\013\n\003key" +
      "\030\001 \001(\t\022\r\n\005value\030\002 \001(\001:\0028\001\032/\n\rMetadataEnt" +
      "ry\022\013\n\003key\030\001 \001(\t\022\r\n\005value\030\002 \001(\t:\0028\001B\233\001\n&co" +
      "m.dorrevo.eventscatalog.catalog.cla" +
      "nB\rClanInfoProtoP\001ZKgit.acmegame.example" +
      "/eventscatalog/eventscatalog-proto/lang/" +
      "go/catalog/clan\242\002\003CCX\252\002\014Catalog.Clanb\006pr" +
      "oto3"
    };
    // The empty dependency array means this schema resolves without any other file descriptor.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        });
    // Index 0 is the first top-level message type, in the order the serialized descriptor lists
    // them.
    internal_static_catalog_clan_ClanInfo_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Holds one camel-case name per field, in declaration order; the accessor table resolves each
    // name to the message class's accessor methods.
    internal_static_catalog_clan_ClanInfo_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_catalog_clan_ClanInfo_descriptor,
        new String[] { "Id", "Name", "ClanStatistics", "Metadata", });
    // Nested types are indexed within ClanInfo, not within the file, so 0 and 1 here select its
    // first and second nested types.
    internal_static_catalog_clan_ClanInfo_ClanStatisticsEntry_descriptor =
      internal_static_catalog_clan_ClanInfo_descriptor.getNestedTypes().get(0);
    // Both entry types expose only Key and Value accessors.
    internal_static_catalog_clan_ClanInfo_ClanStatisticsEntry_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_catalog_clan_ClanInfo_ClanStatisticsEntry_descriptor,
        new String[] { "Key", "Value", });
    internal_static_catalog_clan_ClanInfo_MetadataEntry_descriptor =
      internal_static_catalog_clan_ClanInfo_descriptor.getNestedTypes().get(1);
    internal_static_catalog_clan_ClanInfo_MetadataEntry_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_catalog_clan_ClanInfo_MetadataEntry_descriptor,
        new String[] { "Key", "Value", });
  }
}
