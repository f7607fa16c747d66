/*
 * Holds the Protocol Buffers file descriptor for the EconomyTransaction message and builds its
 * reflection metadata when the class loads. Its map fields CurrencySpent and CurrencyGained are
 * backed by nested entry types, and its UserProperties field uses google.protobuf.Struct. For that
 * reason the descriptor is built with StructProto's descriptor as a dependency. The second static
 * block then resolves the top-level and nested message descriptors and their accessor tables from
 * the built file, and it relies on the first block having already run.
 */
package com.dorrevo.eventscatalog.catalog.games.sniper3d;

import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;

public final class EconomyTransactionProto {

    /**
     * Private so the class serves only as a static holder.
     */
    private EconomyTransactionProto() {}

    /**
     * The body is empty, so registering this file adds nothing to the registry.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        // Casting to ExtensionRegistryLite calls the other overload; without the cast this method
        // would call itself endlessly.
        registerAllExtensions(
                (ExtensionRegistryLite) registry);
    }

    private static com.google.protobuf.Descriptors.FileDescriptor
            descriptor;

    static {
        // The serialized descriptor is split across concatenated literals that form one array
        // element, which the library parses as a whole.
        String[] descriptorData = {
                "\n0catalog/games/sniper3d/economy_transac" +
                        "tion.proto\022\026catalog.games.sniper3d\032\034goog" +
                        "le/protobuf/struct.proto\"\376\004\n\022EconomyTrans" +
                        "action\022\036\n\026economy_transaction_id\030\001 \001(\t\022\035" +
                        "\n\025transaction_cost_type\030\002 \001(\t\022\032\n\022transac" +
                        "tion_source\030\003 \001(\t\022\024\n\014feature_name\030\004 \001(\t\022" +
                        "\026\n\016feature_action\030\005 \001(\t\022U\n\016currency_spen" +
                        "t\030\006 \003(\0132=.catalog.games.sniper3d.Economy" +
                        "Transaction.CurrencySpentEntry\022W\n\017curren" +
                        "cy_gained\030\007 \003(\0132>.catalog.games.sniper3d" +
                        ".EconomyTransaction.CurrencyGainedEntry\022" +
                        "\032\n\022item_received_type\030\010 \001(\t\022\032\n\022item_rece" +
                        "ived_name\030\t \001(\t\022\035\n\025upgrade_received_type" +
                        "\030\n \001(\t\022\035\n\025upgrade_received_name\030\013 \001(\t\022\032\n" +
                        "\022iap_transaction_id\030\014 \001(\t\0220\n\017user_proper" +
                        "ties\030\r \001(\0132\027.google.protobuf.Struct\0324\n\022Cu" +
                        "rrencySpentEntry\022\013\n\003key\030\001 \001(\t\022\r\n\005value\030\002" +
                        " \001(\003:\0028\001\0325\n\023CurrencyGainedEntry\022\013\n\003key\030\001" +
                        " \001(\t\022\r\n\005value\030\002 \001(\003:\0028\001B\310\001\n5com.topfreeg" +
                        "ames.eventscatalog.catalog.games.sniper3" +
                        "dB\027EconomyTransactionProtoP\001ZUgitlab.games" +
                        ".example/eventscatalog/eventscatalog-pr" +
                        "oto/lang/go/catalog/games/sniper3d\242\002\003CG" +
                        "S\252\002\026Catalog.Games.Sniper3db\006proto3"
        };
        // StructProto's descriptor is supplied so the Struct type referenced by UserProperties can
        // be resolved; if it is left out, building this descriptor cannot link that field.
        descriptor = com.google.protobuf.Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new com.google.protobuf.Descriptors.FileDescriptor[]{
                                com.google.protobuf.StructProto.getDescriptor(),
                        });
    }

    /**
     * Returns the descriptor built in the static block; other classes read the message descriptors
     * from it by index.
     */
    public static com.google.protobuf.Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }

    /**
     * Package-private so classes in this package can reach the message's descriptor and accessor
     * table without reflection lookups.
     */
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_catalog_games_sniper3d_EconomyTransaction_descriptor;
    static final
            com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_catalog_games_sniper3d_EconomyTransaction_fieldAccessorTable;
    /**
     * Each map field is described as a nested entry message with a key and a value, so each map
     * needs its own descriptor and accessor table.
     */
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_catalog_games_sniper3d_EconomyTransaction_CurrencySpentEntry_descriptor;
    static final
            com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_catalog_games_sniper3d_EconomyTransaction_CurrencySpentEntry_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_catalog_games_sniper3d_EconomyTransaction_CurrencyGainedEntry_descriptor;
    static final
            com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_catalog_games_sniper3d_EconomyTransaction_CurrencyGainedEntry_fieldAccessorTable;
    static {
        // EconomyTransaction is the only top-level message here, so it sits at index 0.
        internal_static_catalog_games_sniper3d_EconomyTransaction_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // The thirteen names must match the descriptor's fields one for one in field order;
        // CurrencySpent and CurrencyGained are map fields and UserProperties is the Struct field.
        internal_static_catalog_games_sniper3d_EconomyTransaction_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_catalog_games_sniper3d_EconomyTransaction_descriptor,
                new String[]{ "EconomyTransactionId", "TransactionCostType", "TransactionSource", "FeatureName", "FeatureAction", "CurrencySpent", "CurrencyGained", "ItemReceivedType", "ItemReceivedName", "UpgradeReceivedType", "UpgradeReceivedName", "IapTransactionId", "UserProperties", });
        // Nested types are indexed in declaration order: 0 is the currency-spent entry and 1 is
        // the currency-gained entry, so reordering them in descriptorData would swap these
        // descriptors.
        internal_static_catalog_games_sniper3d_EconomyTransaction_CurrencySpentEntry_descriptor =
                internal_static_catalog_games_sniper3d_EconomyTransaction_descriptor.getNestedTypes().get(0);
        // Map entry messages always have exactly the two fields Key and Value.
        internal_static_catalog_games_sniper3d_EconomyTransaction_CurrencySpentEntry_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_catalog_games_sniper3d_EconomyTransaction_CurrencySpentEntry_descriptor,
                new String[]{ "Key", "Value", });
        internal_static_catalog_games_sniper3d_EconomyTransaction_CurrencyGainedEntry_descriptor =
                internal_static_catalog_games_sniper3d_EconomyTransaction_descriptor.getNestedTypes().get(1);
        internal_static_catalog_games_sniper3d_EconomyTransaction_CurrencyGainedEntry_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_catalog_games_sniper3d_EconomyTransaction_CurrencyGainedEntry_descriptor,
                new String[]{ "Key", "Value", });
        // The result is discarded; the call only forces StructProto to finish initializing before
        // messages in this file use the Struct type.
        com.google.protobuf.StructProto.getDescriptor();
    }

}
