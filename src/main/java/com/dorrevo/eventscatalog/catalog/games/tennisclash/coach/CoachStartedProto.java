/*
 * Creates the protobuf file descriptor for an event message with eleven fields when the class
 * initializes, and exposes it together with the message's descriptor and a reflective accessor
 * table. getDescriptor hands out the file descriptor. The two package-private fields hold the
 * message descriptor, found as message type 0 of that file, and the table that maps its camel-case
 * field names onto accessor methods. The static block fills all three, and PlayerInfoProto must be
 * loadable because its descriptor is a build dependency.
 */
package com.dorrevo.eventscatalog.catalog.games.tennisclash.coach;

public final class CoachStartedProto {
  /**
   * Not instantiable; the class only carries static descriptor state.
   */
  private CoachStartedProto() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Final and assigned once in the static block, so it stays the same object for the life of the
   * class.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_catalog_games_tennisclash_coach_CoachStarted_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_catalog_games_tennisclash_coach_CoachStarted_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized descriptor of the .proto file
    String[] descriptorData = {
      "\n3catalog/games/tennisclash/coach/coach_" +
      "started.proto\022\037catalog.games.tennisclash" +
      ".coach\0324catalog/games/tennisclash/metaga" +
      "me/player_info.proto\"\224\003\n\014CoachStarted\022C\n" +
      "\013player_info\030\001 \001(\0132..catalog.games.tenni" +
      "sclash.metagame.PlayerInfo\022\034\n\024coach_tick" +
      "ets_before\030\002 \001(\003\022\033\n\023coach_tickets_after" +
      "\030\003 \001(\003\022\027\n\017coach_season_id\030\004 \001(\t\022\027\n\017coach" +
      "_character\030\005 \001(\t\022\032\n\022season_coach_count\030\006" +
      " \001(\003\022 \n\030tries_left_for_pity_rule\030\007 \001(\003\022#" +
      "\n\033signature_moves_probability\030\010 \001(\002\022)\n!c" +
      "haracter_signature_move_unlocked\030\t \001(\010\022&\n" +
      "\036character_signature_move_level\030\n \001(\003\022\034\n\024" +
      "coach_interaction_id\030\013 \001(\tB\332\001\n>com.topfr" +
      "eegames.eventscatalog.catalog.games.tenn" +
      "isclash.coachB\021CoachStartedProtoP\001ZZgit." +
      "studio-a.example/eventscatalog/eventscat" +
      "alog-proto/src/catalog/games/tennisclash" +
      "/coach\242\002\004CGTC\252\002\037Catalog.Games.Tennisclas" +
      "h.Coachb\006proto3"
    };
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.dorrevo.eventscatalog.catalog.games.tennisclash.metagame.PlayerInfoProto.getDescriptor(),
        });
    // Relies on descriptor having been assigned just above, since getDescriptor only returns that
    // field.
    internal_static_catalog_games_tennisclash_coach_CoachStarted_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Eleven names, one per field in declaration order, such as CharacterSignatureMoveLevel for
    // character_signature_move_level; a field without a matching name here leaves the table out of
    // step with the message.
    internal_static_catalog_games_tennisclash_coach_CoachStarted_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_catalog_games_tennisclash_coach_CoachStarted_descriptor,
        new String[] { "PlayerInfo", "CoachTicketsBefore", "CoachTicketsAfter", "CoachSeasonId", "CoachCharacter", "SeasonCoachCount", "TriesLeftForPityRule", "SignatureMovesProbability", "CharacterSignatureMoveUnlocked", "CharacterSignatureMoveLevel", "CoachInteractionId", });
    com.dorrevo.eventscatalog.catalog.games.tennisclash.metagame.PlayerInfoProto.getDescriptor();
  }
}
