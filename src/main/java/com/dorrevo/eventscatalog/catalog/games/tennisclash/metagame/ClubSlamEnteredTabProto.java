/*
 * Builds and holds the descriptor of one message, ClubSlamEnteredTab, whose two fields player_info
 * and clubslam_info both use message types from imported files. The static block parses the
 * embedded descriptor text and links it to the ClubSlamInfoProto and PlayerInfoProto descriptors.
 * It then derives the message descriptor and field accessor table. Of the messages alongside it,
 * this one has the fewest fields, with nothing beyond the two shared ones.
 */
package com.dorrevo.eventscatalog.catalog.games.tennisclash.metagame;

public final class ClubSlamEnteredTabProto {
  private ClubSlamEnteredTabProto() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // Casts to the lite type so the single empty overload below handles both.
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
    internal_static_catalog_games_tennisclash_metagame_ClubSlamEnteredTab_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_catalog_games_tennisclash_metagame_ClubSlamEnteredTab_fieldAccessorTable;
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Descriptor data naming club_slam_entered_tab.proto and its two imports, in the order the
    // dependency array repeats.
    java.lang.String[] descriptorData = {
      "\n" +
      ">catalog/games/tennisclash/metagame/club_slam_entered_tab.pr"
      + "oto\022\"catalog.games.tennisclash.metagame"
      + "\0327catalog/games/tennisclash/metagame/club"
      + "_slam_info.proto\0324catalog/games/tennisclas"
      + "h/metagame/player_info.proto\"\242\001\n"
      + "\022ClubSlamEnteredTab\022C\n"
      + "\013player_info\030\001 \001(\0132..catalog.games.tenni"
      + "sclash.metagame.PlayerInfo\022G\n\r"
      + "clubslam_info\030\002 \001(\01320"
      + ".catalog.games.tennisclash.metagame.Club"
      + "SlamInfoB\350\001\n"
      + "<com.dorrevo.eventscatalog.catalog.game"
      + "s.tennisclash.metagameB\027ClubSlamEnteredT"
      + "abProtoP\001Zagit.vendorhq.example/eventscat"
      + "alog/eventscatalog-proto/lang/go/catalog/"
      + "games/tennisclash/metagame\242\002\004CGTM\252\002\"Cata"
      + "log.Games.Tennisclash.Metagameb\006proto3"
    };
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          ClubSlamInfoProto.getDescriptor(),
          PlayerInfoProto.getDescriptor(),
        });
    // The data declares one message, so index 0 is ClubSlamEnteredTab.
    internal_static_catalog_games_tennisclash_metagame_ClubSlamEnteredTab_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Two accessor names for the two declared fields; a field added to the data would need its
    // name appended here in the same position.
    internal_static_catalog_games_tennisclash_metagame_ClubSlamEnteredTab_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_catalog_games_tennisclash_metagame_ClubSlamEnteredTab_descriptor,
        new java.lang.String[] { "PlayerInfo", "ClubslamInfo", });
    // Re-references both dependencies after the accessor table is built.
    ClubSlamInfoProto.getDescriptor();
    PlayerInfoProto.getDescriptor();
  }
}
