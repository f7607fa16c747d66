/*
 * Builds the protobuf file descriptor for one event message once, when the class loads, and
 * exposes it through getDescriptor. The static block parses the serialized descriptor, resolves it
 * against the CommonTypesProto descriptor, takes the first message type, and pairs that type with
 * accessor names in a FieldAccessorTable. The two package-private static fields hold these results
 * for message classes in this package to read. All state is set inside the static block, so it is
 * filled in before any caller can see it.
 */
package com.dorrevo.eventscatalog.catalog.games.sniper3d;

public final class PvpMissionCompleteProto {
  private PvpMissionCompleteProto() {}
  /**
   * The body is empty, so passing a registry leaves it unchanged.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // The cast makes this resolve to the Lite overload above rather than to itself, so it is also
    // a no-op.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Set once in the static block from the parsed file and never reassigned.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_catalog_games_sniper3d_PvpMissionComplete_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_catalog_games_sniper3d_PvpMissionComplete_fieldAccessorTable;

  /**
   * Never null once the class is initialized, because the static block assigns the descriptor
   * before any call can reach this method.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized descriptor bytes written as adjacent string literals, which the compiler joins
    // into a single array element.
    java.lang.String[] descriptorData = {
      "\n1catalog/games/sniper3d/pvp_mission_com" +
      "plete.proto\022\026catalog.games.sniper3d\032)cat" +
      "alog/games/sniper3d/common_types.proto\"\335" +
      "\t\n\022PvpMissionComplete\022\036\n\026economy_transact" +
      "ion_id\030\001 \001(\t\022\020\n\010match_id\030\002 \001(\t\022\032\n\022is_ar" +
      "ena_challenge\030\003 \001(\005\022\035\n\025arena_challenge_r" +
      "ound\030\004 \001(\003\022\026\n\016arena_event_id\030\005 \001(\t\0222\n\006w" +
      "eapon\030\006 \001(\0132\".catalog.games.sniper3d.Wea" +
      "ponUsed\022.\n\004gear\030\007 \001(\0132 .catalog.games.sn" +
      "iper3d.GearUsed\022\021\n\tplayer_mu\030\010 \001(\001\022\024\n\014pl" +
      "ayer_sigma\030\t \001(\001\022\022\n\nplayer_elo\030\n \001(\003\022 \n\030" +
      "player_finished_position\030\013 \001(\003\022\027\n\017player" +
      "_trophies\030\014 \001(\003\022\035\n\025player_trophies_delta" +
      "\030\r \001(\003\022\032\n\022player_match_score\030\016 \001(\003\022\033\n\023pl" +
      "ayer_delta_points\030\017 \001(\003\022\031\n\021player_arena" +
      "_rank\030\020 \001(\003\022\031\n\021player_kill_count\030\021 \001(\003\022\032" +
      "\n\022player_death_count\030\022 \001(\003\022\027\n\017head_shot_" +
      "count\030\023 \001(\003\022\034\n\024head_shot_kill_count\030\024 \001(" +
      "\003\022\034\n\024average_time_to_seek\030\025 \001(\001\022\037\n\027head_" +
      "shot_to_shot_ratio\030\026 \001(\001\022\031\n\021miss_to_hit_" +
      "ratio\030\027 \001(\001\022\022\n\nmax_streak\030\030 \001(\003\022\026\n\016max_t" +
      "ime_alive\030\031 \001(\002\022\036\n\026max_time_between_kill" +
      "s\030\032 \001(\002\022\036\n\026min_time_between_kills\030\033 \001(\002\022" +
      "\032\n\022nemesis_kill_count\030\034 \001(\003\022\032\n\022revenge_ki" +
      "ll_count\030\035 \001(\003\022\033\n\023opponents_avg_score\030\036 " +
      "\001(\003\022\031\n\021opponents_avg_elo\030\037 \001(\003\022%\n\035oppone" +
      "nts_highest_gear_rating\030  \001(\001\022!\n\031opponen" +
      "ts_avg_gear_rating\030! \001(\001\022\'\n\037opponents_hi" +
      "ghest_weapon_damage\030\" \001(\001\022#\n\033opponents_a" +
      "vg_weapon_damage\030# \001(\001\022$\n\034player_premium" +
      "_respawns_used\030$ \001(\003\022\031\n\021first_spawn_inde" +
      "x\030% \001(\003\022\036\n\026first_spawn_alive_time\030& \001(\002\022" +
      "\032\n\022time_to_first_kill\030\' \001(\002\022\022\n\nplay_coun" +
      "t\030( \001(\003\022&\n\036player_total_pvp_matches_coun" +
      "t\030) \001(\003B\276\001\n0com.dorrevo.eventscatal" +
      "og.catalog.games.sniper3dB\027PvpMissionComp" +
      "leteProtoP\001ZPgit.dorrevo.com/events" +
      "catalog/eventscatalog-proto/lang/go/catal" +
      "og/games/sniper3d\242\002\003CGS\252\002\026Catalog.Games" +
      ".Sniper3db\006proto3"
    };
    // The dependency array must hold CommonTypesProto's descriptor, because the message refers to
    // types from that file; if it is left out, the references cannot be resolved and building the
    // descriptor fails.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.dorrevo.eventscatalog.catalog.games.sniper3d.CommonTypesProto.getDescriptor(),
        });
    // Index 0 selects the first message type declared in the parsed file, and it is the only one
    // this class keeps.
    internal_static_catalog_games_sniper3d_PvpMissionComplete_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The names must follow the message's field order, one per field (41 here); the table derives
    // accessor methods from each name, so "PlayerMu" leads to getPlayerMu.
    internal_static_catalog_games_sniper3d_PvpMissionComplete_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_catalog_games_sniper3d_PvpMissionComplete_descriptor,
        new java.lang.String[] { "EconomyTransactionId", "MatchId", "IsArenaChallenge", "ArenaChallengeRound", "ArenaEventId", "Weapon", "Gear", "PlayerMu", "PlayerSigma", "PlayerElo", "PlayerFinishedPosition", "PlayerTrophies", "PlayerTrophiesDelta", "PlayerMatchScore", "PlayerDeltaPoints", "PlayerArenaRank", "PlayerKillCount", "PlayerDeathCount", "HeadShotCount", "HeadShotKillCount", "AverageTimeToSeek", "HeadShotToShotRatio", "MissToHitRatio", "MaxStreak", "MaxTimeAlive", "MaxTimeBetweenKills", "MinTimeBetweenKills", "NemesisKillCount", "RevengeKillCount", "OpponentsAvgScore", "OpponentsAvgElo", "OpponentsHighestGearRating", "OpponentsAvgGearRating", "OpponentsHighestWeaponDamage", "OpponentsAvgWeaponDamage", "PlayerPremiumRespawnsUsed", "FirstSpawnIndex", "FirstSpawnAliveTime", "TimeToFirstKill", "PlayCount", "PlayerTotalPvpMatchesCount", });
    // Calling CommonTypesProto.getDescriptor again makes sure that class is initialized; its
    // return value is not used.
    com.dorrevo.eventscatalog.catalog.games.sniper3d.CommonTypesProto.getDescriptor();
  }
}
