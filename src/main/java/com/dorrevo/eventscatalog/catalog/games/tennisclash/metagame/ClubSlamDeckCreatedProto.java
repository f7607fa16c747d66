/*
 * Builds and holds the descriptor of one message, ClubSlamDeckCreated. It carries player_info,
 * clubslam_info and player_deck, which use message types from three imported files, plus a
 * location field. The static block parses the embedded descriptor text and links it against
 * ClubSlamInfoProto, PlayerDeckProto and PlayerInfoProto. It then derives the message descriptor
 * and field accessor table from the result. getDescriptor hands back that result once the class
 * has initialized.
 */
package com.dorrevo.eventscatalog.catalog.games.tennisclash.metagame;

public final class ClubSlamDeckCreatedProto {
  private ClubSlamDeckCreatedProto() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // Same behavior for either registry type, since this call only casts and delegates.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Empty body, so the registry is left unchanged.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_catalog_games_tennisclash_metagame_ClubSlamDeckCreated_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_catalog_games_tennisclash_metagame_ClubSlamDeckCreated_fieldAccessorTable;
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Descriptor data for club_slam_deck_created.proto, listing the same three imports that the
    // dependency array below supplies.
    java.lang.String[] descriptorData = {
      "\n" +
      "?catalog/games/tennisclash/metagame/club_slam_deck_created.p"
      + "roto\022\"catalog.games.tennisclash.metagame"
      + "\0327catalog/games/tennisclash/metagame/club"
      + "_slam_info.proto\0324catalog/games/tennisclas"
      + "h/metagame/player_deck.proto\0324catalog/ga"
      + "mes/tennisclash/metagame/player_info.prot"
      + "o\"\372\001\n"
      + "\023ClubSlamDeckCreated\022C\n"
      + "\013player_info\030\001 \001(\0132..catalog.games.tenni"
      + "sclash.metagame.PlayerInfo\022G\n\r"
      + "clubslam_info\030\002 \001(\01320"
      + ".catalog.games.tennisclash.metagame.Club"
      + "SlamInfo\022C\n"
      + "\013player_deck\030\003 \001(\0132..catalog.games.tenni"
      + "sclash.metagame.PlayerDeck\022\020\n"
      + "\010location\030\004 \001(\tB\351\001\n"
      + "<com.dorrevo.eventscatalog.catalog.game"
      + "s.tennisclash.metagameB\030ClubSlamDeckCre"
      + "atedProtoP\001Zagit.vendorhq.example/events"
      + "catalog/eventscatalog-proto/lang/go/catal"
      + "og/games/tennisclash/metagame\242\002\004CGTM\252\002\"C"
      + "atalog.Games.Tennisclash.Metagameb\006proto"
      + "3"
    };
    // Each dependency's getDescriptor runs that class's initializer first if needed, so the
    // imports are linked before this file.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          ClubSlamInfoProto.getDescriptor(),
          PlayerDeckProto.getDescriptor(),
          PlayerInfoProto.getDescriptor(),
        });
    // Index 0 picks ClubSlamDeckCreated, the one message in the data.
    internal_static_catalog_games_tennisclash_metagame_ClubSlamDeckCreated_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Four names in declaration order. Location pairs with the last field, location, the one field
    // here whose type is not a message from the imports.
    internal_static_catalog_games_tennisclash_metagame_ClubSlamDeckCreated_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_catalog_games_tennisclash_metagame_ClubSlamDeckCreated_descriptor,
        new java.lang.String[] { "PlayerInfo", "ClubslamInfo", "PlayerDeck", "Location", });
    // Touches each dependency again, in the array's order, after the tables are set.
    ClubSlamInfoProto.getDescriptor();
    PlayerDeckProto.getDescriptor();
    PlayerInfoProto.getDescriptor();
  }
}
