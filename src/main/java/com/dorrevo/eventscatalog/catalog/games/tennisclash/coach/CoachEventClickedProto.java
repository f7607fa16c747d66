/*
 * Builds the protobuf file descriptor for an event message with five fields when the class
 * initializes, and keeps that message's descriptor and reflective field accessor table next to it.
 * The static block parses the serialized descriptor, resolving its import of player_info.proto
 * through PlayerInfoProto.getDescriptor(). It then selects the file's first message type and wraps
 * it in the table, and getDescriptor returns the shared file descriptor.
 */
package com.dorrevo.eventscatalog.catalog.games.tennisclash.coach;

public final class CoachEventClickedProto {
  private CoachEventClickedProto() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Casts the full registry to its lite supertype and forwards it; the lite overload is empty
   * because no extensions are declared.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_catalog_games_tennisclash_coach_CoachEventClicked_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_catalog_games_tennisclash_coach_CoachEventClicked_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized descriptor of the .proto file
    String[] descriptorData = {
      "\n9catalog/games/tennisclash/coach/coach_" +
      "event_clicked.proto\022\037catalog.games.tenn" +
      "isclash.coach\0324catalog/games/tennisclash" +
      "/metagame/player_info.proto\"\275\001\n\021CoachEve" +
      "ntClicked\022C\n\013player_info\030\001 \001(\0132..catalog" +
      ".games.tennisclash.metagame.PlayerInfo\022\025" +
      "\n\rcoach_tickets\030\002 \001(\003\022\032\n\022player_has_tick" +
      "ets\030\003 \001(\010\022\027\n\017coach_season_id\030\004 \001(\t\022\027\n\017co" +
      "ach_character\030\005 \001(\tB\332\001\n9com.dorrevo" +
      ".eventscatalog.catalog.games.tennisclash" +
      ".coachB\026CoachEventClickedProtoP\001ZZgit.st" +
      "udio-a.example/eventscatalog/eventscatal" +
      "og-proto/src/catalog/games/tennisclash/c" +
      "oach\242\002\004CGTC\252\002\037Catalog.Games.Tennisclash" +
      ".Coachb\006proto3"
    };
    // Every file the serialized data imports needs its descriptor in this array; here that is only
    // PlayerInfoProto.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.dorrevo.eventscatalog.catalog.games.tennisclash.metagame.PlayerInfoProto.getDescriptor(),
        });
    internal_static_catalog_games_tennisclash_coach_CoachEventClicked_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Five names in field order; PlayerHasTickets, for example, stands for player_has_tickets and
    // its getPlayerHasTickets accessor.
    internal_static_catalog_games_tennisclash_coach_CoachEventClicked_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_catalog_games_tennisclash_coach_CoachEventClicked_descriptor,
        new String[] { "PlayerInfo", "CoachTickets", "PlayerHasTickets", "CoachSeasonId", "CoachCharacter", });
    // The returned value is discarded; the class was already initialized when its descriptor was
    // built into the dependency array.
    com.dorrevo.eventscatalog.catalog.games.tennisclash.metagame.PlayerInfoProto.getDescriptor();
  }
}
