/*
 * Builds the runtime protobuf schema for the LuckyCanMachineWon message when the class is first
 * initialized, parsing an embedded serialized descriptor against the PlayerInfoProto and
 * RewardItemProto descriptors it depends on. From the built file it takes the first message type
 * and a reflection accessor table. Both are stored in package-private static fields for the
 * message class in this package, while getDescriptor returns the file itself.
 */
package com.dorrevo.eventscatalog.catalog.games.tennisclash.metagame;

public final class LuckyCanMachineWonProto {
  private LuckyCanMachineWonProto() {}

  /**
   * Widens the full registry to its lite supertype so both overloads share the one, empty,
   * registration body.
   */
  public static void registerAllExtensions(com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }

  public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * The JVM runs the static block before the first call to this method completes, so a caller
   * normally gets the descriptor built there.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // The pieces join into one serialized descriptor held as a string; the library parses its
    // content, so any hand edit to the text can break that parse.
    java.lang.String[] descriptorData = {
      "\n" +
      ">catalog/games/tennisclash/metagame/lucky_can_machine_won.proto" +
      "\022\"catalog.games.tennisclash.metagame\0324ca" +
      "talog/games/tennisclash/metagame/player_i" +
      "nfo.proto\0324catalog/games/tennisclash/meta" +
      "game/reward_item.proto\"\376\002\n" +
      "\022LuckyCanMachineWon\022C\n" +
      "\013player_info\030\001 \001(\0132..catalog" +
      ".games.tennisclash.metagame.PlayerInfo\022\n" +
      "\n" +
      "\002id\030\002 \001(\t\022\030\n" +
      "\020entered_quantity\030\003 \001(\003\022\036\n" +
      "\026levels_to_next_jackpot\030\004 \001(\003\022$\n" +
      "\034levels_to_next_super_jackpot\030\005 \001(\003\022\034\n" +
      "\024highest_level_played\030\006 \001(\003\022C\n" +
      "\013rewards_won\030\007 \003(\0132..catalo" +
      "g.games.tennisclash.metagame.RewardItem\022\033" +
      "\n" +
      "\023number_of_continues\030\010 \001(\003\022\032\n" +
      "\022entry_payment_type\030\t \001(\t\022\033\n" +
      "\023final_level_reached\030\n" +
      " \001(\bB\355\001\n" +
      "Acom.dorrevo.eventscatalog.catalog." +
      "games.tennisclash.metagameB\027LuckyCanMachi" +
      "neWonProtoP\001Zarepo.studiox.example/event" +
      "scatalog/eventscatalog-proto/lang/go/cat" +
      "alog/games/tennisclash/metagame\242\002\004CGTM\252\002" +
      "\"Catalog.Games.Tennisclash.Metagameb\006prot" +
      "o3"
    };
    // Both dependency descriptors are listed because the message refers to PlayerInfo and
    // RewardItem types from other files; fetching them also initializes those classes first.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.dorrevo.eventscatalog.catalog.games.tennisclash.metagame.PlayerInfoProto.getDescriptor(),
          com.dorrevo.eventscatalog.catalog.games.tennisclash.metagame.RewardItemProto.getDescriptor(),
        });
    internal_static_catalog_games_tennisclash_metagame_LuckyCanMachineWon_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Ten names, one per field in declaration order; FinalLevelReached, for instance, resolves to
    // getFinalLevelReached on the message and its builder.
    internal_static_catalog_games_tennisclash_metagame_LuckyCanMachineWon_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        LuckyCanMachineWonProto.internal_static_catalog_games_tennisclash_metagame_LuckyCanMachineWon_descriptor,
        new java.lang.String[] { "PlayerInfo", "Id", "EnteredQuantity", "LevelsToNextJackpot", "LevelsToNextSuperJackpot", "HighestLevelPlayed", "RewardsWon", "NumberOfContinues", "EntryPaymentType", "FinalLevelReached", });
    com.dorrevo.eventscatalog.catalog.games.tennisclash.metagame.PlayerInfoProto.getDescriptor();
    com.dorrevo.eventscatalog.catalog.games.tennisclash.metagame.RewardItemProto.getDescriptor();
  }

  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_catalog_games_tennisclash_metagame_LuckyCanMachineWon_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_catalog_games_tennisclash_metagame_LuckyCanMachineWon_fieldAccessorTable;
}
