/*
 * Builds the protobuf file descriptor for an event message with nine fields during static
 * initialization and publishes it with the message's own descriptor and a reflective field
 * accessor table. Control runs top to bottom in the static block. It parses the serialized
 * descriptor with PlayerInfoProto's descriptor resolving its import, looks up message type 0
 * through getDescriptor, then builds the table from that descriptor and nine camel-case field
 * names. Nothing else writes these fields afterward.
 */
package com.dorrevo.eventscatalog.catalog.games.tennisclash.coach;

public final class CoachWelcomePopUpSeenProto {
  private CoachWelcomePopUpSeenProto() {}
  /**
   * Empty because no extensions are declared; a registry passed in is left unchanged.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_catalog_games_tennisclash_coach_CoachWelcomePopUpSeen_descriptor;
  /**
   * Visible within the package; maps each listed field name onto its reflective accessors.
   */
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_catalog_games_tennisclash_coach_CoachWelcomePopUpSeen_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized descriptor of the .proto file
    String[] descriptorData = {
      "\n?catalog/games/tennisclash/coach/coach_" +
      "welcome_pop_up_seen.proto\022\037catalog.games" +
      ".tennisclash.coach\0324catalog/games/tennis" +
      "clash/metagame/player_info.proto\"\333\002\n\025Coac" +
      "hWelcomePopUpSeen\022C\n\013player_info\030\001 \001(\0132." +
      ".catalog.games.tennisclash.metagame.Playe" +
      "rInfo\022\025\n\rcoach_tickets\030\002 \001(\003\022\027\n\017coach_se" +
      "ason_id\030\003 \001(\t\022\027\n\017coach_character\030\004 \001(\t\022\032" +
      "\n\022season_coach_count\030\005 \001(\003\022 \n\030tries_left" +
      "_for_pity_rule\030\006 \001(\003\022#\n\033signature_moves_" +
      "probability\030\007 \001(\002\022)\n!character_signature_" +
      "move_unlocked\030\010 \001(\010\022&\n\036character_signatur" +
      "e_move_level\030\t \001(\003B\336\001\n9com.dorrevo." +
      "eventscatalog.catalog.games.tennisclash." +
      "coachB\032CoachWelcomePopUpSeenProtoP\001ZZgit" +
      ".studio-a.example/eventscatalog/eventsca" +
      "talog-proto/src/catalog/games/tennisclas" +
      "h/coach\242\002\004CGTC\252\002\037Catalog.Games.Tennisc" +
      "lash.Coachb\006proto3"
    };
    // The dependency array lists PlayerInfoProto's descriptor because the message's player_info
    // field refers to a type defined in that file.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.dorrevo.eventscatalog.catalog.games.tennisclash.metagame.PlayerInfoProto.getDescriptor(),
        });
    internal_static_catalog_games_tennisclash_coach_CoachWelcomePopUpSeen_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Nine names in field order; SignatureMovesProbability, for instance, stands for
    // signature_moves_probability and leads to getSignatureMovesProbability.
    internal_static_catalog_games_tennisclash_coach_CoachWelcomePopUpSeen_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_catalog_games_tennisclash_coach_CoachWelcomePopUpSeen_descriptor,
        new String[] { "PlayerInfo", "CoachTickets", "CoachSeasonId", "CoachCharacter", "SeasonCoachCount", "TriesLeftForPityRule", "SignatureMovesProbability", "CharacterSignatureMoveUnlocked", "CharacterSignatureMoveLevel", });
    com.dorrevo.eventscatalog.catalog.games.tennisclash.metagame.PlayerInfoProto.getDescriptor();
  }
}
