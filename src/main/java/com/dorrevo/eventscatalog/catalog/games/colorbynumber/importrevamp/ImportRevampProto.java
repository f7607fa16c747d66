/*
 * Holds the runtime schema for a set of message types. A serialized file descriptor is parsed once
 * during class initialization and linked against the common-types descriptor. It is then split
 * into one descriptor and one field accessor table per message type. The first static block must
 * finish before the second, because the second reads each message descriptor by position from the
 * built file descriptor; Java runs static initializers in textual order, which keeps this
 * sequence. The per-message fields are package-private, so only classes in this package can read
 * them, while getDescriptor exposes the whole file schema to any caller.
 */
package com.dorrevo.eventscatalog.catalog.games.colorbynumber.importrevamp;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.dorrevo.eventscatalog.catalog.games.colorbynumber.CbnCommonTypesProto;

/**
 * Static-only holder: every member is static and the constructor is private, so the class is used
 * through its static methods and fields and is never instantiated.
 */
public final class ImportRevampProto {
  /**
   * Private and empty so no instance can be created from outside; the class only carries static
   * schema data.
   */
  private ImportRevampProto() {
  }

  /**
   * The cast is required. ExtensionRegistry is the more specific type, so without the cast
   * overload resolution would pick this same method again and the call would recurse until the
   * stack overflows. With the cast, both registry kinds end up in the lite overload.
   */
  public static void registerAllExtensions(ExtensionRegistry registry) {
    registerAllExtensions((ExtensionRegistryLite)registry);
  }

  /**
   * Empty body, so either overload returns with the registry unchanged, whatever registry is
   * passed; a null registry is never dereferenced here.
   */
  public static void registerAllExtensions(ExtensionRegistryLite registry) {
  }

