/*
 * Holds the protobuf file descriptor for a match-start event message, built once when the class
 * loads. The static block parses the serialized descriptor with no dependencies, stores its first
 * message type, and wraps that type in a FieldAccessorTable whose names map the seven fields to
 * accessors. Callers reach the result through getDescriptor.
 */
package com.dorrevo.eventscatalog.catalog.games.sniper3d;

public final class PvpMissionStartedProto {
  private PvpMissionStartedProto() {}
  /**
   * Empty body, so the registry is not changed.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // The cast routes the call to the Lite overload rather than back into this method.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_catalog_games_sniper3d_PvpMissionStarted_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_catalog_games_sniper3d_PvpMissionStarted_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    // Non-null after class initialization, because the static block sets it first.
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    java.lang.String[] descriptorData = {
      "\n0catalog/games/sniper3d/pvp_mission_sta" +
      "rted.proto\022\026catalog.games.sniper3d\"\265\001\n\021P" +
      "vpMissionStarted\022\020\n\010match_id\030\001 \001(\t\022\032\n\022is_" +
      "arena_challenge\030\002 \001(\005\022\035\n\025arena_challenge_" +
      "round\030\003 \001(\003\022\026\n\016arena_event_id\030\004 \001(\t\022\021\n\tpl" +
      "ayer_mu\030\005 \001(\001\022\024\n\014player_sigma\030\006 \001(\001\022\022\n\np" +
      "layer_elo\030\007 \001(\003B\275\001\n0com.dorrevo.events" +
      "catalog.catalog.games.sniper3dB\026PvpMissio" +
      "nStartedProtoP\001ZPgit.dorrevo.com/eve" +
      "ntscatalog/eventscatalog-proto/lang/go/ca" +
      "talog/games/sniper3d\242\002\003CGS\252\002\026Catalog.Ga" +
      "mes.Sniper3db\006proto3"
    };
    // The dependency array is empty because this message uses no imported types.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        });
    internal_static_catalog_games_sniper3d_PvpMissionStarted_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // There is one name per field, in field order, and each one becomes the stem of an accessor,
    // for example "ArenaEventId" becomes getArenaEventId.
    internal_static_catalog_games_sniper3d_PvpMissionStarted_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_catalog_games_sniper3d_PvpMissionStarted_descriptor,
        new java.lang.String[] { "MatchId", "IsArenaChallenge", "ArenaChallengeRound", "ArenaEventId", "PlayerMu", "PlayerSigma", "PlayerElo", });
  }
}
