package com.dorrevo.eventscatalog.catalog.games.tennisclash.metagame;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

public final class ClubSlamRefreshedResultsProto {
    private ClubSlamRefreshedResultsProto() {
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
            "\nDcatalog/games/tennisclash/metagame/club_slam_refreshed_results.proto\u0012\"cata" +
                    "log.games.tennisclash.metagame\u001a7catalog/games/tennisclash/metagame/c" +
                    "lub_slam_info.proto\u001a4catalog/games/tennisclash/metagame/player_info.pr" +
                    "oto\"\u00a8\u0001\n" +
                    "\u0018ClubSlamRefreshedResults\u0012C\n" +
                    "\u000bplayer_info\u0018\u0001 \u0001(\u000b2..catalog.games.tennisclash.metagame.PlayerInfo\u0012G\n\r" +
                    "clubslam_info\u0018\u0002 \u0001(\u000b20.catalog.games.tennisclash.metagame.ClubSlamInfoB\u00ee" +
                    "\u0001\n" +
                    "<com.dorrevo.eventscatalog.catalog.games.tennisclash.metaga" +
                    "meB\u001dClubSlamRefreshedResultsProtoP\u0001Zagit.acmeplay.example/events" +
                    "catalog/eventscatalog-proto/lang/go/catalog/games/tennisclash/metagame" +
                    "\u00a2\u0002\u0004CGTM\u00aa\u0002\"Catalog.Games.Tennisclash.Metagameb\u0006proto3"
    }, new Descriptors.FileDescriptor[]{
            ClubSlamInfoProto.getDescriptor(),
            PlayerInfoProto.getDescriptor(),
    });

    static {
        // forcing to initialize loaded proto files
        ClubSlamInfoProto.getDescriptor();
        PlayerInfoProto.getDescriptor();
    }

    static final Descriptors.Descriptor internal_static_catalog_games_tennisclash_metagame_ClubSlamRefreshedResults_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_catalog_games_tennisclash_metagame_ClubSlamRefreshedResults_fieldAccessorTable;

    static {
        internal_static_catalog_games_tennisclash_metagame_ClubSlamRefreshedResults_descriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_catalog_games_tennisclash_metagame_ClubSlamRefreshedResults_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_catalog_games_tennisclash_metagame_ClubSlamRefreshedResults_descriptor, new String[]{"PlayerInfo", "ClubslamInfo"});
    }
}
