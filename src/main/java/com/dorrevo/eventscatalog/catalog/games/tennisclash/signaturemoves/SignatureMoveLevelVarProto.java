package com.dorrevo.eventscatalog.catalog.games.tennisclash.signaturemoves;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.dorrevo.eventscatalog.catalog.games.tennisclash.metagame.PlayerInfoProto;

public final class SignatureMoveLevelVarProto {
    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\nGcatalog/games/tennisclash/signaturemoves/signature_move_level_var.proto\u0012(catalog.games.tennisclash.signaturemoves\u001a4catalog/games/tennisclash/metagame/player_info.proto\"\u00ae\u0002\n\u0015SignatureMoveLevelVar\u0012C\n\u000bplayer_info\u0018\u0001 \u0001(\u000b2..catalog.games.tennisclash.metagame.PlayerInfo\u0012\u0017\n\u000fcoach_season_id\u0018\u0002 \u0001(\t\u0012\u001c\n\u0014coach_interaction_id\u0018\u0003 \u0001(\t\u0012\u0019\n\u0011signature_move_id\u0018\u0004 \u0001(\t\u0012\u0014\n\fcharacter_id\u0018\u0005 \u0001(\t\u0012\u001f\n\u0017signature_move_unlocked\u0018\u0006 \u0001(\b\u0012#\n\u001bsignature_move_level_before\u0018\u0007 \u0001(\u0003\u0012\"\n\u001asignature_move_level_after\u0018\b \u0001(\u0003B\u00fe\u0001\nGcom.topfreegames.eventscatalog.catalog.games.tennisclash.signaturemovesB\u001aSignatureMoveLevelVarProtoP\u0001Zcgit.company1.example/eventscatalog/eventscatalog-proto/src/catalog/games/tennisclash/signaturemoves\u00a2\u0002\u0004CGTS\u00aa\u0002(Catalog.Games.Tennisclash.Signaturemovesb\u0006proto3"}, new Descriptors.FileDescriptor[]{PlayerInfoProto.getDescriptor()});
    static final Descriptors.Descriptor internal_static_catalog_games_tennisclash_signaturemoves_SignatureMoveLevelVar_descriptor = getDescriptor().getMessageTypes().get(0);
    static final GeneratedMessageV3.FieldAccessorTable internal_static_catalog_games_tennisclash_signaturemoves_SignatureMoveLevelVar_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_catalog_games_tennisclash_signaturemoves_SignatureMoveLevelVar_descriptor, new String[]{"PlayerInfo", "CoachSeasonId", "CoachInteractionId", "SignatureMoveId", "CharacterId", "SignatureMoveUnlocked", "SignatureMoveLevelBefore", "SignatureMoveLevelAfter"});

    private SignatureMoveLevelVarProto() {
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
