/*
 * Builds, once per class load, the runtime protobuf schema for the LuckyCanMachinePopUpSeen
 * message from a serialized file descriptor embedded as string literals. The static block links
 * that schema to PlayerInfoProto's descriptor. It then derives the message descriptor and the
 * reflection accessor table, which the message class in this package reads through the
 * package-private static fields. getDescriptor hands out the finished file descriptor.
 */
package com.dorrevo.eventscatalog.catalog.games.tennisclash.metagame;

public final class LuckyCanMachinePopUpSeenProto {
  /**
   * Private so the class, which only carries static schema state, cannot be instantiated.
   */
  private LuckyCanMachinePopUpSeenProto() {}

  public static void registerAllExtensions(com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }

  /**
   * Empty body: this schema declares no extensions, so registering it leaves the registry
   * unchanged; the ExtensionRegistry overload above widens its argument and lands here.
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
      "Fcatalog/games/tennisclash/metagame/lucky_can_machine_pop_up_see" +
      "n.proto\022\"catalog.games.tennisclash.metaga" +
      "me\0324catalog/games/tennisclash/metagame/p" +
      "layer_info.proto\"\214\001\n" +
      "\030LuckyCanMachinePopUpSeen\022C\n" +
      "\013player_info\030\001 \001(\0132..catalog." +
      "games.tennisclash.metagame.PlayerInfo\022\030\n" +
      "\020entered_quantity\030\002 \001(\003\022\021\n" +
      "\tentry_fee\030\003 \001(\003B\356\001\n" +
      "<com.dorrevo.eventscatalog.catalog." +
      "games.tennisclash.metagameB\035LuckyCanMachi" +
      "nePopUpSeenProtoP\001Zarepo.studiox.example" +
      "/eventscatalog/eventscatalog-proto/lang/" +
      "go/catalog/games/tennisclash/metagame\242\002\004" +
      "CGTM\252\002\"Catalog.Games.Tennisclash.Metagame" +
      "b\006proto3"
    };
    // The PlayerInfoProto descriptor is passed as a dependency so the player_info field's message
    // type, defined in another file, can be resolved while building.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.dorrevo.eventscatalog.catalog.games.tennisclash.metagame.PlayerInfoProto.getDescriptor(),
        });
    internal_static_catalog_games_tennisclash_metagame_LuckyCanMachinePopUpSeen_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Each camel-case name stands for one field, in declaration order; reflection turns it into
    // accessor names, so EntryFee maps to getEntryFee and setEntryFee.
    internal_static_catalog_games_tennisclash_metagame_LuckyCanMachinePopUpSeen_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        LuckyCanMachinePopUpSeenProto.internal_static_catalog_games_tennisclash_metagame_LuckyCanMachinePopUpSeen_descriptor,
        new java.lang.String[] { "PlayerInfo", "EnteredQuantity", "EntryFee", });
    com.dorrevo.eventscatalog.catalog.games.tennisclash.metagame.PlayerInfoProto.getDescriptor();
  }

  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_catalog_games_tennisclash_metagame_LuckyCanMachinePopUpSeen_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_catalog_games_tennisclash_metagame_LuckyCanMachinePopUpSeen_fieldAccessorTable;
}
