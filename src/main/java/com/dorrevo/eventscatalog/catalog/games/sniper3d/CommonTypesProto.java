/*
 * Holds the Protocol Buffers file descriptor for the CityMissionLevel, WeaponUsed and GearUsed
 * message types, and builds their reflection metadata when the class loads. The first static block
 * parses the serialized descriptor into a FileDescriptor. The second block takes each message type
 * by position and pairs it with the field names used for reflective access. The blocks run in
 * source order, so getDescriptor() already returns a built descriptor when the second block calls
 * it.
 */
package com.dorrevo.eventscatalog.catalog.games.sniper3d;

import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;

public final class CommonTypesProto {

    /**
     * Private so the class is never instantiated; it is used only through its static members.
     */
    private CommonTypesProto() {}

    /**
     * The body is empty, so registering against this file adds nothing to the registry.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        // The cast picks the ExtensionRegistryLite overload; without it the call would resolve to
        // this same method and recurse until the stack overflows.
        registerAllExtensions(
                (ExtensionRegistryLite) registry);
    }

    private static com.google.protobuf.Descriptors.FileDescriptor
            descriptor;

    static {
        // The serialized descriptor is written as concatenated literals that form a single array
        // element, which the library reassembles before parsing.
        String[] descriptorData = {
                "\n)catalog/games/sniper3d/common_types.p" +
                        "roto\022\026catalog.games.sniper3d\"\217\001\n\020CityMis" +
                        "sionLevel\022\014\n\004city\030\001 \001(\003\022\021\n\tcity_name\030\002 \001" +
                        "(\t\022\024\n\014mission_type\030\003 \001(\t\022\025\n\rmission_leve" +
                        "l\030\004 \001(\003\022\024\n\014mission_code\030\005 \001(\t\022\027\n\017repetit" +
                        "ion_type\030\006 \001(\t\"D\n\nWeaponUsed\022\n\n\002id\030\001 \001(\t" +
                        "\022\014\n\004name\030\002 \001(\t\022\016\n\006damage\030\003 \001(\003\022\014\n\004tier\030\004 " +
                        "\001(\t\"\032\n\010GearUsed\022\016\n\006rating\030\001 \001(\003B\274\001\n0com" +
                        ".dorrevo.eventscatalog.catalog.game" +
                        "s.sniper3dB\020CommonTypesProtoP\001ZUgitlab.g" +
                        "ames.example/eventscatalog/eventscatalog" +
                        "-proto/lang/go/catalog/games/sniper3d\242\002" +
                        "\003CGS\252\002\026Catalog.Games.Sniper3db\006proto3"
        };
        // The empty dependency array means no other file descriptor is needed to resolve the types
        // declared here.
        descriptor = com.google.protobuf.Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new com.google.protobuf.Descriptors.FileDescriptor[]{
                        });
    }

    /**
     * Returns the descriptor assigned in the static block above; it is non-null once class
     * initialization has finished.
     */
    public static com.google.protobuf.Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }

    /**
     * These fields are package-private so other classes in this package can reach each message's
     * descriptor and its accessor table.
     */
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_catalog_games_sniper3d_CityMissionLevel_descriptor;
    static final
            com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_catalog_games_sniper3d_CityMissionLevel_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_catalog_games_sniper3d_WeaponUsed_descriptor;
    static final
            com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_catalog_games_sniper3d_WeaponUsed_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_catalog_games_sniper3d_GearUsed_descriptor;
    static final
            com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_catalog_games_sniper3d_GearUsed_fieldAccessorTable;
    static {
        // Index 0 is the first message type in the serialized descriptor, so these indices only
        // hold while the message order in descriptorData stays the same.
        internal_static_catalog_games_sniper3d_CityMissionLevel_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // The names are matched by position to the descriptor's fields, so the array needs one
        // entry per field in field order; they are used to find accessors such as getCityName
        // reflectively.
        internal_static_catalog_games_sniper3d_CityMissionLevel_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_catalog_games_sniper3d_CityMissionLevel_descriptor,
                new String[]{ "City", "CityName", "MissionType", "MissionLevel", "MissionCode", "RepetitionType", });
        internal_static_catalog_games_sniper3d_WeaponUsed_descriptor =
                getDescriptor().getMessageTypes().get(1);
        internal_static_catalog_games_sniper3d_WeaponUsed_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_catalog_games_sniper3d_WeaponUsed_descriptor,
                new String[]{ "Id", "Name", "Damage", "Tier", });
        // GearUsed has a single field, so its name array holds just "Rating".
        internal_static_catalog_games_sniper3d_GearUsed_descriptor =
                getDescriptor().getMessageTypes().get(2);
        internal_static_catalog_games_sniper3d_GearUsed_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_catalog_games_sniper3d_GearUsed_descriptor,
                new String[]{ "Rating", });
    }

}
