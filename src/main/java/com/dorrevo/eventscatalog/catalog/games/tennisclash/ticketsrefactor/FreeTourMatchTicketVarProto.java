package com.dorrevo.eventscatalog.catalog.games.tennisclash.ticketsrefactor;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.dorrevo.eventscatalog.catalog.games.tennisclash.metagame.PlayerInfoProto;

public final class FreeTourMatchTicketVarProto {
    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\nJcatalog/games/tennisclash/ticketsrefactor/free_tour_match_ticket_var.proto\u0012)catalog.games.tennisclash.ticketsrefactor\u001a4catalog/games/tennisclash/metagame/player_info.proto\"\u0088\u0002\n\u0016FreeTourMatchTicketVar\u0012C\n\u000bplayer_info\u0018\u0001 \u0001(\u000b2..catalog.games.tennisclash.metagame.PlayerInfo\u0012\u000e\n\u0006source\u0018\u0002 \u0001(\t\u0012\u0010\n\bmatch_id\u0018\u0003 \u0001(\t\u0012\u0012\n\nmatch_tour\u0018\u0004 \u0001(\u0003\u0012&\n\u001efree_tour_match_tickets_before\u0018\u0005 \u0001(\u0003\u0012%\n\u001dfree_tour_match_tickets_after\u0018\u0006 \u0001(\u0003\u0012$\n\u001cfree_tour_match_ticket_delta\u0018\u0007 \u0001(\u0003B\u0082\u0002\nHcom.topfreegames.eventscatalog.catalog.games.tennisclash.ticketsrefactorB\u001bFreeTourMatchTicketVarProtoP\u0001Zdgit.company1.example/eventscatalog/eventscatalog-proto/src/catalog/games/tennisclash/ticketsrefactor\u00a2\u0002\u0004CGTT\u00aa\u0002)Catalog.Games.Tennisclash.Ticketsrefactorb\u0006proto3"}, new Descriptors.FileDescriptor[]{PlayerInfoProto.getDescriptor()});
    static final Descriptors.Descriptor internal_static_catalog_games_tennisclash_ticketsrefactor_FreeTourMatchTicketVar_descriptor = getDescriptor().getMessageTypes().get(0);
    static final GeneratedMessageV3.FieldAccessorTable internal_static_catalog_games_tennisclash_ticketsrefactor_FreeTourMatchTicketVar_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_catalog_games_tennisclash_ticketsrefactor_FreeTourMatchTicketVar_descriptor, new String[]{"PlayerInfo", "Source", "MatchId", "MatchTour", "FreeTourMatchTicketsBefore", "FreeTourMatchTicketsAfter", "FreeTourMatchTicketDelta"});

    private FreeTourMatchTicketVarProto() {
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry) {
    }

    static {
        PlayerInfoProto.getDescriptor();
    }
}
