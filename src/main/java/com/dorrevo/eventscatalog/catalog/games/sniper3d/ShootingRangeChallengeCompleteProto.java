/*
 * Builds, when the class loads, the protobuf file descriptor for a shooting range challenge result
 * message. That message includes a nested Result enum. The static block parses the serialized
 * descriptor without dependencies, keeps its first message type, and builds a FieldAccessorTable
 * from five accessor names. Message classes in the package read the two package-private fields,
 * and other callers use getDescriptor.
 */
package com.dorrevo.eventscatalog.catalog.games.sniper3d;

public final class ShootingRangeChallengeCompleteProto {
  private ShootingRangeChallengeCompleteProto() {}
  /**
   * Nothing is registered, because the body is empty.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // Casting to the Lite type picks the other overload, which prevents this method from calling
    // itself.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_catalog_games_sniper3d_ShootingRangeChallengeComplete_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_catalog_games_sniper3d_ShootingRangeChallengeComplete_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized descriptor split across string literals; the nested enum's definition is included
    // inside the message's own descriptor.
    java.lang.String[] descriptorData = {
      "\n>catalog/games/sniper3d/shooting_range_" +
      "challenge_complete.proto\022\026catalog.games." +
      "sniper3d\"\212\002\n\036ShootingRangeChallengeComple" +
      "te\022\036\n\026economy_transaction_id\030\001 \001(\t\022\023\n\013ma" +
      "tch_count\030\002 \001(\003\022\r\n\005round\030\003 \001(\003\022\026\n\016contin" +
      "ue_count\030\004 \001(\003\022M\n\006result\030\005 \001(\0162=.catalog" +
      ".games.sniper3d.ShootingRangeChallengeCo" +
      "mplete.Result\"=\n\006Result\022\022\n\016RESULT_INVALI" +
      "D\020\000\022\007\n\003WIN\020\001\022\010\n\004LOSE\020\002\022\f\n\010CASH_OUT\020\003B\312\001\n0" +
      "com.dorrevo.eventscatalog.catalog.ga" +
      "mes.sniper3dB#ShootingRangeChallengeCompl" +
      "eteProtoP\001ZPgit.dorrevo.com/eventsc" +
      "atalog/eventscatalog-proto/lang/go/catalo" +
      "g/games/sniper3d\242\002\003CGS\252\002\026Catalog.Games.S" +
      "niper3db\006proto3"
    };
    // Passes no dependencies, since the enum is nested in this file and not imported.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        });
    // Index 0 is the file's top-level message type, and its nested enum stays reachable through
    // it.
    internal_static_catalog_games_sniper3d_ShootingRangeChallengeComplete_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The fifth name, "Result", is backed by an enum field, so its accessors work with enum values
    // rather than plain numbers.
    internal_static_catalog_games_sniper3d_ShootingRangeChallengeComplete_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_catalog_games_sniper3d_ShootingRangeChallengeComplete_descriptor,
        new java.lang.String[] { "EconomyTransactionId", "MatchCount", "Round", "ContinueCount", "Result", });
  }
}
