/*
 * Parses, on first use of the class, the protobuf file descriptor for an event message with
 * sixteen fields and keeps it alongside that message's descriptor and reflective field accessor
 * table. The static block is the only writer. It builds the file descriptor from the serialized
 * string and the PlayerInfoProto descriptor it imports, reads message type 0 back out through
 * getDescriptor, and then builds the accessor table over it. Each step reads the previous one's
 * result, so the three assignments must stay in this order.
 */
package com.dorrevo.eventscatalog.catalog.games.tennisclash.coach;

public final class CoachFinishedProto {
  private CoachFinishedProto() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * The full-registry overload forwards to the lite one, which registers nothing because the file
   * defines no extensions.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_catalog_games_tennisclash_coach_CoachFinished_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_catalog_games_tennisclash_coach_CoachFinished_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Private and assigned only in the static block, so after class initialization it holds one
   * descriptor shared by every caller of getDescriptor.
   */
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized descriptor of the .proto file
    String[] descriptorData = {
      "\n4catalog/games/tennisclash/coach/coach_" +
      "finished.proto\022\037catalog.games.tennisclas" +
      "h.coach\0324catalog/games/tennisclash/metag" +
      "ame/player_info.proto\"\214\004\n\rCoachFinished" +
      "\022C\n\013player_info\030\001 \001(\0132..catalog.games.t" +
      "ennisclash.metagame.PlayerInfo\022\034\n\024coach_" +
      "tickets_before\030\002 \001(\003\022\033\n\023coach_tickets_a" +
      "fter\030\003 \001(\003\022\027\n\017coach_season_id\030\004 \001(\t\022\027\n\017" +
      "coach_character\030\005 \001(\t\022\032\n\022season_coach_co" +
      "unt\030\006 \001(\003\022 \n\030tries_left_for_pity_rule\030\007" +
      " \001(\003\022#\n\033signature_moves_probability\030\010 \001(" +
      "\002\022\034\n\024coach_interaction_id\030\t \001(\t\022\023\n\013rewa" +
      "rd_tier\030\n \001(\t\022\021\n\treward_id\030\013 \001(\t\022\027\n\017rew" +
      "ard_quantity\030\014 \001(\003\022\035\n\025signature_move_ear" +
      "ned\030\r \001(\010\022\037\n\027signature_move_unlocked\030\016 \001" +
      "(\010\022#\n\033signature_move_level_before\030\017 \001(\003\022" +
      "\"\n\032signature_move_level_after\030\020 \001(\003B\326\001\n9" +
      "com.dorrevo.eventscatalog.catalog.g" +
      "ames.tennisclash.coachB\022CoachFinishedPro" +
      "toP\001ZZgit.studio-a.example/eventscatalog" +
      "/eventscatalog-proto/src/catalog/games/t" +
      "ennisclash/coach\242\002\004CGTC\252\002\037Catalog.Games" +
      ".Tennisclash.Coachb\006proto3"
    };
    // The PlayerInfoProto descriptor is passed so the import of player_info.proto named in the
    // serialized data can be resolved.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.dorrevo.eventscatalog.catalog.games.tennisclash.metagame.PlayerInfoProto.getDescriptor(),
        });
    internal_static_catalog_games_tennisclash_coach_CoachFinished_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Sixteen names in field order; tries_left_for_pity_rule, for example, appears as
    // TriesLeftForPityRule, the stem the accessor table uses to find getTriesLeftForPityRule.
    internal_static_catalog_games_tennisclash_coach_CoachFinished_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_catalog_games_tennisclash_coach_CoachFinished_descriptor,
        new String[] { "PlayerInfo", "CoachTicketsBefore", "CoachTicketsAfter", "CoachSeasonId", "CoachCharacter", "SeasonCoachCount", "TriesLeftForPityRule", "SignatureMovesProbability", "CoachInteractionId", "RewardTier", "RewardId", "RewardQuantity", "SignatureMoveEarned", "SignatureMoveUnlocked", "SignatureMoveLevelBefore", "SignatureMoveLevelAfter", });
    com.dorrevo.eventscatalog.catalog.games.tennisclash.metagame.PlayerInfoProto.getDescriptor();
  }
}
