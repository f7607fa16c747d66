/*
 * Builds the protobuf file descriptor for one event message at class initialization and exposes it
 * with that message's descriptor and a reflective field accessor table. The static block parses
 * the serialized descriptor against the imported PlayerInfoProto descriptor, takes the first
 * message type from the result, then wraps it in an accessor table keyed by three field names. The
 * two package-private fields stay unset until that block finishes.
 */
package com.dorrevo.eventscatalog.catalog.games.tennisclash.coach;

public final class BuyCoachTicketButtonClickedProto {
  private BuyCoachTicketButtonClickedProto() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Delegates to the lite overload through an upcast, so both overloads share its empty body,
   * because no extensions are declared here.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_catalog_games_tennisclash_coach_BuyCoachTicketButtonClicked_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_catalog_games_tennisclash_coach_BuyCoachTicketButtonClicked_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized descriptor of the .proto file
    String[] descriptorData = {
      "\nEcatalog/games/tennisclash/coach/buy_co" +
      "ach_ticket_button_clicked.proto\022\037catalo" +
      "g.games.tennisclash.coach\0324catalog/game" +
      "s/tennisclash/metagame/player_info.proto" +
      "\"\224\001\n\033BuyCoachTicketButtonClicked\022C\n\013play" +
      "er_info\030\001 \001(\0132..catalog.games.tennisclas" +
      "h.metagame.PlayerInfo\022\027\n\017coach_season_id" +
      "\030\002 \001(\t\022\027\n\017coach_character\030\003 \001(\tB\344\001\n9com" +
      ".dorrevo.eventscatalog.catalog.game" +
      "s.tennisclash.coachB BuyCoachTicketButto" +
      "nClickedProtoP\001ZZgit.studio-a.example/ev" +
      "entscatalog/eventscatalog-proto/src/cata" +
      "log/games/tennisclash/coach\242\002\004CGTC\252\002\037Ca" +
      "talog.Games.Tennisclash.Coachb\006proto3"
    };
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.dorrevo.eventscatalog.catalog.games.tennisclash.metagame.PlayerInfoProto.getDescriptor(),
        });
    // Reads descriptor through getDescriptor, so this must run after the assignment above; index 0
    // is the first message declared in the file.
    internal_static_catalog_games_tennisclash_coach_BuyCoachTicketButtonClicked_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Names are camel-cased field names in field order; for example, coach_season_id becomes
    // CoachSeasonId, the stem of getCoachSeasonId.
    internal_static_catalog_games_tennisclash_coach_BuyCoachTicketButtonClicked_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_catalog_games_tennisclash_coach_BuyCoachTicketButtonClicked_descriptor,
        new String[] { "PlayerInfo", "CoachSeasonId", "CoachCharacter", });
    com.dorrevo.eventscatalog.catalog.games.tennisclash.metagame.PlayerInfoProto.getDescriptor();
  }
}
