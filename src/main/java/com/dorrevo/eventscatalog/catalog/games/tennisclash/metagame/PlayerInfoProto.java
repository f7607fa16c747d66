/*
 * Builds the runtime protobuf schema for the PlayerInfo message when the class is initialized,
 * from an embedded serialized descriptor with no dependencies. The other message files here pass
 * its getDescriptor result as a dependency, so loading any of them initializes this class first.
 * Its static block stores the message descriptor and a reflection accessor table in
 * package-private fields for the message class in this package.
 */
package com.dorrevo.eventscatalog.catalog.games.tennisclash.metagame;

public final class PlayerInfoProto {
  private PlayerInfoProto() {}

  /**
   * Casts to the lite registry type so the empty overload below serves both registry kinds.
   */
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
  private static com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // These literals concatenate to a single serialized descriptor; the library parses it at class
    // initialization, so the text must stay intact.
    java.lang.String[] descriptorData = {
      "\n" +
      "4catalog/games/tennisclash/metagame/player_info.proto\022\"catalog" +
      ".games.tennisclash.metagame\"\362\001\n" +
      "\n" +
      "PlayerInfo\022\035\n" +
      "\025highest_unlocked_tour\030\001 \001(\003\022\034\n" +
      "\024player_hard_currency\030\002 \001(\003\022\034\n" +
      "\024player_soft_currency\030\003 \001(\003\022\025\n\r" +
      "is_subscriber\030\004 \001(\003\022\025\n\r" +
      "player_league\030\005 \001(\t\022\027\n" +
      "\017player_trophies\030\006 \001(\t\022\017\n" +
      "\007club_id\030\007 \001(\t\022\023\n" +
      "\013club_league\030\010 \001(\t\022\034\n" +
      "\024gross_lifetime_spend\030\t \001(\003B\340\001\n" +
      "<com.dorrevo.eventscatalog.catalog." +
      "games.tennisclash.metagameB\017PlayerInfoPr" +
      "otoP\001Zarepo.studiox.example/eventscatalo" +
      "g/eventscatalog-proto/lang/go/catalog/ga" +
      "mes/tennisclash/metagame\242\002\004CGTM\252\002\"Catal" +
      "og.Games.Tennisclash.Metagameb\006proto3"
    };
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        });
    internal_static_catalog_games_tennisclash_metagame_PlayerInfo_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Nine names, one per field in declaration order; IsSubscriber becomes getIsSubscriber for
    // reflective get and set calls.
    internal_static_catalog_games_tennisclash_metagame_PlayerInfo_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        PlayerInfoProto.internal_static_catalog_games_tennisclash_metagame_PlayerInfo_descriptor,
        new java.lang.String[] { "HighestUnlockedTour", "PlayerHardCurrency", "PlayerSoftCurrency", "IsSubscriber", "PlayerLeague", "PlayerTrophies", "ClubId", "ClubLeague", "GrossLifetimeSpend", });
  }

  /**
   * Assigned once in the static block; because it is final, a second assignment would not compile.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_catalog_games_tennisclash_metagame_PlayerInfo_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_catalog_games_tennisclash_metagame_PlayerInfo_fieldAccessorTable;
}
