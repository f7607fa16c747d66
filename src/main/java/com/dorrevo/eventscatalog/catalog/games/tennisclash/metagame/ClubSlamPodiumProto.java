package com.dorrevo.eventscatalog.catalog.games.tennisclash.metagame;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

public final class ClubSlamPodiumProto {
    private ClubSlamPodiumProto() {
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
            "\n9catalog/games/tennisclash/metagame/club_slam_podium.proto\u0012\"catalog.games.tenn" +
                    "isclash.metagame\"n\n\u000eClubSlamPodium\u0012\u0013\n\u000bslam_points\u0018\u0001 \u0001(" +
                    "\u0003\u0012\u0017\n\u000freward_bag_type\u0018\u0002 \u0001(\t\u0012\f\n\u0004rank\u0018\u0003 \u0001(" +
                    "\u0003\u0012\u000f\n\u0007deleted\u0018\u0004 \u0001(\u0003\u0012\u000f\n\u0007club_id\u0018\u0005 \u0001(" +
                    "\tB\u00e4\u0001\n" +
                    "<com.dorrevo.eventscatalog.catalog.games.tennisclash.metagameB\u0013ClubSlamPo" +
                    "diumProtoP\u0001Zagit.acmeplay.example/eventscatalog/eventscatalog-prot" +
                    "o/lang/go/catalog/games/tennisclash/metagame\u00a2\u0002\u0004CGTM\u00aa\u0002\"Catalog" +
                    ".Games.Tennisclash.Metagameb\u0006proto3"
    }, new Descriptors.FileDescriptor[]{
    });
    static final Descriptors.Descriptor internal_static_catalog_games_tennisclash_metagame_ClubSlamPodium_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_catalog_games_tennisclash_metagame_ClubSlamPodium_fieldAccessorTable;

    static {
        internal_static_catalog_games_tennisclash_metagame_ClubSlamPodium_descriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_catalog_games_tennisclash_metagame_ClubSlamPodium_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_catalog_games_tennisclash_metagame_ClubSlamPodium_descriptor, new String[]{"SlamPoints", "RewardBagType", "Rank", "Deleted", "ClubId"});
    }
}
