/*
 * Builds the runtime protobuf schema for the PlayerDeck message during class initialization, from
 * an embedded serialized descriptor that needs no other file. The static block stores the message
 * descriptor and a reflection accessor table in package-private fields read by the message class
 * in this package, and getDescriptor exposes the file descriptor.
 */
package com.dorrevo.eventscatalog.catalog.games.tennisclash.metagame;

public final class PlayerDeckProto {
  private PlayerDeckProto() {}

  public static void registerAllExtensions(com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }

  /**
   * There are no extensions to add, so the body is empty and calls from either overload have no
   * effect.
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
    java.lang.String[] descriptorData = {
      "\n" +
      "4catalog/games/tennisclash/metagame/player_deck.proto\022\"catalo" +
      "g.games.tennisclash.metagame\"\230\001\n" +
      "\n" +
      "PlayerDeck\022\021\n" +
      "\tcharacter\030\001 \001(\t\022\016\n" +
      "\006racket\030\002 \001(\t\022\r\n" +
      "\005shoes\030\003 \001(\t\022\014\n" +
      "\004grip\030\004 \001(\t\022\021\n" +
      "\twristband\030\005 \001(\t\022\017\n" +
      "\007trainer\030\006 \001(\t\022\017\n" +
      "\007workout\030\007 \001(\t\022\025\n\r" +
      "racket_string\030\010 \001(\tB\340\001\n" +
      "<com.dorrevo.eventscatalog.catalog." +
      "games.tennisclash.metagameB\017PlayerDeckPr" +
      "otoP\001Zarepo.studiox.example/eventscatalo" +
      "g/eventscatalog-proto/lang/go/catalog/ga" +
      "mes/tennisclash/metagame\242\002\004CGTM\252\002\"Catal" +
      "og.Games.Tennisclash.Metagameb\006proto3"
    };
    // The dependency array is empty because this schema refers to no message type from another
    // file, which is also why no dependency getDescriptor calls follow.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        });
    // Index 0 picks the first top-level message declared in the descriptor.
    internal_static_catalog_games_tennisclash_metagame_PlayerDeck_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Eight field names in declaration order; RacketString, for example, yields getRacketString
    // and setRacketString for reflection.
    internal_static_catalog_games_tennisclash_metagame_PlayerDeck_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        PlayerDeckProto.internal_static_catalog_games_tennisclash_metagame_PlayerDeck_descriptor,
        new java.lang.String[] { "Character", "Racket", "Shoes", "Grip", "Wristband", "Trainer", "Workout", "RacketString", });
  }

  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_catalog_games_tennisclash_metagame_PlayerDeck_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_catalog_games_tennisclash_metagame_PlayerDeck_fieldAccessorTable;
}
