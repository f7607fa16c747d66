/*
 * Builds the runtime protobuf schema for the ReferralTrackClaimedPrize message when the class is
 * initialized, parsing an embedded serialized descriptor against PlayerInfoProto's descriptor. The
 * static block keeps the first message type and its reflection accessor table in package-private
 * fields read by the message class in this package. getDescriptor returns the file descriptor.
 */
package com.dorrevo.eventscatalog.catalog.games.tennisclash.metagame;

public final class ReferralTrackClaimedPrizeProto {
  private ReferralTrackClaimedPrizeProto() {}

  public static void registerAllExtensions(com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }

  public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Set once by the static block below; getDescriptor reads it without further work.
   */
  private static com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    java.lang.String[] descriptorData = {
      "\n" +
      "Ecatalog/games/tennisclash/metagame/referral_track_claimed_pri" +
      "ze.proto\022\"catalog.games.tennisclash.meta" +
      "game\0324catalog/games/tennisclash/metagame" +
      "/player_info.proto\"\300\001\n" +
      "\031ReferralTrackClaimedPrize\022<\n" +
      "\004info\030\001 \001(\0132..catalog.ga" +
      "mes.tennisclash.metagame.PlayerInfo\022\026\n" +
      "\016current_points\030\002 \001(\003\022\032\n" +
      "\022next_reward_points\030\003 \001(\003\022\026\n" +
      "\016claimed_reward\030\004 \001(\t\022\031\n" +
      "\021collected_rewards\030\005 \001(\tB\357\001\n" +
      "<com.dorrevo.eventscatalog.catalog." +
      "games.tennisclash.metagameB\036ReferralTrac" +
      "kClaimedPrizeProtoP\001Zarepo.studiox.examp" +
      "le/eventscatalog/eventscatalog-proto/lan" +
      "g/go/catalog/games/tennisclash/metagame\242" +
      "\002\004CGTM\252\002\"Catalog.Games.Tennisclash.Metag" +
      "ameb\006proto3"
    };
    // PlayerInfoProto must be supplied because the info field holds a PlayerInfo message defined
    // in that file; without it the type reference could not be resolved.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.dorrevo.eventscatalog.catalog.games.tennisclash.metagame.PlayerInfoProto.getDescriptor(),
        });
    internal_static_catalog_games_tennisclash_metagame_ReferralTrackClaimedPrize_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Five names in field order; the player data field is called Info here, so reflection looks
    // for getInfo and hasInfo rather than getPlayerInfo.
    internal_static_catalog_games_tennisclash_metagame_ReferralTrackClaimedPrize_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        ReferralTrackClaimedPrizeProto.internal_static_catalog_games_tennisclash_metagame_ReferralTrackClaimedPrize_descriptor,
        new java.lang.String[] { "Info", "CurrentPoints", "NextRewardPoints", "ClaimedReward", "CollectedRewards", });
    // The return value is discarded; the call only makes sure PlayerInfoProto's class has been
    // initialized.
    com.dorrevo.eventscatalog.catalog.games.tennisclash.metagame.PlayerInfoProto.getDescriptor();
  }

  /**
   * Package-private so the message class in the same package can build its field accessors from
   * it.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_catalog_games_tennisclash_metagame_ReferralTrackClaimedPrize_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_catalog_games_tennisclash_metagame_ReferralTrackClaimedPrize_fieldAccessorTable;
}
