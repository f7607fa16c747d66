/*
 * Holds the protobuf schema for a power-up change record. It covers player info, source and sku,
 * the power-up's id, name and tier, and its balance before and after with a delta. It also covers
 * an affected stat with before, after and delta values, plus match context such as match type,
 * tour, tournament league and both scores. Besides the message, the schema declares two enum
 * types, MatchType and TournamentLeague. The static initializer parses the embedded descriptor
 * against the player-info schema and caches the message descriptor and accessor table for the
 * message class.
 */
package com.dorrevo.eventscatalog.catalog.games.tennisclash.newconsumables;

public final class PowerUpVarProto {
  private PowerUpVarProto() {}
  /**
   * Empty since the schema has no extensions.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // The cast widens to the parent type ExtensionRegistryLite, so this reaches the empty
    // overload.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Message type 0; the two enum types sit in the file's enum list, not its message list, so they
   * do not shift this index.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_catalog_games_tennisclash_newconsumables_PowerUpVar_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_catalog_games_tennisclash_newconsumables_PowerUpVar_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    // Assigned in the static block, so it is available as soon as the class has been initialized.
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Encoded schema including the enum definitions; the pieces join into one string, and hand
    // edits break the parse.
    String[] descriptorData = {
      "\n" +
      ";catalog/games/tennisclash/newconsumables/power_up_var.p" +
      "roto\022(catalog.games.tennisclash.newconsuma" +
      "bles\0324catalog/games/tennisclash/metagame/" +
      "player_info.proto\"\321\004\n\n" +
      "PowerUpVar\022C\n" +
      "\013player_info\030\001" +
      " \001(\0132..catalog.games.tennisclash.metaga" +
      "me.PlayerInfo\022\016\n" +
      "\006source\030\002 \001(" +
      "\t\022\020\n" +
      "\010sku_code\030\003 \001(\t\022\022\n" +
      "\n" +
      "powerup_id\030\004 \001(" +
      "\t\022\024\n" +
      "\014powerup_name\030\005 \001(\t\022\024\n" +
      "\014powerup_tier\030\006 \001(\t\022\036\n" +
      "\026powerup_balance_before\030\007" +
      " \001(\003\022\035\n" +
      "\025powerup_balance_after\030\010 \001(\003\022\025\n\r" +
      "powerup_delta\030\t" +
      " \001(\003\022\025\n\r" +
      "af" +
      "fected_stat\030\n" +
      " \001(\t\022\023\n" +
      "\013stat_before\030\013" +
      " \001(\002\022\022\n\n" +
      "stat_after\030\f" +
      " \001(\002\022\022\n\n" +
      "stat_delta\030\r" +
      " \001(\002\022\020\n" +
      "\010match_id\030\016" +
      " \001(\t\022G\n\n" +
      "match_type\030\017" +
      " \001(\0162" +
      "3.catalog.games.tennisclash.newconsumables" +
      ".MatchType\022\022\n\n" +
      "match_tour\030\020 \001(\003\022U\n" +
      "\021tournament_league\030\021 \001(\0162:.catalog.game" +
      "s.tennisclash.newconsumables.TournamentLe" +
      "ague\022\024\n" +
      "\014player_score\030\022 \001(\003\022\026\n" +
      "\016opponent_score\030\023 \001(\003*o\n" +
      "\tMatchType\022\026\n" +
      "\022MATCH_TYPE_INVALID\020\000\022\r\n" +
      "\tBET_MATCH\020\001\022\024\n" +
      "\020TOURNAMENT_MATCH\020\002\022\020\n" +
      "\fFRIEND_MATCH\020\003\022\023\n" +
      "\017CLUB_SLAM_MATCH\020\004*e\n" +
      "\020TournamentLeague\022\035\n" +
      "\031TOURNAMENT_LEAGUE_INVALID\020\000\022\n\n" +
      "\006ROOKIE\020\001\022\n\n" +
      "\006JUNIOR\020\002\022\016\n\n" +
      "CHALLENGER\020\003\022\n\n" +
      "\006MASTER\020\004B\362\001\n" +
      "Bcom.dorrevo.eventscatal" +
      "og.catalog.games.tennisclash.newconsumable" +
      "sB\017PowerUpVarProtoP\001Zggit.gamehost.e" +
      "xample/eventscatalog/eventscatalog-proto/lang" +
      "/go/catalog/games/tennisclash/newconsumab" +
      "les\242\002\004CGTN\252\002(Catalog.Games.Tennisclash.N" +
      "ewconsumablesb\006proto3"
    };
    // Only the player-info schema is a dependency; both enum types are defined in this same file,
    // so they need no extra entry.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.dorrevo.eventscatalog.catalog.games.tennisclash.metagame.PlayerInfoProto.getDescriptor(),
        });
    internal_static_catalog_games_tennisclash_newconsumables_PowerUpVar_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Nineteen names in field order; MatchType and TournamentLeague here are the enum-valued
    // fields. StatBefore, StatAfter and StatDelta sit between AffectedStat and MatchId, so a new
    // field's name must be inserted at the field's own position.
    internal_static_catalog_games_tennisclash_newconsumables_PowerUpVar_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_catalog_games_tennisclash_newconsumables_PowerUpVar_descriptor,
        new String[] { "PlayerInfo", "Source", "SkuCode", "PowerupId", "PowerupName", "PowerupTier", "PowerupBalanceBefore", "PowerupBalanceAfter", "PowerupDelta", "AffectedStat", "StatBefore", "StatAfter", "StatDelta", "MatchId", "MatchType", "MatchTour", "TournamentLeague", "PlayerScore", "OpponentScore", });
    // Discards the result; this only ensures the player-info class is initialized.
    com.dorrevo.eventscatalog.catalog.games.tennisclash.metagame.PlayerInfoProto.getDescriptor();
  }
}
