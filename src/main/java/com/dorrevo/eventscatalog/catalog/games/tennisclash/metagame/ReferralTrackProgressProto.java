/*
 * Builds the runtime protobuf schema for the ReferralTrackProgress message once, during class
 * initialization, from an embedded serialized descriptor that depends on PlayerInfoProto. Order
 * matters in the static block: the file descriptor is built first, then the first message type is
 * read from it, then the accessor table is created from that message descriptor. These end up in
 * package-private fields for the message class in this package, and getDescriptor returns the file
 * descriptor.
 */
package com.dorrevo.eventscatalog.catalog.games.tennisclash.metagame;

public final class ReferralTrackProgressProto {
  private ReferralTrackProgressProto() {}

  public static void registerAllExtensions(com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }

  /**
   * Registers nothing, since the schema declares no extensions.
   */
  public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Literal pieces of one serialized descriptor, parsed by the library below; editing the text
    // by hand can make that parse fail.
    java.lang.String[] descriptorData = {
      "\n" +
      "@catalog/games/tennisclash/metagame/referral_track_progress.pro" +
      "to\022\"catalog.games.tennisclash.metagame\0324" +
      "catalog/games/tennisclash/metagame/player" +
      "_info.proto\"\364\001\n" +
      "\025ReferralTrackProgress\022<\n" +
      "\004info\030\001 \001(\0132..catalog.gam" +
      "es.tennisclash.metagame.PlayerInfo\022\027\n" +
      "\017previous_points\030\002 \001(\003\022\024\n" +
      "\014delta_points\030\003 \001(\003\022\026\n" +
      "\016current_points\030\004 \001(\003\022\032\n" +
      "\022next_reward_points\030\005 \001(\003\022\037\n" +
      "\027max_milestone_completed\030\006 \001(\003\022\031\n" +
      "\021collected_rewards\030\007 \001(\tB\353\001\n" +
      "<com.dorrevo.eventscatalog.catalog." +
      "games.tennisclash.metagameB\032ReferralTrack" +
      "ProgressProtoP\001Zarepo.studiox.example/ev" +
      "entscatalog/eventscatalog-proto/lang/go/" +
      "catalog/games/tennisclash/metagame\242\002\004CGT" +
      "M\252\002\"Catalog.Games.Tennisclash.Metagameb\006p" +
      "roto3"
    };
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.dorrevo.eventscatalog.catalog.games.tennisclash.metagame.PlayerInfoProto.getDescriptor(),
        });
    // Must run after descriptor is assigned, since it reads the message list of that built file.
    internal_static_catalog_games_tennisclash_metagame_ReferralTrackProgress_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Seven names in field order; DeltaPoints, for example, maps reflectively to getDeltaPoints
    // and setDeltaPoints.
    internal_static_catalog_games_tennisclash_metagame_ReferralTrackProgress_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        ReferralTrackProgressProto.internal_static_catalog_games_tennisclash_metagame_ReferralTrackProgress_descriptor,
        new java.lang.String[] { "Info", "PreviousPoints", "DeltaPoints", "CurrentPoints", "NextRewardPoints", "MaxMilestoneCompleted", "CollectedRewards", });
    // The result is discarded; the call just forces PlayerInfoProto's initialization, as the
    // dependency array above already did.
    com.dorrevo.eventscatalog.catalog.games.tennisclash.metagame.PlayerInfoProto.getDescriptor();
  }

  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_catalog_games_tennisclash_metagame_ReferralTrackProgress_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_catalog_games_tennisclash_metagame_ReferralTrackProgress_fieldAccessorTable;
}
