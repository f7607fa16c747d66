package com.dorrevo.eventscatalog.catalog.games.tennisclash.metagame;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

public final class ClubSlamRewardsClickedProto {
    private ClubSlamRewardsClickedProto() {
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
            "\nBcatalog/games/tennisclash/metagame/club_slam_rewards_clicked.proto\u0012\"catalog" +
                    ".games.tennisclash.metagame\u001a7catalog/games/tennisclash/metagame/club_" +
                    "slam_info.proto\u001a4catalog/games/tennisclash/metagame/player_info.proto\"" +
                    "\u00d8\u0001\n" +
                    "\u0016ClubSlamRewardsClicked\u0012C\n" +
                    "\u000bplayer_info\u0018\u0001 \u0001(\u000b2..catalog.games.tennisclash.metagame.PlayerInfo\u0012G\n\r" +
                    "clubslam_info\u0018\u0002 \u0001(\u000b20.catalog.games.tennisclash.metagame.ClubSlamInfo\u0012\u0018\n" +
                    "\u0010ranking_position\u0018\u0003 \u0001(\u0003\u0012\u0016\n" +
                    "\u000ecurrent_result\u0018\u0004 \u0001(\tB\u00ec\u0001\n" +
                    "<com.dorrevo.eventscatalog.catalog.games.tennisclash.metaga" +
                    "meB\u001bClubSlamRewardsClickedProtoP\u0001Zagit.acmeplay.example/eventscat" +
                    "alog/eventscatalog-proto/lang/go/catalog/games/tennisclash/metagame\u00a2" +
                    "\u0002\u0004CGTM\u00aa\u0002\"Catalog.Games.Tennisclash.Metagameb\u0006proto3"
    }, new Descriptors.FileDescriptor[]{
            ClubSlamInfoProto.getDescriptor(),
            PlayerInfoProto.getDescriptor(),
    });

    static {
        // forcing to initialize loaded proto files
        ClubSlamInfoProto.getDescriptor();
        PlayerInfoProto.getDescriptor();
    }

    static final Descriptors.Descriptor internal_static_catalog_games_tennisclash_metagame_ClubSlamRewardsClicked_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_catalog_games_tennisclash_metagame_ClubSlamRewardsClicked_fieldAccessorTable;

    static {
        internal_static_catalog_games_tennisclash_metagame_ClubSlamRewardsClicked_descriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_catalog_games_tennisclash_metagame_ClubSlamRewardsClicked_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_catalog_games_tennisclash_metagame_ClubSlamRewardsClicked_descriptor, new String[]{"PlayerInfo", "ClubslamInfo", "RankingPosition", "CurrentResult"});
    }
}