  /**
   * Returns the file descriptor built in the first static initializer. Calling it from outside
   * triggers class initialization first, so callers see a fully built value. The second static
   * initializer also calls it during initialization, which works only because the first block has
   * already assigned the field by then.
   */
  public static Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }

  /**
   * Assigned once, by the first static initializer; before that block runs it is null, so code
   * placed above that block that read it would see null.
   */
  private static Descriptors.FileDescriptor descriptor;

  static {
    // Serialized descriptor bytes, stored as string pieces that the library concatenates and turns
    // back into bytes at one byte per char, so every octal escape stands for a single raw byte.
    // The data embeds its own length prefixes, so hand-editing any literal shifts those lengths
    // and makes parsing fail. The split points between literals carry no meaning.
    String[] descriptorData = {
      "\n<catalog/games/colorbynumber/importreva" +
      "mp/import_revamp.proto\022(catalog.games.co" +
      "lorbynumber.importrevamp\0322catalog/games/co" +
      "lorbynumber/cbn_common_types.proto\"\030\n\026Impo" +
      "rtTabButtonPressed\"\030\n\026ToSAcceptanceRequ" +
      "ested\"\r\n\013ToSAccepted\"\r\n\013ToSRejected\"\020\n\016" +
      "ToSTermsOpened\"\033\n\031CameraPermissionReque" +
      "sted\"p\n\027CameraPermissionAllowed\022U\n\021accep" +
      "tance_origin\030\001 \001(\0162:.catalog.games.color" +
      "bynumber.importrevamp.AcceptanceOrigin\"\030" +
      "\n\026CameraPermissionDenied\"#\n!CameraPermis" +
      "sionSettingsRequested\"\033\n\031PhotosPermissio" +
      "nRequested\"p\n\027PhotosPermissionAllowed\022U\n" +
      "\021acceptance_origin\030\001 \001(\0162:.catalog.games" +
      ".colorbynumber.importrevamp.AcceptanceOr" +
      "igin\"\030\n\026PhotosPermissionDenied\"+\n\rImageSe" +
      "lected\022\032\n\022photo_library_slot\030\001 \001(\005\"\024\n\022Im" +
      "ageEditCompleted\"!\n\rGalleryClosed\022\020\n\010n_p" +
      "hotos\030\001 \001(\005\"\024\n\022ImageEditCancelled\"\025\n\023Retak" +
      "eButtonPressed\"\023\n\021BackButtonPressed\"\016\n\014Ca" +
      "meraChosen\"U\n\rCameraRotated\022D\n\006camera\030\001 " +
      "\001(\01624.catalog.games.colorbynumber.importre" +
      "vamp.CameraType\"T\n\014PictureTaken\022D\n\006camera" +
      "\030\001 \001(\01624.catalog.games.colorbynumber.impor" +
      "trevamp.CameraType\"[\n\023CameraRetakePresse" +
      "d\022D\n\006camera\030\001 \001(\01624.catalog.games.colorb" +
      "ynumber.importrevamp.CameraType\"S\n\021PaintSt" +
      "artPressed\022>\n\014image_origin\030\001 \001(\0162(.catal" +
      "og.games.colorbynumber.ImageOrigin*J\n\020Ac" +
      "ceptanceOrigin\022\035\n\031ACCEPTANCE_ORIGIN_INVA" +
      "LID\020\000\022\t\n\005POPUP\020\001\022\014\n\010SETTINGS\020\002*<\n\nCamera" +
      "Type\022\027\n\023CAMERA_TYPE_INVALID\020\000\022\010\n\004REAR\020\001\022\013" +
      "\n\007FRONTAL\020\002B\371\001\nGcom.dorrevo.eventsca" +
      "talog.catalog.games.colorbynumber.import" +
      "revampB\021ImportRevampProtoP\001Zggit.studio" +
      "hq.example/eventscatalog/eventscatalog-pr" +
      "oto/lang/go/catalog/games/colorbynumber/" +
      "importrevamp\242\002\004CGCI\252\002(Catalog.Games.Colo" +
      "rbynumber.Importrevampb\006proto3"
    };
    // Parses the bytes and resolves type references against the dependency array, so any type the
    // data names from another file must be found in one of these descriptors. Calling the
    // dependency's getDescriptor here also forces that class to initialize first, so its
    // descriptor is complete before linking.
    descriptor = Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
          CbnCommonTypesProto.getDescriptor(),
        });
  }

  /**
   * Each message type gets a pair of package-private blank finals, a descriptor and an accessor
   * table, declared here and assigned in the second static initializer. Java requires every one of
   * them to be assigned exactly once there, so adding a message means adding both the field pair
   * and its two assignments.
   */
  static final Descriptors.Descriptor
    internal_static_catalog_games_colorbynumber_importrevamp_ImportTabButtonPressed_descriptor;
  /**
   * At this point the accessor table holds only camel-case field names. Binding those names to
   * concrete message and builder classes happens later, when the library's
   * ensureFieldAccessorsInitialized is called with those classes.
   */
  static final
    GeneratedMessageV3.FieldAccessorTable
      internal_static_catalog_games_colorbynumber_importrevamp_ImportTabButtonPressed_fieldAccessorTable;
  static final Descriptors.Descriptor
    internal_static_catalog_games_colorbynumber_importrevamp_ToSAcceptanceRequested_descriptor;
  static final
    GeneratedMessageV3.FieldAccessorTable
      internal_static_catalog_games_colorbynumber_importrevamp_ToSAcceptanceRequested_fieldAccessorTable;
  static final Descriptors.Descriptor
    internal_static_catalog_games_colorbynumber_importrevamp_ToSAccepted_descriptor;
  static final
    GeneratedMessageV3.FieldAccessorTable
      internal_static_catalog_games_colorbynumber_importrevamp_ToSAccepted_fieldAccessorTable;
  static final Descriptors.Descriptor
    internal_static_catalog_games_colorbynumber_importrevamp_ToSRejected_descriptor;
  static final
    GeneratedMessageV3.FieldAccessorTable
      internal_static_catalog_games_colorbynumber_importrevamp_ToSRejected_fieldAccessorTable;
  static final Descriptors.Descriptor
    internal_static_catalog_games_colorbynumber_importrevamp_ToSTermsOpened_descriptor;
  static final
    GeneratedMessageV3.FieldAccessorTable
      internal_static_catalog_games_colorbynumber_importrevamp_ToSTermsOpened_fieldAccessorTable;
  static final Descriptors.Descriptor
    internal_static_catalog_games_colorbynumber_importrevamp_CameraPermissionRequested_descriptor;
  static final
    GeneratedMessageV3.FieldAccessorTable
      internal_static_catalog_games_colorbynumber_importrevamp_CameraPermissionRequested_fieldAccessorTable;
  static final Descriptors.Descriptor
    internal_static_catalog_games_colorbynumber_importrevamp_CameraPermissionAllowed_descriptor;
  static final
    GeneratedMessageV3.FieldAccessorTable
      internal_static_catalog_games_colorbynumber_importrevamp_CameraPermissionAllowed_fieldAccessorTable;
  static final Descriptors.Descriptor
    internal_static_catalog_games_colorbynumber_importrevamp_CameraPermissionDenied_descriptor;
  static final
    GeneratedMessageV3.FieldAccessorTable
      internal_static_catalog_games_colorbynumber_importrevamp_CameraPermissionDenied_fieldAccessorTable;
  static final Descriptors.Descriptor
    internal_static_catalog_games_colorbynumber_importrevamp_CameraPermissionSettingsRequested_descriptor;
  static final
    GeneratedMessageV3.FieldAccessorTable
      internal_static_catalog_games_colorbynumber_importrevamp_CameraPermissionSettingsRequested_fieldAccessorTable;
  static final Descriptors.Descriptor
    internal_static_catalog_games_colorbynumber_importrevamp_PhotosPermissionRequested_descriptor;
  static final
    GeneratedMessageV3.FieldAccessorTable
      internal_static_catalog_games_colorbynumber_importrevamp_PhotosPermissionRequested_fieldAccessorTable;
  static final Descriptors.Descriptor
    internal_static_catalog_games_colorbynumber_importrevamp_PhotosPermissionAllowed_descriptor;
  static final
    GeneratedMessageV3.FieldAccessorTable
      internal_static_catalog_games_colorbynumber_importrevamp_PhotosPermissionAllowed_fieldAccessorTable;
  static final Descriptors.Descriptor
    internal_static_catalog_games_colorbynumber_importrevamp_PhotosPermissionDenied_descriptor;
  static final
    GeneratedMessageV3.FieldAccessorTable
      internal_static_catalog_games_colorbynumber_importrevamp_PhotosPermissionDenied_fieldAccessorTable;
  static final Descriptors.Descriptor
    internal_static_catalog_games_colorbynumber_importrevamp_ImageSelected_descriptor;
  static final
    GeneratedMessageV3.FieldAccessorTable
      internal_static_catalog_games_colorbynumber_importrevamp_ImageSelected_fieldAccessorTable;
  static final Descriptors.Descriptor
    internal_static_catalog_games_colorbynumber_importrevamp_ImageEditCompleted_descriptor;
  static final
    GeneratedMessageV3.FieldAccessorTable
      internal_static_catalog_games_colorbynumber_importrevamp_ImageEditCompleted_fieldAccessorTable;
  static final Descriptors.Descriptor
    internal_static_catalog_games_colorbynumber_importrevamp_GalleryClosed_descriptor;
  static final
    GeneratedMessageV3.FieldAccessorTable
      internal_static_catalog_games_colorbynumber_importrevamp_GalleryClosed_fieldAccessorTable;
  static final Descriptors.Descriptor
    internal_static_catalog_games_colorbynumber_importrevamp_ImageEditCancelled_descriptor;
  static final
    GeneratedMessageV3.FieldAccessorTable
      internal_static_catalog_games_colorbynumber_importrevamp_ImageEditCancelled_fieldAccessorTable;
  static final Descriptors.Descriptor
    internal_static_catalog_games_colorbynumber_importrevamp_RetakeButtonPressed_descriptor;
  static final
    GeneratedMessageV3.FieldAccessorTable
      internal_static_catalog_games_colorbynumber_importrevamp_RetakeButtonPressed_fieldAccessorTable;
  static final Descriptors.Descriptor
    internal_static_catalog_games_colorbynumber_importrevamp_BackButtonPressed_descriptor;
  static final
    GeneratedMessageV3.FieldAccessorTable
      internal_static_catalog_games_colorbynumber_importrevamp_BackButtonPressed_fieldAccessorTable;
  static final Descriptors.Descriptor
    internal_static_catalog_games_colorbynumber_importrevamp_CameraChosen_descriptor;
  static final
    GeneratedMessageV3.FieldAccessorTable
      internal_static_catalog_games_colorbynumber_importrevamp_CameraChosen_fieldAccessorTable;
  /**
   * CameraRotated, PictureTaken and CameraRetakePressed each list the same single field name,
   * Camera, in their accessor tables below.
   */
  static final Descriptors.Descriptor
    internal_static_catalog_games_colorbynumber_importrevamp_CameraRotated_descriptor;
  static final
    GeneratedMessageV3.FieldAccessorTable
      internal_static_catalog_games_colorbynumber_importrevamp_CameraRotated_fieldAccessorTable;
  static final Descriptors.Descriptor
    internal_static_catalog_games_colorbynumber_importrevamp_PictureTaken_descriptor;
  static final
    GeneratedMessageV3.FieldAccessorTable
      internal_static_catalog_games_colorbynumber_importrevamp_PictureTaken_fieldAccessorTable;
  static final Descriptors.Descriptor
    internal_static_catalog_games_colorbynumber_importrevamp_CameraRetakePressed_descriptor;
  static final
    GeneratedMessageV3.FieldAccessorTable
      internal_static_catalog_games_colorbynumber_importrevamp_CameraRetakePressed_fieldAccessorTable;
  /**
   * Last pair, bound to index 22, the highest position read from the descriptor's message list, so
   * the built file must describe at least 23 message types for initialization to succeed.
   */
  static final Descriptors.Descriptor
    internal_static_catalog_games_colorbynumber_importrevamp_PaintStartPressed_descriptor;
  static final
    GeneratedMessageV3.FieldAccessorTable
      internal_static_catalog_games_colorbynumber_importrevamp_PaintStartPressed_fieldAccessorTable;

  static {
    // Message descriptors are taken by position, in the order the serialized data declares them,
    // from 0 to 22 here. If the data were reordered, each field would silently hold another
    // message's descriptor. An index past the end throws, which fails class initialization.
    internal_static_catalog_games_colorbynumber_importrevamp_ImportTabButtonPressed_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The names array is matched to the descriptor's fields by position, so its length and order
    // must follow the message's field declarations. An empty array pairs the table with a message
    // treated as having no fields, as here.
    internal_static_catalog_games_colorbynumber_importrevamp_ImportTabButtonPressed_fieldAccessorTable =
      new GeneratedMessageV3.FieldAccessorTable(
        internal_static_catalog_games_colorbynumber_importrevamp_ImportTabButtonPressed_descriptor,
        new String[] { });
    internal_static_catalog_games_colorbynumber_importrevamp_ToSAcceptanceRequested_descriptor =
      getDescriptor().getMessageTypes().get(1);
    internal_static_catalog_games_colorbynumber_importrevamp_ToSAcceptanceRequested_fieldAccessorTable =
      new GeneratedMessageV3.FieldAccessorTable(
        internal_static_catalog_games_colorbynumber_importrevamp_ToSAcceptanceRequested_descriptor,
        new String[] { });
    internal_static_catalog_games_colorbynumber_importrevamp_ToSAccepted_descriptor =
      getDescriptor().getMessageTypes().get(2);
    internal_static_catalog_games_colorbynumber_importrevamp_ToSAccepted_fieldAccessorTable =
      new GeneratedMessageV3.FieldAccessorTable(
        internal_static_catalog_games_colorbynumber_importrevamp_ToSAccepted_descriptor,
        new String[] { });
    internal_static_catalog_games_colorbynumber_importrevamp_ToSRejected_descriptor =
      getDescriptor().getMessageTypes().get(3);
    internal_static_catalog_games_colorbynumber_importrevamp_ToSRejected_fieldAccessorTable =
      new GeneratedMessageV3.FieldAccessorTable(
        internal_static_catalog_games_colorbynumber_importrevamp_ToSRejected_descriptor,
        new String[] { });
    internal_static_catalog_games_colorbynumber_importrevamp_ToSTermsOpened_descriptor =
      getDescriptor().getMessageTypes().get(4);
    internal_static_catalog_games_colorbynumber_importrevamp_ToSTermsOpened_fieldAccessorTable =
      new GeneratedMessageV3.FieldAccessorTable(
        internal_static_catalog_games_colorbynumber_importrevamp_ToSTermsOpened_descriptor,
        new String[] { });
    internal_static_catalog_games_colorbynumber_importrevamp_CameraPermissionRequested_descriptor =
      getDescriptor().getMessageTypes().get(5);
    internal_static_catalog_games_colorbynumber_importrevamp_CameraPermissionRequested_fieldAccessorTable =
      new GeneratedMessageV3.FieldAccessorTable(
        internal_static_catalog_games_colorbynumber_importrevamp_CameraPermissionRequested_descriptor,
        new String[] { });
    internal_static_catalog_games_colorbynumber_importrevamp_CameraPermissionAllowed_descriptor =
      getDescriptor().getMessageTypes().get(6);
    // One name, AcceptanceOrigin, so the table exposes a single field for CameraPermissionAllowed.
    // When the table is bound to the message class, the library looks up accessor methods built
    // from this name, such as getAcceptanceOrigin.
    internal_static_catalog_games_colorbynumber_importrevamp_CameraPermissionAllowed_fieldAccessorTable =
      new GeneratedMessageV3.FieldAccessorTable(
        internal_static_catalog_games_colorbynumber_importrevamp_CameraPermissionAllowed_descriptor,
        new String[] { "AcceptanceOrigin", });
    internal_static_catalog_games_colorbynumber_importrevamp_CameraPermissionDenied_descriptor =
      getDescriptor().getMessageTypes().get(7);
    internal_static_catalog_games_colorbynumber_importrevamp_CameraPermissionDenied_fieldAccessorTable =
      new GeneratedMessageV3.FieldAccessorTable(
        internal_static_catalog_games_colorbynumber_importrevamp_CameraPermissionDenied_descriptor,
        new String[] { });
    internal_static_catalog_games_colorbynumber_importrevamp_CameraPermissionSettingsRequested_descriptor =
      getDescriptor().getMessageTypes().get(8);
    internal_static_catalog_games_colorbynumber_importrevamp_CameraPermissionSettingsRequested_fieldAccessorTable =
      new GeneratedMessageV3.FieldAccessorTable(
        internal_static_catalog_games_colorbynumber_importrevamp_CameraPermissionSettingsRequested_descriptor,
        new String[] { });
    internal_static_catalog_games_colorbynumber_importrevamp_PhotosPermissionRequested_descriptor =
      getDescriptor().getMessageTypes().get(9);
    internal_static_catalog_games_colorbynumber_importrevamp_PhotosPermissionRequested_fieldAccessorTable =
      new GeneratedMessageV3.FieldAccessorTable(
        internal_static_catalog_games_colorbynumber_importrevamp_PhotosPermissionRequested_descriptor,
        new String[] { });
    internal_static_catalog_games_colorbynumber_importrevamp_PhotosPermissionAllowed_descriptor =
      getDescriptor().getMessageTypes().get(10);
    // Same single field name as CameraPermissionAllowed, so both messages are read through
    // identically named accessors even though each table binds to its own class.
    internal_static_catalog_games_colorbynumber_importrevamp_PhotosPermissionAllowed_fieldAccessorTable =
      new GeneratedMessageV3.FieldAccessorTable(
        internal_static_catalog_games_colorbynumber_importrevamp_PhotosPermissionAllowed_descriptor,
        new String[] { "AcceptanceOrigin", });
    internal_static_catalog_games_colorbynumber_importrevamp_PhotosPermissionDenied_descriptor =
      getDescriptor().getMessageTypes().get(11);
    internal_static_catalog_games_colorbynumber_importrevamp_PhotosPermissionDenied_fieldAccessorTable =
      new GeneratedMessageV3.FieldAccessorTable(
        internal_static_catalog_games_colorbynumber_importrevamp_PhotosPermissionDenied_descriptor,
        new String[] { });
    internal_static_catalog_games_colorbynumber_importrevamp_ImageSelected_descriptor =
      getDescriptor().getMessageTypes().get(12);
    // PhotoLibrarySlot becomes getPhotoLibrarySlot and related methods once bound. A misspelling
    // here surfaces only at binding time, when the reflective method lookup fails.
    internal_static_catalog_games_colorbynumber_importrevamp_ImageSelected_fieldAccessorTable =
      new GeneratedMessageV3.FieldAccessorTable(
        internal_static_catalog_games_colorbynumber_importrevamp_ImageSelected_descriptor,
        new String[] { "PhotoLibrarySlot", });
    internal_static_catalog_games_colorbynumber_importrevamp_ImageEditCompleted_descriptor =
      getDescriptor().getMessageTypes().get(13);
    internal_static_catalog_games_colorbynumber_importrevamp_ImageEditCompleted_fieldAccessorTable =
      new GeneratedMessageV3.FieldAccessorTable(
        internal_static_catalog_games_colorbynumber_importrevamp_ImageEditCompleted_descriptor,
        new String[] { });
    internal_static_catalog_games_colorbynumber_importrevamp_GalleryClosed_descriptor =
      getDescriptor().getMessageTypes().get(14);
    // NPhotos keeps the capital N before Photos, so the bound getter is getNPhotos; the name must
    // match the message class's method exactly, letter case included.
    internal_static_catalog_games_colorbynumber_importrevamp_GalleryClosed_fieldAccessorTable =
      new GeneratedMessageV3.FieldAccessorTable(
        internal_static_catalog_games_colorbynumber_importrevamp_GalleryClosed_descriptor,
        new String[] { "NPhotos", });
    internal_static_catalog_games_colorbynumber_importrevamp_ImageEditCancelled_descriptor =
      getDescriptor().getMessageTypes().get(15);
    internal_static_catalog_games_colorbynumber_importrevamp_ImageEditCancelled_fieldAccessorTable =
      new GeneratedMessageV3.FieldAccessorTable(
        internal_static_catalog_games_colorbynumber_importrevamp_ImageEditCancelled_descriptor,
        new String[] { });
    internal_static_catalog_games_colorbynumber_importrevamp_RetakeButtonPressed_descriptor =
      getDescriptor().getMessageTypes().get(16);
    internal_static_catalog_games_colorbynumber_importrevamp_RetakeButtonPressed_fieldAccessorTable =
      new GeneratedMessageV3.FieldAccessorTable(
        internal_static_catalog_games_colorbynumber_importrevamp_RetakeButtonPressed_descriptor,
        new String[] { });
    internal_static_catalog_games_colorbynumber_importrevamp_BackButtonPressed_descriptor =
      getDescriptor().getMessageTypes().get(17);
    internal_static_catalog_games_colorbynumber_importrevamp_BackButtonPressed_fieldAccessorTable =
      new GeneratedMessageV3.FieldAccessorTable(
        internal_static_catalog_games_colorbynumber_importrevamp_BackButtonPressed_descriptor,
        new String[] { });
    internal_static_catalog_games_colorbynumber_importrevamp_CameraChosen_descriptor =
      getDescriptor().getMessageTypes().get(18);
    internal_static_catalog_games_colorbynumber_importrevamp_CameraChosen_fieldAccessorTable =
      new GeneratedMessageV3.FieldAccessorTable(
        internal_static_catalog_games_colorbynumber_importrevamp_CameraChosen_descriptor,
        new String[] { });
    internal_static_catalog_games_colorbynumber_importrevamp_CameraRotated_descriptor =
      getDescriptor().getMessageTypes().get(19);
    // The Camera name repeats for PictureTaken and CameraRetakePressed below. Each table still
    // binds to its own message class, so the shared name creates no link between those types.
    internal_static_catalog_games_colorbynumber_importrevamp_CameraRotated_fieldAccessorTable =
      new GeneratedMessageV3.FieldAccessorTable(
        internal_static_catalog_games_colorbynumber_importrevamp_CameraRotated_descriptor,
        new String[] { "Camera", });
    internal_static_catalog_games_colorbynumber_importrevamp_PictureTaken_descriptor =
      getDescriptor().getMessageTypes().get(20);
    internal_static_catalog_games_colorbynumber_importrevamp_PictureTaken_fieldAccessorTable =
      new GeneratedMessageV3.FieldAccessorTable(
        internal_static_catalog_games_colorbynumber_importrevamp_PictureTaken_descriptor,
        new String[] { "Camera", });
    internal_static_catalog_games_colorbynumber_importrevamp_CameraRetakePressed_descriptor =
      getDescriptor().getMessageTypes().get(21);
    internal_static_catalog_games_colorbynumber_importrevamp_CameraRetakePressed_fieldAccessorTable =
      new GeneratedMessageV3.FieldAccessorTable(
        internal_static_catalog_games_colorbynumber_importrevamp_CameraRetakePressed_descriptor,
        new String[] { "Camera", });
    internal_static_catalog_games_colorbynumber_importrevamp_PaintStartPressed_descriptor =
      getDescriptor().getMessageTypes().get(22);
    // Last table; ImageOrigin is the single name for PaintStartPressed, the 23rd message type set
    // up in this block.
    internal_static_catalog_games_colorbynumber_importrevamp_PaintStartPressed_fieldAccessorTable =
      new GeneratedMessageV3.FieldAccessorTable(
        internal_static_catalog_games_colorbynumber_importrevamp_PaintStartPressed_descriptor,
        new String[] { "ImageOrigin", });
    // Reads the dependency's descriptor and discards the result, so its only effect is to make
    // sure the CbnCommonTypesProto class has been initialized by the time this class finishes
    // initializing.
    CbnCommonTypesProto.getDescriptor();
  }
}
