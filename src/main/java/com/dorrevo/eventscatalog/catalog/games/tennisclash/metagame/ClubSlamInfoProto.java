/*
 * Builds and holds the descriptor of ClubSlamInfo, the message that the five files alongside it
 * all nest as their clubslam_info field. It has eleven fields, among them club_slam_cycle_id,
 * start_time, end_time, remaining_time, status, cooldown, slam_points and club_slam_group_id. Two
 * more, all_player_decks and podium, refer to types from player_deck.proto and
 * club_slam_podium.proto. The static block parses the embedded descriptor text and links it to
 * ClubSlamPodiumProto and PlayerDeckProto. It then derives the message descriptor and field
 * accessor table.
 */
package com.dorrevo.eventscatalog.catalog.games.tennisclash.metagame;

public final class ClubSlamInfoProto {
  private ClubSlamInfoProto() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * Other files' static blocks call this while linking, so this class initializes before theirs
   * complete.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_catalog_games_tennisclash_metagame_ClubSlamInfo_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_catalog_games_tennisclash_metagame_ClubSlamInfo_fieldAccessorTable;
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Descriptor data for club_slam_info.proto, importing club_slam_podium.proto and
    // player_deck.proto in that order.
    java.lang.String[] descriptorData = {
      "\n" +
      "7catalog/games/tennisclash/metagame/club_slam_info.proto\022\"c"
      + "atalog.games.tennisclash.metagame\0329catalo"
      + "g/games/tennisclash/metagame/club_slam_po"
      + "dium.proto\0324catalog/games/tennisclash/met"
      + "agame/player_deck.proto\"\356\002\n"
      + "\014ClubSlamInfo\022\032\n"
      + "\022club_slam_cycle_id\030\001 \001(\t\022\022\n"
      + "\nstart_time\030\002 \001(\003\022\020\n"
      + "\010end_time\030\003 \001(\003\022\026\n"
      + "\016remaining_time\030\004 \001(\003\022#\n"
      + "\033cycle_time_progress_percent\030\005 \001(\003\022\016\n"
      + "\006status\030\006 \001(\t\022H\n"
      + "\020all_player_decks\030\007 \003(\0132..catalog.game"
      + "s.tennisclash.metagame.PlayerDeck\022\020\n"
      + "\010cooldown\030\010 \001(\003\022\023\n"
      + "\013slam_points\030\t \001(\003\022\032\n"
      + "\022club_slam_group_id\030\n"
      + " \001(\t\022B\n"
      + "\006podium\030\013 \003(\01322.catalog.games.tennisclas"
      + "h.metagame.ClubSlamPodiumB\342\001\n"
      + "<com.dorrevo.eventscatalog.catalog.game"
      + "s.tennisclash.metagameB\021ClubSlamInfoProt"
      + "oP\001Zagit.vendorhq.example/eventscatalog/e"
      + "ventscatalog-proto/lang/go/catalog/games/"
      + "tennisclash/metagame\242\002\004CGTM\252\002\"Catalog.Gam"
      + "es.Tennisclash.Metagameb\006proto3"
    };
    // Podium and deck descriptors are linked first so that all_player_decks and podium can resolve
    // their message types.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          ClubSlamPodiumProto.getDescriptor(),
          PlayerDeckProto.getDescriptor(),
        });
    internal_static_catalog_games_tennisclash_metagame_ClubSlamInfo_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Eleven names in declaration order, for example ClubSlamCycleId for the first field
    // club_slam_cycle_id and Podium for the last field podium; reordering them would mis-pair
    // accessors with fields.
    internal_static_catalog_games_tennisclash_metagame_ClubSlamInfo_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_catalog_games_tennisclash_metagame_ClubSlamInfo_descriptor,
        new java.lang.String[] { "ClubSlamCycleId", "StartTime", "EndTime", "RemainingTime", "CycleTimeProgressPercent", "Status", "AllPlayerDecks", "Cooldown", "SlamPoints", "ClubSlamGroupId", "Podium", });
    // Touches both dependencies again once the table is in place.
    ClubSlamPodiumProto.getDescriptor();
    PlayerDeckProto.getDescriptor();
  }
}
