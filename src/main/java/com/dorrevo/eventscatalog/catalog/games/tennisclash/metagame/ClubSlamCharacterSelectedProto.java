/*
 * Builds and holds the descriptor of one message, ClubSlamCharacterSelected, whose fields
 * player_info, clubslam_info and player_deck refer to message types from three imported files. The
 * static block parses the embedded descriptor text and links it to the descriptors of
 * ClubSlamInfoProto, PlayerDeckProto and PlayerInfoProto. It then takes the message descriptor and
 * builds its field accessor table. Since that block runs at class initialization, getDescriptor
 * returns the linked descriptor on every call.
 */
package com.dorrevo.eventscatalog.catalog.games.tennisclash.metagame;

public final class ClubSlamCharacterSelectedProto {
  private ClubSlamCharacterSelectedProto() {}
  /**
   * Widens the registry to the lite type and delegates, so both overloads do the same work.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * The body is empty, so no extensions are added to the registry.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_catalog_games_tennisclash_metagame_ClubSlamCharacterSelected_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_catalog_games_tennisclash_metagame_ClubSlamCharacterSelected_fieldAccessorTable;
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized file descriptor split into string pieces; the imports it names must match the
    // dependency array below.
    java.lang.String[] descriptorData = {
      "\n" +
      "Ecatalog/games/tennisclash/metagame/club_slam_character_selec"
      + "ted.proto\022\"catalog.games.tennisclash.metag"
      + "ame\0327catalog/games/tennisclash/metagame/c"
      + "lub_slam_info.proto\0324catalog/games/tennis"
      + "clash/metagame/player_deck.proto\0324catalo"
      + "g/games/tennisclash/metagame/player_info."
      + "proto\"\356\001\n" +
      "\031ClubSlamCharacterSelected\022C\n"
      + "\013player_info\030\001 \001(\0132..catalog.games.tenni"
      + "sclash.metagame.PlayerInfo\022G\n\r"
      + "clubslam_info\030\002 \001(\01320"
      + ".catalog.games.tennisclash.metagame.Club"
      + "SlamInfo\022C\n"
      + "\013player_deck\030\003 \001(\0132..catalog.games.tenni"
      + "sclash.metagame.PlayerDeckB\357\001\n"
      + "<com.dorrevo.eventscatalog.catalog.game"
      + "s.tennisclash.metagameB\036ClubSlamCharacte"
      + "rSelectedProtoP\001Zagit.vendorhq.example/e"
      + "ventscatalog/eventscatalog-proto/lang/go"
      + "/catalog/games/tennisclash/metagame\242\002\004CG"
      + "TM\252\002\"Catalog.Games.Tennisclash.Metagameb\006"
      + "proto3"
    };
    // Calling getDescriptor on each import initializes that class before linking; the array
    // follows the import order in the data.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          ClubSlamInfoProto.getDescriptor(),
          PlayerDeckProto.getDescriptor(),
          PlayerInfoProto.getDescriptor(),
        });
    // Index 0 is the single message the data declares.
    internal_static_catalog_games_tennisclash_metagame_ClubSlamCharacterSelected_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Names pair with the declared fields in order: PlayerInfo with player_info, ClubslamInfo with
    // clubslam_info, PlayerDeck with player_deck.
    internal_static_catalog_games_tennisclash_metagame_ClubSlamCharacterSelected_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_catalog_games_tennisclash_metagame_ClubSlamCharacterSelected_descriptor,
        new java.lang.String[] { "PlayerInfo", "ClubslamInfo", "PlayerDeck", });
    ClubSlamInfoProto.getDescriptor();
    PlayerDeckProto.getDescriptor();
    PlayerInfoProto.getDescriptor();
  }
}
