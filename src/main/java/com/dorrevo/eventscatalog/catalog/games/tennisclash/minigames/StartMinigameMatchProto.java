/*
 * Holds the protobuf schema for a message recorded when a minigame match starts. The message
 * carries player info, minigame and entry type, sku, hard and soft currency costs, match and event
 * ids and a match count. The static initializer parses the embedded descriptor, resolves its
 * single import of the player-info schema, and caches the message descriptor and field accessor
 * table for the message class. getDescriptor returns the parsed file.
 */
package com.dorrevo.eventscatalog.catalog.games.tennisclash.minigames;

public final class StartMinigameMatchProto {
  private StartMinigameMatchProto() {}
  /**
   * No extensions are declared, so this body does nothing.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // Works because ExtensionRegistry extends ExtensionRegistryLite; the call lands on the empty
    // overload.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_catalog_games_tennisclash_minigames_StartMinigameMatch_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_catalog_games_tennisclash_minigames_StartMinigameMatch_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Encoded schema, concatenated into one string; editing any piece by hand breaks the parse at
    // class load.
    String[] descriptorData = {
      "\n" +
      ">catalog/games/tennisclash/minigames/start_minigame_match.proto\022"
      + "#catalog.games.tennisclash.minigames\0324cat" +
      "alog/games/tennisclash/metagame/player_in" +
      "fo.proto\"\207\002\n" +
      "\022StartMinigameMatch\022C\n" +
      "\013playe"+
      "r_info\030\001 \001(\0132..catalog.games.tennisclash.metagame.P" +
      "layerInfo\022\025\n" +
      "\rminigame_type\030\002" +
      " \001(\t\022\022\n" +
      "\nentry_type\030\003" +
      " \001(\t\022\020\n" +
      "\010sku_code\030\004 \001(\t\022\032\n" +
      "\022hard_c"+
      "urrency_cost\030\005 \001(\003\022\032\n" +
      "\022soft_currency_cost\030\006 \001(\003\022\020\n" +
      "\010match_id\030\007 \001(\t\022\020\n" +
      "\010event_id\030\010 \001(\t\022\023\n" +
      "\013match_count\030\t" +
      " \001(\003B\347\001\n" +
      "=com.dorrevo.eventscatalog.catal" +
      "og.games.tennisclash.minigamesB\027StartMini" +
      "gameMatchProtoP\001Z^git.gamehost.example/e" +
      "ventscatalog/eventscatalog-proto/src/cata" +
      "log/games/tennisclash/minigames\242\002\004CGTM\252\002" +
      "#Catalog.Games.Tennisclash.Minigamesb\006pro" +
      "to3"
    };
    // The data imports only the player-info schema, so that is the one descriptor supplied here.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.dorrevo.eventscatalog.catalog.games.tennisclash.metagame.PlayerInfoProto.getDescriptor(),
        });
    internal_static_catalog_games_tennisclash_minigames_StartMinigameMatch_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Nine names, PlayerInfo through MatchCount, in field order; adding a field to the schema
    // without a matching name at the same position misaligns the accessors.
    internal_static_catalog_games_tennisclash_minigames_StartMinigameMatch_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_catalog_games_tennisclash_minigames_StartMinigameMatch_descriptor,
        new String[] { "PlayerInfo", "MinigameType", "EntryType", "SkuCode", "HardCurrencyCost", "SoftCurrencyCost", "MatchId", "EventId", "MatchCount", });
    // The result is discarded; the call only forces initialization of the dependency class.
    com.dorrevo.eventscatalog.catalog.games.tennisclash.metagame.PlayerInfoProto.getDescriptor();
  }
}
