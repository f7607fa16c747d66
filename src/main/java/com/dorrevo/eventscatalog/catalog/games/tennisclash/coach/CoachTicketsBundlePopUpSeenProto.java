/*
 * Holds, from class initialization on, the protobuf file descriptor for an event message with five
 * fields, plus that message's descriptor and reflective field accessor table. The static block
 * parses the serialized descriptor with the PlayerInfoProto descriptor as its only dependency,
 * takes the file's first message type and wraps it in the table. getDescriptor then serves the
 * finished file descriptor.
 */
package com.dorrevo.eventscatalog.catalog.games.tennisclash.coach;

public final class CoachTicketsBundlePopUpSeenProto {
  private CoachTicketsBundlePopUpSeenProto() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Widens the full registry to ExtensionRegistryLite and calls the other overload, which adds
   * nothing.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_catalog_games_tennisclash_coach_CoachTicketsBundlePopUpSeen_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_catalog_games_tennisclash_coach_CoachTicketsBundlePopUpSeen_fieldAccessorTable;

  /**
   * Returns the same instance on every call once the class is initialized.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized descriptor of the .proto file
    String[] descriptorData = {
      "\nFcatalog/games/tennisclash/coach/coach_t" +
      "ickets_bundle_pop_up_seen.proto\022\037catalog" +
      ".games.tennisclash.coach\0324catalog/games/" +
      "tennisclash/metagame/player_info.proto\"\272\001" +
      "\n\033CoachTicketsBundlePopUpSeen\022C\n\013player_" +
      "info\030\001 \001(\0132..catalog.games.tennisclash.m" +
      "etagame.PlayerInfo\022\025\n\rcoach_tickets\030\002 \001(" +
      "\003\022\r\n\005local\030\003 \001(\t\022\027\n\017coach_season_id\030\004 \001(" +
      "\t\022\027\n\017coach_character\030\005 \001(\tB\351\001\n>com.topfr" +
      "eegames.eventscatalog.catalog.games.tenn" +
      "isclash.coachB CoachTicketsBundlePopUpSe" +
      "enProtoP\001ZZgit.studio-a.example/eventsca" +
      "talog/eventscatalog-proto/src/catalog/ga" +
      "mes/tennisclash/coach\242\002\004CGTC\252\002\037Catalog." +
      "Games.Tennisclash.Coachb\006proto3"
    };
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.dorrevo.eventscatalog.catalog.games.tennisclash.metagame.PlayerInfoProto.getDescriptor(),
        });
    // Index 0 selects the first message type in the parsed file.
    internal_static_catalog_games_tennisclash_coach_CoachTicketsBundlePopUpSeen_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Five names matching the fields in order; Local corresponds to the field local and its
    // getLocal accessor, as CoachTickets does to coach_tickets.
    internal_static_catalog_games_tennisclash_coach_CoachTicketsBundlePopUpSeen_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_catalog_games_tennisclash_coach_CoachTicketsBundlePopUpSeen_descriptor,
        new String[] { "PlayerInfo", "CoachTickets", "Local", "CoachSeasonId", "CoachCharacter", });
    // The result is ignored; PlayerInfoProto was already initialized when its descriptor was
    // placed in the dependency array.
    com.dorrevo.eventscatalog.catalog.games.tennisclash.metagame.PlayerInfoProto.getDescriptor();
  }
}
