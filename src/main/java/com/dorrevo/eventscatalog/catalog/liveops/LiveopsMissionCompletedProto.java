/*
 * Builds the schema description for a mission-completed message, its four key/value map entry
 * types, and an event-info message with its own map entry type, once, when the class loads. The
 * static block parses the embedded serialized description, then looks up each message type by its
 * position. Each type is paired with a field accessor table that names its fields. The resulting
 * package-private descriptor and table fields are visible to the rest of the package.
 * getDescriptor exposes the whole file description.
 */
package com.dorrevo.eventscatalog.catalog.liveops;

public final class LiveopsMissionCompletedProto {
  /**
   * The private constructor means instances cannot be made, so every member here is reached
   * statically.
   */
  private LiveopsMissionCompletedProto() {}
  /**
   * The cast to the lite registry type selects the other overload; without it this call would
   * resolve to itself and recurse until the stack overflows.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * The body is empty, so calling either overload leaves the registry unchanged.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * Static initialization finishes before any static method can run, so a normal return from here
   * always sees the descriptor that the static block assigned.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }

  /**
   * Descriptor and accessor table for the first top-level message type; both are assigned once in
   * the static block and never reassigned.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_catalog_liveops_LiveOpsMissionCompleted_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_catalog_liveops_LiveOpsMissionCompleted_fieldAccessorTable;
  /**
   * Each map-valued field has its own entry type, and each entry type gets its own descriptor and
   * accessor table, just like a top-level message.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_catalog_liveops_LiveOpsMissionCompleted_PlayerResultsEntry_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_catalog_liveops_LiveOpsMissionCompleted_PlayerResultsEntry_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_catalog_liveops_LiveOpsMissionCompleted_PrizesEntry_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_catalog_liveops_LiveOpsMissionCompleted_PrizesEntry_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_catalog_liveops_LiveOpsMissionCompleted_MissionInfoEntry_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_catalog_liveops_LiveOpsMissionCompleted_MissionInfoEntry_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_catalog_liveops_LiveOpsMissionCompleted_MetadataEntry_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_catalog_liveops_LiveOpsMissionCompleted_MetadataEntry_fieldAccessorTable;
  /**
   * Descriptor and accessor table for the second top-level message type, looked up at index 1.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_catalog_liveops_EventInfo_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_catalog_liveops_EventInfo_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_catalog_liveops_EventInfo_AdditionalInfoEntry_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_catalog_liveops_EventInfo_AdditionalInfoEntry_fieldAccessorTable;

  /**
   * This is the only field that is not final, since it is assigned inside the static block after
   * parsing.
   */
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // The serialized description is split across concatenated literals only for line length. Its
    // bytes must stay exact, because any hand edit breaks parsing or mismatches the positional
    // lookups below.
    String[] descriptorData = {
      "\n/catalog/liveops/liveops_mission_completed" +
      ".proto\022\017catalog.liveops\"\311\004\n\027LiveOpsMissi" +
      "onCompleted\022.\n\nevent_info\030\001 \001(\0132\032.catalo" +
      "g.liveops.EventInfo\022S\n\016player_results\030\002 " +
      "\003(\0132;.catalog.liveops.LiveOpsMissionCompl" +
      "eted.PlayerResultsEntry\022D\n\006prizes\030\003 \003(\0132" +
      "4.catalog.liveops.LiveOpsMissionCompleted" +
      ".PrizesEntry\022O\n\014mission_info\030\004 \003(\01329.cata" +
      "log.liveops.LiveOpsMissionCompleted.MissionInfoEntry\022H\n\010metadata\030" +
      "\005 \003(\01326.catalog.liveops.LiveOpsMissionCo" +
      "mpleted.MetadataEntry\0324\n\022PlayerResultsEnt" +
      "ry\022\013\n\003key\030\001 \001(\t\022\r\n\005value\030\002 \001(\t:\0028\001\032-\n\013Pri" +
      "zesEntry\022\013\n\003key\030\001 \001(\t\022\r\n\005value\030\002 \001(\001:\0028\001" +
      "\0322\n\020MissionInfoEntry\022\013\n\003key\030\001 \001(\t\022\r\n\005valu" +
      "e\030\002 \001(\t:\0028\001\032/\n\rMetadataEntry\022\013\n\003key\030\001 \001(" +
      "\t\022\r\n\005value\030\002 \001(\t:\0028\001\"\335\001\n\tEventInfo\022\014\n\004na" +
      "me\030\001 \001(\t\022\020\n\010event_id\030\002 \001(\t\022\030\n\020event_star" +
      "t_time\030\003 \001(\003\022\026\n\016event_end_time\030\004 \001(\003\022G\n\017" +
      "additional_info\030\005 \003(\0132..catalog.liveops." +
      "EventInfo.AdditionalInfoEntry\0325\n\023Additio" +
      "nalInfoEntry\022\013\n\003key\030\001 \001(\t\022\r\n\005value\030\002 \001(\t" +
      ":\0028\001B\263\001\n)com.dorrevo.eventscatalog.c" +
      "atalog.liveopsB\034LiveopsMissionCompletedP" +
      "rotoP\001ZNsrc.internal.example/eventscatal" +
      "og/eventscatalog-proto/lang/go/catalog/l" +
      "iveops\242\002\003CLX\252\002\017Catalog.Liveopsb\006proto3"
    };
    // An empty dependency array is passed, so the description must not refer to types from other
    // files. Any exception thrown while building surfaces to callers as
    // ExceptionInInitializerError, and the class then stays unusable.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        });
    // Top-level types are fetched by declaration position, so reordering the schema silently
    // shifts which descriptor each field holds.
    internal_static_catalog_liveops_LiveOpsMissionCompleted_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The accessor table resolves getters and setters reflectively from these property names, one
    // per field in field order; here "EventInfo" pairs with field 1 and "Metadata" with field 5.
    internal_static_catalog_liveops_LiveOpsMissionCompleted_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_catalog_liveops_LiveOpsMissionCompleted_descriptor,
        new String[] { "EventInfo", "PlayerResults", "Prizes", "MissionInfo", "Metadata", });
    // Nested types 0 through 3 are the map entry types, in the order player results, prizes,
    // mission info and metadata; each has exactly two fields.
    internal_static_catalog_liveops_LiveOpsMissionCompleted_PlayerResultsEntry_descriptor =
      internal_static_catalog_liveops_LiveOpsMissionCompleted_descriptor.getNestedTypes().get(0);
    // Every map entry type exposes the same two properties, Key and Value, in that order.
    internal_static_catalog_liveops_LiveOpsMissionCompleted_PlayerResultsEntry_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_catalog_liveops_LiveOpsMissionCompleted_PlayerResultsEntry_descriptor,
        new String[] { "Key", "Value", });
    // The prizes entry is nested type 1; its table uses the same Key/Value property names.
    internal_static_catalog_liveops_LiveOpsMissionCompleted_PrizesEntry_descriptor =
      internal_static_catalog_liveops_LiveOpsMissionCompleted_descriptor.getNestedTypes().get(1);
    internal_static_catalog_liveops_LiveOpsMissionCompleted_PrizesEntry_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_catalog_liveops_LiveOpsMissionCompleted_PrizesEntry_descriptor,
        new String[] { "Key", "Value", });
    // The mission-info entry is nested type 2.
    internal_static_catalog_liveops_LiveOpsMissionCompleted_MissionInfoEntry_descriptor =
      internal_static_catalog_liveops_LiveOpsMissionCompleted_descriptor.getNestedTypes().get(2);
    internal_static_catalog_liveops_LiveOpsMissionCompleted_MissionInfoEntry_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_catalog_liveops_LiveOpsMissionCompleted_MissionInfoEntry_descriptor,
        new String[] { "Key", "Value", });
    // The metadata entry is nested type 3, the last nested type of the first message.
    internal_static_catalog_liveops_LiveOpsMissionCompleted_MetadataEntry_descriptor =
      internal_static_catalog_liveops_LiveOpsMissionCompleted_descriptor.getNestedTypes().get(3);
    internal_static_catalog_liveops_LiveOpsMissionCompleted_MetadataEntry_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_catalog_liveops_LiveOpsMissionCompleted_MetadataEntry_descriptor,
        new String[] { "Key", "Value", });
    internal_static_catalog_liveops_EventInfo_descriptor =
      getDescriptor().getMessageTypes().get(1);
    // Five property names, one for each field of the event message, listed in field order.
    internal_static_catalog_liveops_EventInfo_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_catalog_liveops_EventInfo_descriptor,
        new String[] { "Name", "EventId", "EventStartTime", "EventEndTime", "AdditionalInfo", });
    // Additional info is the event message's only nested type, so it is looked up at index 0.
    internal_static_catalog_liveops_EventInfo_AdditionalInfoEntry_descriptor =
      internal_static_catalog_liveops_EventInfo_descriptor.getNestedTypes().get(0);
    // This is the last table built, so every descriptor and table field is assigned once the
    // static block completes.
    internal_static_catalog_liveops_EventInfo_AdditionalInfoEntry_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_catalog_liveops_EventInfo_AdditionalInfoEntry_descriptor,
        new String[] { "Key", "Value", });
  }
}
