package com.dorrevo.eventscatalog.catalog.games.tennisclash.ticketsrefactor;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.dorrevo.eventscatalog.catalog.games.tennisclash.metagame.PlayerInfoProto;

public final class BullseyeTicketVarProto {
    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\nCcatalog/games/tennisclash/ticketsrefactor/bullseye_ticket_var.proto\u0012)catalog.games.tennisclash.ticketsrefactor\u001a4catalog/games/tennisclash/metagame/player_info.proto\"\u0090\u0003\n\u0011BullseyeTicketVar\u0012C\n\u000bplayer_info\u0018\u0001 \u0001(\u000b2..catalog.games.tennisclash.metagame.PlayerInfo\u0012\u000e\n\u0006source\u0018\u0002 \u0001(\t\u0012\u0010\n\bsku_code\u0018\u0003 \u0001(\t\u0012\u0010\n\bmatch_id\u0018\u0004 \u0001(\t\u0012\u0010\n\bevent_id\u0018\u0005 \u0001(\t\u0012\u0012\n\nentry_type\u0018\u0006 \u0001(\t\u0012$\n\u001cfree_bullseye_tickets_before\u0018\u0007 \u0001(\u0003\u0012#\n\u001bfree_bullseye_tickets_after\u0018\b \u0001(\u0003\u0012\"\n\u001afree_bullseye_ticket_delta\u0018\t \u0001(\u0003\u0012$\n\u001cpaid_bullseye_tickets_before\u0018\n \u0001(\u0003\u0012#\n\u001bpaid_bullseye_tickets_after\u0018\u000b \u0001(\u0003\u0012\"\n\u001apaid_bullseye_ticket_delta\u0018\f \u0001(\u0003B\u00fd\u0001\nHcom.topfreegames.eventscatalog.catalog.games.tennisclash.ticketsrefactorB\u0016BullseyeTicketVarProtoP\u0001Zdgit.company1.example/eventscatalog/eventscatalog-proto/src/catalog/games/tennisclash/ticketsrefactor\u00a2\u0002\u0004CGTT\u00aa\u0002)Catalog.Games.Tennisclash.Ticketsrefactorb\u0006proto3"}, new Descriptors.FileDescriptor[]{PlayerInfoProto.getDescriptor()});
    static final Descriptors.Descriptor internal_static_catalog_games_tennisclash_ticketsrefactor_BullseyeTicketVar_descriptor = getDescriptor().getMessageTypes().get(0);
    static final GeneratedMessageV3.FieldAccessorTable internal_static_catalog_games_tennisclash_ticketsrefactor_BullseyeTicketVar_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_catalog_games_tennisclash_ticketsrefactor_BullseyeTicketVar_descriptor, new String[]{"PlayerInfo", "Source", "SkuCode", "MatchId", "EventId", "EntryType", "FreeBullseyeTicketsBefore", "FreeBullseyeTicketsAfter", "FreeBullseyeTicketDelta", "PaidBullseyeTicketsBefore", "PaidBullseyeTicketsAfter", "PaidBullseyeTicketDelta"});

    private BullseyeTicketVarProto() {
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
