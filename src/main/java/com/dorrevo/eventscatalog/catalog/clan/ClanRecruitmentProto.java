/*
 * Builds the descriptor for the clan recruitment schema, whose three top-level message types
 * (JoinClan, LeaveClan, Invite) each have a ClanInfo accessor. At class load it parses the
 * embedded descriptor with ClanInfoProto's descriptor as its only dependency. It then resolves
 * each type by index and builds that type's accessor table. Asking for the dependency's descriptor
 * inside this static block makes ClanInfoProto initialize first.
 */
package com.dorrevo.eventscatalog.catalog.clan;

public final class ClanRecruitmentProto {
  private ClanRecruitmentProto() {}
  /**
   * No extensions are declared here, so this overload does nothing.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Delegates through the cast because ExtensionRegistry is a subtype of ExtensionRegistryLite.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_catalog_clan_JoinClan_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_catalog_clan_JoinClan_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_catalog_clan_LeaveClan_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_catalog_clan_LeaveClan_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_catalog_clan_Invite_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_catalog_clan_Invite_fieldAccessorTable;

  /**
   * Returns the descriptor that the static block built against its dependency.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // The serialized descriptor must stay consistent with the dependency array and with the three
    // index lookups below; otherwise building or lookup fails while the class loads.
    String[] descriptorData = {
      "\n#catalog/clan/clan_recruitment.proto\022\014c" +
      "atalog.clan\032\034catalog/clan/clan_info.proto" +
      "\"m\n\010JoinClan\022\021\n\tplayer_id\030\001 \001(\t\022\016\n\006reaso" +
      "n\030\002 \001(\t\022\023\n\013reason_info\030\003 \001(\t\022)\n\tclan_inf" +
      "o\030\004 \001(\0132\026.catalog.clan.ClanInfo\"n\n\tLeave" +
      "Clan\022\021\n\tplayer_id\030\001 \001(\t\022\016\n\006reason\030\002 \001(\t\022" +
      "\023\n\013reason_info\030\003 \001(\t\022)\n\tclan_info\030\004 \001(\0132" +
      "\026.catalog.clan.ClanInfo\"a\n\006Invite\022\021\n\tpla" +
      "yer_id\030\001 \001(\t\022)\n\tclan_info\030\002 \001(\0132\026.catalo" +
      "g.clan.ClanInfo\022\031\n\021player_id_invited\030\003 \001" +
      "(\tB\242\001\n&com.dorrevo.eventscatalog.ca" +
      "talog.clanB\024ClanRecruitmentProtoP\001ZKgit." +
      "acmegame.example/eventscatalog/eventscat" +
      "alog-proto/lang/go/catalog/clan\242\002\003CCX\252\002\014" +
      "Catalog.Clanb\006proto3"
    };
    // Evaluating ClanInfoProto.getDescriptor() here forces that class's static initialization, so
    // the ClanInfo type this schema refers to can be resolved while building.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.dorrevo.eventscatalog.catalog.clan.ClanInfoProto.getDescriptor(),
        });
    // Indices 0, 1 and 2 follow the order of the top-level types in the serialized descriptor.
    internal_static_catalog_clan_JoinClan_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // JoinClan and LeaveClan use the same four accessor names, so their tables differ only in
    // descriptor.
    internal_static_catalog_clan_JoinClan_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_catalog_clan_JoinClan_descriptor,
        new String[] { "PlayerId", "Reason", "ReasonInfo", "ClanInfo", });
    internal_static_catalog_clan_LeaveClan_descriptor =
      getDescriptor().getMessageTypes().get(1);
    internal_static_catalog_clan_LeaveClan_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_catalog_clan_LeaveClan_descriptor,
        new String[] { "PlayerId", "Reason", "ReasonInfo", "ClanInfo", });
    internal_static_catalog_clan_Invite_descriptor =
      getDescriptor().getMessageTypes().get(2);
    // Invite has three accessors, ending with the invited player's id.
    internal_static_catalog_clan_Invite_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_catalog_clan_Invite_descriptor,
        new String[] { "PlayerId", "ClanInfo", "PlayerIdInvited", });
    // The result is discarded; the call only ensures ClanInfoProto has finished initializing.
    com.dorrevo.eventscatalog.catalog.clan.ClanInfoProto.getDescriptor();
  }
}
