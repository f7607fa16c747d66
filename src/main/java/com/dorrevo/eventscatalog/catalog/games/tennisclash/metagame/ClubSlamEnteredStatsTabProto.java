/*
 * Builds and holds the descriptor of one message, ClubSlamEnteredStatsTab. It has player_info and
 * clubslam_info fields typed from two imported files, and a tab field. The static block parses the
 * embedded descriptor text and links it to the ClubSlamInfoProto and PlayerInfoProto descriptors.
 * It then derives the message descriptor and its field accessor table. player_deck.proto is not
 * imported here, yet PlayerDeckProto still gets initialized through ClubSlamInfoProto's own block.
 */
package com.dorrevo.eventscatalog.catalog.games.tennisclash.metagame;

public final class ClubSlamEnteredStatsTabProto {
  private ClubSlamEnteredStatsTabProto() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // Delegates to the lite overload after widening the argument.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_catalog_games_tennisclash_metagame_ClubSlamEnteredStatsTab_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_catalog_games_tennisclash_metagame_ClubSlamEnteredStatsTab_fieldAccessorTable;
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Two imports appear here, matching the two-entry dependency array below.
    java.lang.String[] descriptorData = {
      "\n" +
      "Dcatalog/games/tennisclash/metagame/club_slam_entered_stats_"
      + "tab.proto\022\"catalog.games.tennisclash.meta"
      + "game\0327catalog/games/tennisclash/metagame/"
      + "club_slam_info.proto\0324catalog/games/tenni"
      + "sclash/metagame/player_info.proto\"\264\001\n"
      + "\027ClubSlamEnteredStatsTab\022C\n"
      + "\013player_info\030\001 \001(\0132..catalog.games.tenni"
      + "sclash.metagame.PlayerInfo\022G\n\r"
      + "clubslam_info\030\002 \001(\01320"
      + ".catalog.games.tennisclash.metagame.Club"
      + "SlamInfo\022\013\n"
      + "\003tab\030\003 \001(\tB\355\001\n"
      + "<com.dorrevo.eventscatalog.catalog.game"
      + "s.tennisclash.metagameB\034ClubSlamEnteredS"
      + "tatsTabProtoP\001Zagit.vendorhq.example/even"
      + "tscatalog/eventscatalog-proto/lang/go/cat"
      + "alog/games/tennisclash/metagame\242\002\004CGTM\252\002\""
      + "Catalog.Games.Tennisclash.Metagameb\006prot"
      + "o3"
    };
    // Each getDescriptor call initializes that class first if needed, so both imports are linked
    // before this file.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          ClubSlamInfoProto.getDescriptor(),
          PlayerInfoProto.getDescriptor(),
        });
    internal_static_catalog_games_tennisclash_metagame_ClubSlamEnteredStatsTab_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Tab pairs with the third declared field, tab, after PlayerInfo and ClubslamInfo.
    internal_static_catalog_games_tennisclash_metagame_ClubSlamEnteredStatsTab_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_catalog_games_tennisclash_metagame_ClubSlamEnteredStatsTab_descriptor,
        new java.lang.String[] { "PlayerInfo", "ClubslamInfo", "Tab", });
    ClubSlamInfoProto.getDescriptor();
    PlayerInfoProto.getDescriptor();
  }
}
