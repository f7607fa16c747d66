/*
 * Builds and holds the descriptor of one message, ClubSlamOnboarding. It has player_info and
 * clubslam_info fields typed from two imported files, and a step field. The static block parses
 * the embedded descriptor text and links it to ClubSlamInfoProto and PlayerInfoProto. It then
 * derives the message descriptor and field accessor table. Its shape matches
 * ClubSlamEnteredStatsTab, with step where that message has tab.
 */
package com.dorrevo.eventscatalog.catalog.games.tennisclash.metagame;

public final class ClubSlamOnboardingProto {
  private ClubSlamOnboardingProto() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // Widens to the lite type and delegates.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Empty body, so no extension is added for either registry type.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_catalog_games_tennisclash_metagame_ClubSlamOnboarding_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_catalog_games_tennisclash_metagame_ClubSlamOnboarding_fieldAccessorTable;
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Descriptor data naming club_slam_onboarding.proto and its two imports.
    java.lang.String[] descriptorData = {
      "\n" +
      "=catalog/games/tennisclash/metagame/club_slam_onboarding.pro"
      + "to\022\"catalog.games.tennisclash.metagame\0327"
      + "catalog/games/tennisclash/metagame/club_s"
      + "lam_info.proto\0324catalog/games/tennisclash"
      + "/metagame/player_info.proto\"\260\001\n"
      + "\022ClubSlamOnboarding\022C\n"
      + "\013player_info\030\001 \001(\0132..catalog.games.tenni"
      + "sclash.metagame.PlayerInfo\022G\n\r"
      + "clubslam_info\030\002 \001(\01320"
      + ".catalog.games.tennisclash.metagame.Club"
      + "SlamInfo\022\014\n"
      + "\004step\030\003 \001(\tB\350\001\n"
      + "<com.dorrevo.eventscatalog.catalog.game"
      + "s.tennisclash.metagameB\027ClubSlamOnboard"
      + "ingProtoP\001Zagit.vendorhq.example/eventsca"
      + "talog/eventscatalog-proto/lang/go/catalog"
      + "/games/tennisclash/metagame\242\002\004CGTM\252\002\"Cat"
      + "alog.Games.Tennisclash.Metagameb\006proto3"
    };
    // ClubSlamInfoProto is initialized first, and its own block in turn links the podium and deck
    // descriptors.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          ClubSlamInfoProto.getDescriptor(),
          PlayerInfoProto.getDescriptor(),
        });
    // Index 0 is the single message the data declares.
    internal_static_catalog_games_tennisclash_metagame_ClubSlamOnboarding_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Step pairs with the third declared field, step, after PlayerInfo and ClubslamInfo.
    internal_static_catalog_games_tennisclash_metagame_ClubSlamOnboarding_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_catalog_games_tennisclash_metagame_ClubSlamOnboarding_descriptor,
        new java.lang.String[] { "PlayerInfo", "ClubslamInfo", "Step", });
    // Re-references both dependencies once the table is set.
    ClubSlamInfoProto.getDescriptor();
    PlayerInfoProto.getDescriptor();
  }
}
