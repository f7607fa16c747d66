/*
 * Holds the protobuf schema for one message describing the end of a bullseye challenge. The
 * message carries player info, match and event ids, rounds, scores, balls used, retries and
 * progression lists. A static initializer parses the embedded descriptor text and links it to the
 * player-info and reward-item schema files it imports. It then caches the message descriptor and
 * its field accessor table in package-visible fields for the message class to read. getDescriptor
 * only returns the stored result, so everything is ready once the class is initialized and no call
 * has to come first.
 */
package com.dorrevo.eventscatalog.catalog.games.tennisclash.minigames;

public final class BullseyeChallengeFinishedProto {
  /**
   * The private constructor stops callers from creating instances, leaving only the static
   * members.
   */
  private BullseyeChallengeFinishedProto() {}
  /**
   * Empty because the schema declares no extensions, so there is nothing to add to either
   * registry.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // ExtensionRegistry is a subclass of ExtensionRegistryLite, so the cast always succeeds and
    // both overloads end in the same empty body.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Set once in the static block to message type 0 of the parsed file; being final, it cannot be
   * reassigned afterwards.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_catalog_games_tennisclash_minigames_BullseyeChallengeFinished_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_catalog_games_tennisclash_minigames_BullseyeChallengeFinished_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    // Not null once class initialization has finished, because the static block assigns it before
    // any outside caller can reach this method.
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized form of the schema, split into pieces only for length; the pieces concatenate
    // into one value, and any hand edit breaks parsing when the class loads.
    String[] descriptorData = {
      "\n" +
      "Ecatalog/games/tennisclash/minigames/bullseye_challenge_finished."
      + "proto\022#catalog.games.tennisclash.minigames\032" +
      "4catalog/games/tennisclash/metagame/player" +
      "_info.proto\0324catalog/games/tennisclash/me" +
      "tagame/reward_item.proto\"\231\005\n" +
      "\031BullseyeChallengeFinished\022C\n" +
      "\013player_info\030\001 \001(\0132..catalog" +
      ".games.tennisclash.metagame.PlayerInfo\022" +
      "\020\n" +
      "\010match_id\030\002 \001(\t\022\020\n" +
      "\010event_id\030\003" +
      " \001(\t\022\023\n" +
      "\013match_count\030\004 \001(\003\022\022\n" +
      "\nentry_type\030\005 \001(\t\022\023\n" +
      "\013bags_earned\030\006 "+
      "\001(\003\022C\n" +
      "\013rewards_won\030\007 "+
      "\003(\0132..cata" +
      "log.games.tennisclash.metagame.RewardIte" +
      "m\022\024\n" +
      "\014total_rounds\030\010 \001(\003\022" +
      "\026\n" +
      "\016regular_rounds\030\t " +
      "\001(\003\022\026\n" +
      "\016premium_rounds\030\n" +
      " \001(\003\022\023\n" +
      "\013total_score\030\013 \001(\003\022\025\n\r" +
      "regular_score\030\014 \001(\003\022\025\n\r" +
      "premium_score\030\r" +
      " \001(\003\022\030\n" +
      "\020total_balls_used\030\016" +
      " \001(\003\022\032\n" +
      "\022regular_balls_used\030\017" +
      " \001(\003\022\032\n" +
      "\022premium_balls_used\030\020 \001(\003\022\023\n" +
      "\013retry_count\030\021 \001(\003\022 \n" +
      "\030hard_currency_retry_cost\030\022" +
      " \001(\003\022\031\n" +
      "\021score_progression\030\023 \003(\t\022\036\n" +
      "\026balls_used_progression\030\024 \003(\t\022&\n" +
      "\036hard_currency_cost_progression\030\025 \003(\t\022\033\n" +
      "\023player_disconnected\030\026 \001(\bB\363\001\n" +
      "Bcom.dorrevo.eventscatalog.c" +
      "atalog.games.tennisclash.minigamesB\036Bullseye" +
      "ChallengeFinishedProtoP\001Z^git.gamehost.ex" +
      "ample/eventscatalog/eventscatalog-proto/" +
      "src/catalog/games/tennisclash/minigames\242\002" +
      "\004CGTM\252\002#Catalog.Games.Tennisclash.Minigame" +
      "sb\006proto3"
    };
    // The dependency array must supply the imported schema files so the PlayerInfo and RewardItem
    // references in the data resolve; a missing entry makes the build fail at class load.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.dorrevo.eventscatalog.catalog.games.tennisclash.metagame.PlayerInfoProto.getDescriptor(),
          com.dorrevo.eventscatalog.catalog.games.tennisclash.metagame.RewardItemProto.getDescriptor(),
        });
    internal_static_catalog_games_tennisclash_minigames_BullseyeChallengeFinished_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The 22 camel-case names must match the message's fields one for one in declaration order,
    // PlayerInfo first and PlayerDisconnected last, because the table pairs names with fields by
    // position to find their accessors.
    internal_static_catalog_games_tennisclash_minigames_BullseyeChallengeFinished_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_catalog_games_tennisclash_minigames_BullseyeChallengeFinished_descriptor,
        new String[] { "PlayerInfo", "MatchId", "EventId", "MatchCount", "EntryType", "BagsEarned", "RewardsWon", "TotalRounds", "RegularRounds", "PremiumRounds", "TotalScore", "RegularScore", "PremiumScore", "TotalBallsUsed", "RegularBallsUsed", "PremiumBallsUsed", "RetryCount", "HardCurrencyRetryCost", "ScoreProgression", "BallsUsedProgression", "HardCurrencyCostProgression", "PlayerDisconnected", });
    // The returned descriptors are discarded; these calls only make sure both dependency classes
    // are initialized.
    com.dorrevo.eventscatalog.catalog.games.tennisclash.metagame.PlayerInfoProto.getDescriptor();
    com.dorrevo.eventscatalog.catalog.games.tennisclash.metagame.RewardItemProto.getDescriptor();
  }
}
