package com.dorrevo.eventscatalog.catalog.games.tennisclash.academy;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.dorrevo.eventscatalog.catalog.games.tennisclash.metagame.PlayerInfoProto;
import com.dorrevo.eventscatalog.catalog.games.tennisclash.metagame.SignatureMoveProto;

public final class EnterAcademyMainScreenProto {
    private EnterAcademyMainScreenProto() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    private static Descriptors.FileDescriptor descriptor;

    static {
        // Serialized file descriptor of enter_academy_main_screen.proto
        String[] descriptorData = {
                "\n" + "Acatalog/games/tennisclash/academy/enter_academy_main_screen.proto\u0012!catalog.games.tennisclash.academy\u001a4catalog/games/tennisclash/metagame/player_info.proto\u001a7catalog/games/tennisclash/metagame/signature_move.proto\"\u00b8\u0002\n" +
                        "\u0016EnterAcademyMainScreen\u0012C\n" +
                        "\u000bplayer_info\u0018\u0001 \u0001(\u000b2..catalog.games.tennisclash.metagame.PlayerInfo\u0012\u0017\n" +
                        "\u000facademy_tickets\u0018\u0002 \u0001(\u0003\u0012*\n" +
                        "\"academy_buy_tickets_button_enabled\u0018\u0003 \u0001(\b\u0012\u0019\n" +
                        "\u0011academy_season_id\u0018\u0004 \u0001(\t\u0012\"\n" +
                        "\u001aacademy_featured_character\u0018\u0005 \u0001(\t\u0012U\n" +
                        "\u001aall_player_signature_moves\u0018\u0006 \u0003(\u000b21.catalog.games.tennisclash.metagame.SignatureMoveB\u00ee\u0001\n" +
                        "@com.dorrevo.eventscatalog.catalog.games.tennisclash.academyB\u001bEnterAcademyMainScreenProtoP\u0001Z`git.codehost.example/eventscatalog/eventscatalog-proto/lang/go/catalog/games/tennisclash/academy\u00a2\u0002\u0004CGTA\u00aa\u0002!Catalog.Games.Tennisclash.Academyb\u0006proto3"
        };

        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[] {
                    PlayerInfoProto.getDescriptor(),
                    SignatureMoveProto.getDescriptor(),
                });
    }

    static final Descriptors.Descriptor internal_static_catalog_games_tennisclash_academy_EnterAcademyMainScreen_descriptor =
            getDescriptor().getMessageTypes().get(0);

    static final GeneratedMessageV3.FieldAccessorTable internal_static_catalog_games_tennisclash_academy_EnterAcademyMainScreen_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
            internal_static_catalog_games_tennisclash_academy_EnterAcademyMainScreen_descriptor,
            new String[] { 
                    "PlayerInfo",
                    "AcademyTickets",
                    "AcademyBuyTicketsButtonEnabled",
                    "AcademySeasonId",
                    "AcademyFeaturedCharacter",
                    "AllPlayerSignatureMoves"
    });

    static {
        PlayerInfoProto.getDescriptor();
        SignatureMoveProto.getDescriptor();
    }
}
