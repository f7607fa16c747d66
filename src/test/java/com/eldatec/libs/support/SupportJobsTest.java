/*
 * Starts the game's AppActivity under Robolectric and checks what customer support logs under the
 * "Helpshift" tag. Before each test, AnalyticsJobsTest.newProcess resets the process state and a
 * fresh activity is built. After each test, the activity is destroyed. support() gives a builder
 * with the app id, API key and player already set, so each case changes only what it checks: the
 * ticket fields logged with the FAQs, or build() refusing each required value.
 */
package com.eldatec.libs.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.cyrator.boomforce.AppActivity;
import com.eldatec.bindings.iap.IAPHelper;
import com.eldatec.libs.analytics.AnalyticsInfoRetriever;
import com.eldatec.libs.analytics.AnalyticsJobsTest;
import com.eldatec.libs.core.PlayerInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/**
 * Customer support, built as the game builds it, against the Helpshift stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SupportJobsTest {

    private ActivityController<AppActivity> controller;
    private AppActivity activity;

    @Before
    public void startGame() throws Exception {
        AnalyticsJobsTest.newProcess();
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void endGame() {
        // Takes the activity through pause, stop and destroy, so the next test builds its own.
        controller.pause().stop().destroy();
    }

    /**
     * build() succeeds on this builder, so init has already supplied the SupportConfig that only
     * withConfig(null) removes.
     */
    private SupportManagerBuilder support() {
        return SupportManager.init(activity.getApplication(), activity)
                .withHelpshiftAppId("app_7").withHelpshiftApiKey("key-7").withPlayerInfo(new PlayerInfo("player-7"));
    }

    /** Billing as the game starts it; isFree makes a paying player. */
    private static void startBilling(boolean isFree) throws Exception {
        AnalyticsJobsTest.callJni(IAPHelper.class, "finishInitJNI", isFree, null);
    }

    private static String lastHelpshiftLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Helpshift");
        // Returns the newest entry under the tag; with none logged, get(-1) throws
        // IndexOutOfBoundsException.
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void helpShowsTheFaqsWithThePlayersTicketFields() throws Exception {
        startBilling(false);
        SupportManager support = support().withBilling(IAPHelper.getBillingManager())
                .withFacebookIdProvider(() -> "fb-7").build();
        assertTrue(lastHelpshiftLog().startsWith("Installed app app_7 of helpdesk.example with key key-7"));
        support.registerTicketMetadataProvider("level", () -> 12);
        Context app = activity.getApplication();
        while (AnalyticsInfoRetriever.getAdvertisingId(app) == null) Thread.sleep(10);

        support.showHelp(activity, "settings");
        // Each ticket field is logged as [type tag, value] in key order; level=12 comes from the
        // metadata provider registered above.
        assertEquals("FAQs on AppActivity: contact us AFTER_VIEWING_FAQS, issue fields {activation_date=[sl, "
                + AnalyticsInfoRetriever.getActivationDate(app) + "], adid=[sl, " + AnalyticsInfoRetriever.getAdvertisingId(app)
                + "], facebook_id=[sl, fb-7], fiu=[sl, " + AnalyticsInfoRetriever.getFirstInstallId(app)
                + "], paying_user=[b, false], player_id=[sl, player-7]}, metadata {level=12}", lastHelpshiftLog());

        startBilling(true);
        // A second manager, built with no Facebook id provider after billing restarts with true,
        // logs an empty facebook_id and paying_user true.
        support().withBilling(IAPHelper.getBillingManager()).build().showHelp(activity, "shop");
        assertTrue(lastHelpshiftLog().contains("facebook_id=[sl, ], fiu="));
        assertTrue(lastHelpshiftLog().contains("paying_user=[b, true]"));
    }

    @Test
    public void buildRefusesAMissingConfigPlayerAppIdOrKey() {
        assertRefused("SupportConfig", support().withConfig(null));
        assertRefused("PlayerInfo", support().withPlayerInfo(null));
        assertRefused("helpshiftAppId", support().withHelpshiftAppId(""));
        assertRefused("helpshiftApiKey", support().withHelpshiftApiKey(null));
    }

    private static void assertRefused(String missing, SupportManagerBuilder builder) {
        // Passes only when build throws IllegalStateException whose message starts with the
        // value's name; an empty app id counts as missing, just as null does.
        assertTrue(assertThrows(IllegalStateException.class, builder::build).getMessage().startsWith(missing + " is required"));
    }
}
