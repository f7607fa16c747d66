package com.dorrevo.eventscatalog.catalog.games.tennisclash.metagame;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

public final class LuckyCanMachineCardClickedProto {
    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\nGcatalog/games/tennisclash/metagame/lucky_can_machine_card_clicked.proto\u0012\"catalog.games.tennisclash.metagame\u001a4catalog/games/tennisclash/metagame/player_info.proto\u001a4catalog/games/tennisclash/metagame/reward_item.proto\"\u0081\u0003\n\u001aLuckyCanMachineCardClicked\u0012C\n\u000bplayer_info\u0018\u0001 \u0001(\u000b2..catalog.games.tennisclash.metagame.PlayerInfo\u0012\n\n\u0002id\u0018\u0002 \u0001(\t\u0012\u0018\n\u0010entered_quantity\u0018\u0003 \u0001(\u0003\u0012\r\n\u0005level\u0018\u0004 \u0001(\u0003\u0012\u001e\n\u0016levels_to_next_jackpot\u0018\u0005 \u0001(\u0003\u0012$\n\u001clevels_to_next_super_jackpot\u0018\u0006 \u0001(\u0003\u0012D\n\fshowed_cards\u0018\u0007 \u0003(\u000b2..catalog.games.tennisclash.metagame.RewardItem\u0012E\n\rselected_card\u0018\b \u0001(\u000b2..catalog.games.tennisclash.metagame.RewardItem\u0012\u0016\n\u000eis_first_click\u0018\t \u0001(\bB\u00f5\u0001\nAcom.topfreegames.eventscatalog.catalog.games.tennisclash.metagameB\u001fLuckyCanMachineCardClickedProtoP\u0001Zagit.topfreegames.com/eventscatalog/eventscatalog-proto/lang/go/catalog/games/tennisclash/metagame\u00a2\u0002\u0004CGTM\u00aa\u0002\"Catalog.Games.Tennisclash.Metagameb\u0006proto3"}, new Descriptors.FileDescriptor[]{PlayerInfoProto.getDescriptor(), RewardItemProto.getDescriptor()});
    static final GeneratedMessageV3.FieldAccessorTable internal_static_catalog_games_tennisclash_metagame_LuckyCanMachineCardClicked_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_catalog_games_tennisclash_metagame_LuckyCanMachineCardClicked_descriptor = getDescriptor().getMessageTypes().get(0);

    static {
        PlayerInfoProto.getDescriptor();
        RewardItemProto.getDescriptor();
        internal_static_catalog_games_tennisclash_metagame_LuckyCanMachineCardClicked_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_catalog_games_tennisclash_metagame_LuckyCanMachineCardClicked_descriptor, new String[]{"PlayerInfo", "Id", "EnteredQuantity", "Level", "LevelsToNextJackpot", "LevelsToNextSuperJackpot", "ShowedCards", "SelectedCard", "IsFirstClick"});
    }

    private LuckyCanMachineCardClickedProto() {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }
}
