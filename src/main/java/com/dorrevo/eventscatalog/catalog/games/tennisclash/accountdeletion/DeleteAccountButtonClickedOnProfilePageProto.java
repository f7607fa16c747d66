/*
 * Holds the protobuf file descriptor for a group of account-deletion event messages and exposes a
 * descriptor and a field accessor table for each message type. The static block parses the
 * serialized descriptor and links it to the PlayerInfoProto descriptor it depends on. The static
 * fields below then pick message types by position from that descriptor. Java runs static
 * initializers in textual order, so the block always assigns `descriptor` before any field
 * initializer calls getDescriptor().
 */
package com.dorrevo.eventscatalog.catalog.games.tennisclash.accountdeletion;

public final class DeleteAccountButtonClickedOnProfilePageProto {
  /**
   * The private constructor blocks instantiation; the class only carries static members.
   */
  private DeleteAccountButtonClickedOnProfilePageProto() {}

  /**
   * No extensions are declared for this file, so the full-registry overload only forwards to the
   * Lite overload, whose body is empty.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Returns the descriptor built during class initialization, so any caller that reaches this
   * method sees it already assigned.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // The descriptor is held as a serialized protobuf byte stream written in string literals and
    // joined with `+`. The library call below parses it, so the bytes must stay intact.
    java.lang.String[] descriptorData = {
      "\n]catalog/games/tennisclash/accountdele" +
      "tion/delete_account_button_clicked_on_pr" +
      "ofile_page.proto\022)catalog.games.tennisc" +
      "lash.accountdeletion\0324catalog/games/ten" +
      "nisclash/metagame/player_info.proto\"n\n\'D" +
      "eleteAccountButtonClickedOnProfilePage\022C" +
      "\n\013player_info\030\001 \001(\0132."+
      ".catalog.games.tennisclash.metagame.Play" +
      "erInfo\"o\n(DeleteAccountFirstConfirmation" +
      "PopUpShown\022C\n\013player_info\030\001 \001(\0132..catalo" +
      "g.games.tennisclash.metagame.PlayerInfo\"" +
      "\331\001\n+DeleteAccountFirstConfirmationButton" +
      "Clicked\022C\n\013player_info\030\001 \001(\0132..catalog.g" +
      "ames.tennisclash.metagame.PlayerInfo\022e\n\r" +
      "option_chosen\030\002 \001(\0162N.catalog.games.tenn" +
      "isclash.accountdeletion.FirstConfirmatio" +
      "nButtonOptionChosen\"p\n)DeleteAccountFirs" +
      "tConfirmationPopUpClosed\022C\n\013player_info\030\001" +
      " \001(\0132..catalog.games.tennisclash.metagam" +
      "e.PlayerInfo\"d\n\035DeleteAccountSecondPopUp" +
      "Shown\022C\n\013player_info\030\001 \001(\0132..catalog.gam" +
      "es.tennisclash.metagame.PlayerInfo\"s\n,De" +
      "leteAccountSecondConfirmationButtonClick" +
      "ed\022C\n\013player_info\030\001 \001(\0132..catalog.games." +
      "tennisclash.metagame.PlayerInfo\"q\n*Delet" +
      "eAccountSecondConfirmationPopUpClosed\022C\n" +
      "\013player_info\030\001 \001(\0132..catalog.games.tenni" +
      "sclash.metagame.PlayerInfo*k\n#FirstConfi" +
      "rmationButtonOptionChosen\0223\n/FIRST_CONFI" +
      "RMATION_BUTTON_OPTION_CHOSEN_INVALID\020\000\022" +
      "\007\n\003YES\020\001\022\006\n\002NO\020\002B\222\002\nCcom.dorrevo.e" +
      "ventscatalog.catalog.games.tennisclash.a" +
      "ccountdeletionB,DeleteAccountButtonClick" +
      "edOnProfilePageProtoP\001Zhgit.studio01" +
      ".example/eventscatalog/eventscatalog-proto/l" +
      "ang/go/catalog/games/tennisclash/account" +
      "deletion\242\002\004CGTA\252\002)Catalog.Games.Tennisc" +
      "lash.Accountdeletionb\006proto3"
    };
    // The dependency array must supply the descriptor of each file the serialized descriptor
    // imports, so that the player info field type can resolve across files. If a dependency is
    // missing or does not match, the build throws during class initialization.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.dorrevo.eventscatalog.catalog.games.tennisclash.metagame.PlayerInfoProto.getDescriptor(),
        });
    // This call's result is discarded. It only forces PlayerInfoProto's class initialization.
    com.dorrevo.eventscatalog.catalog.games.tennisclash.metagame.PlayerInfoProto.getDescriptor();
  }

  /**
   * Message types are indexed in their order within the file, so position 0 selects the first
   * message. If messages are added or reordered in the descriptor, every index here must move with
   * them.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_catalog_games_tennisclash_accountdeletion_DeleteAccountButtonClickedOnProfilePage_descriptor =
    getDescriptor().getMessageTypes().get(0);
  /**
   * The table pairs the message descriptor with the camel-case Java property name of each field.
   * The library later binds those names to accessor methods on the message and builder classes
   * when ensureFieldAccessorsInitialized is called.
   */
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_catalog_games_tennisclash_accountdeletion_DeleteAccountButtonClickedOnProfilePage_fieldAccessorTable = new
        com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
          internal_static_catalog_games_tennisclash_accountdeletion_DeleteAccountButtonClickedOnProfilePage_descriptor,
          new java.lang.String[] { "PlayerInfo", });
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_catalog_games_tennisclash_accountdeletion_DeleteAccountFirstConfirmationPopUpShown_descriptor =
    getDescriptor().getMessageTypes().get(1);
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_catalog_games_tennisclash_accountdeletion_DeleteAccountFirstConfirmationPopUpShown_fieldAccessorTable = new
        com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
          internal_static_catalog_games_tennisclash_accountdeletion_DeleteAccountFirstConfirmationPopUpShown_descriptor,
          new java.lang.String[] { "PlayerInfo", });
  /**
   * Position 2 is the only message here with a second field, and that field is an enum.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_catalog_games_tennisclash_accountdeletion_DeleteAccountFirstConfirmationButtonClicked_descriptor =
    getDescriptor().getMessageTypes().get(2);
  /**
   * The property names must follow the descriptor's field order: "PlayerInfo" for field 1, then
   * "OptionChosen" for field 2. Swapping them would bind each accessor to the wrong field.
   */
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_catalog_games_tennisclash_accountdeletion_DeleteAccountFirstConfirmationButtonClicked_fieldAccessorTable = new
        com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
          internal_static_catalog_games_tennisclash_accountdeletion_DeleteAccountFirstConfirmationButtonClicked_descriptor,
          new java.lang.String[] { "PlayerInfo", "OptionChosen", });
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_catalog_games_tennisclash_accountdeletion_DeleteAccountFirstConfirmationPopUpClosed_descriptor =
    getDescriptor().getMessageTypes().get(3);
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_catalog_games_tennisclash_accountdeletion_DeleteAccountFirstConfirmationPopUpClosed_fieldAccessorTable = new
        com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
          internal_static_catalog_games_tennisclash_accountdeletion_DeleteAccountFirstConfirmationPopUpClosed_descriptor,
          new java.lang.String[] { "PlayerInfo", });
  /**
   * Position 4 follows the same single-field pattern as positions 0, 1 and 3, with only
   * "PlayerInfo".
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_catalog_games_tennisclash_accountdeletion_DeleteAccountSecondPopUpShown_descriptor =
    getDescriptor().getMessageTypes().get(4);
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_catalog_games_tennisclash_accountdeletion_DeleteAccountSecondPopUpShown_fieldAccessorTable = new
        com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
          internal_static_catalog_games_tennisclash_accountdeletion_DeleteAccountSecondPopUpShown_descriptor,
          new java.lang.String[] { "PlayerInfo", });
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_catalog_games_tennisclash_accountdeletion_DeleteAccountSecondConfirmationButtonClicked_descriptor =
    getDescriptor().getMessageTypes().get(5);
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_catalog_games_tennisclash_accountdeletion_DeleteAccountSecondConfirmationButtonClicked_fieldAccessorTable = new
        com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
          internal_static_catalog_games_tennisclash_accountdeletion_DeleteAccountSecondConfirmationButtonClicked_descriptor,
          new java.lang.String[] { "PlayerInfo", });
  /**
   * Position 6 is the last of the seven message types looked up here, covering indices 0 through
   * 6.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_catalog_games_tennisclash_accountdeletion_DeleteAccountSecondConfirmationPopUpClosed_descriptor =
    getDescriptor().getMessageTypes().get(6);
  /**
   * Like the other single-field tables, this one names only "PlayerInfo". A field added to this
   * message in the descriptor would also need its property name appended here, in field order.
   */
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_catalog_games_tennisclash_accountdeletion_DeleteAccountSecondConfirmationPopUpClosed_fieldAccessorTable = new
        com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
          internal_static_catalog_games_tennisclash_accountdeletion_DeleteAccountSecondConfirmationPopUpClosed_descriptor,
          new java.lang.String[] { "PlayerInfo", });
}
