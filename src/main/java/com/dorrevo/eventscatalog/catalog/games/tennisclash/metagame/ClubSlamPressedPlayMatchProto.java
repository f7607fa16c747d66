package com.dorrevo.eventscatalog.catalog.games.tennisclash.metagame;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

public final class ClubSlamPressedPlayMatchProto {
    private ClubSlamPressedPlayMatchProto() {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{
            "\nEcatalog/games/tennisclash/metagame/club_slam_pressed_play_match.proto\u0012\"catalo" +
                    "g.games.tennisclash.metagame\u001a7catalog/games/tennisclash/metagame/clu" +
                    "b_slam_info.proto\u001a4catalog/games/tennisclash/metagame/player_deck.prot" +
                    "o\u001a4catalog/games/tennisclash/metagame/player_info.proto\"\u00cf\u0002\n" +
                    "\u0018ClubSlamPressedPlayMatch\u0012C\n" +
                    "\u000bplayer_info\u0018\u0001 \u0001(\u000b2..catalog.games.tennisclash.metagame.PlayerInfo\u0012G\n\r" +
                    "clubslam_info\u0018\u0002 \u0001(\u000b20.catalog.games.tennisclash.metagame.ClubSlamInfo\u0012\r\n" +
                    "\u0005court\u0018\u0003 \u0001(\t\u0012\u0014\n" +
                    "\fis_try_again\u0018\u0004 \u0001(\u0003\u0012\u0018\n" +
                    "\u0010try_again_number\u0018\u0005 \u0001(\u0003\u0012\r\n" +
                    "\u0005price\u0018\u0006 \u0001(\u0003\u0012\u0012\n\n" +
                    "successful\u0018\u0007 \u0001(\u0003\u0012C\n" +
                    "\u000bplayer_deck\u0018\b \u0001(\u000b2..catalog.games.tennisclash.metagame.PlayerDeckB\u00ee" +
                    "\u0001\n" +
                    "<com.dorrevo.eventscatalog.catalog.games.tennisclash.metaga" +
                    "meB\u001dClubSlamPressedPlayMatchProtoP\u0001Zagit.acmeplay.example/events" +
                    "catalog/eventscatalog-proto/lang/go/catalog/games/tennisclash/metagame" +
                    "\u00a2\u0002\u0004CGTM\u00aa\u0002\"Catalog.Games.Tennisclash.Metagameb\u0006proto3"
    }, new Descriptors.FileDescriptor[]{
            ClubSlamInfoProto.getDescriptor(),
            PlayerDeckProto.getDescriptor(),
            PlayerInfoProto.getDescriptor(),
    });

    static {
        // forcing to initialize loaded proto files
        ClubSlamInfoProto.getDescriptor();
        PlayerDeckProto.getDescriptor();
        PlayerInfoProto.getDescriptor();
    }

    static final Descriptors.Descriptor internal_static_catalog_games_tennisclash_metagame_ClubSlamPressedPlayMatch_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_catalog_games_tennisclash_metagame_ClubSlamPressedPlayMatch_fieldAccessorTable;

    static {
        internal_static_catalog_games_tennisclash_metagame_ClubSlamPressedPlayMatch_descriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_catalog_games_tennisclash_metagame_ClubSlamPressedPlayMatch_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_catalog_games_tennisclash_metagame_ClubSlamPressedPlayMatch_descriptor, new String[]{"PlayerInfo", "ClubslamInfo", "Court", "IsTryAgain", "TryAgainNumber", "Price", "Successful", "PlayerDeck"});
    }
}
