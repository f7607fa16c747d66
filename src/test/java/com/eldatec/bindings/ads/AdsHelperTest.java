/*
 * Drives the ad bindings the way the native game does. Each test starts a fresh analytics process,
 * clears the recorded natives and purchases, and builds AppActivity. It then calls the analytics,
 * remote-config, billing and ad setup entry points, in that order, before using AdsHelper's static
 * methods. Results are read from three places: the native calls the shadow records, the log lines
 * each network writes under its own tag, and the ads_interstitial_view events in the analytics
 * log. Tests that change the remote config run a local RemoteConfigServer over a temp file, and
 * time rules are checked by advancing SystemClock and idling the main looper.
 */
package com.eldatec.bindings.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import com.android.billingclient.api.StandInStore;
import com.chartboost.sdk.Chartboost;
import com.cyrator.boomforce.AppActivity;
import com.eldatec.bindings.analytics.AnalyticsHelper;
import com.eldatec.bindings.iap.IAPHelper;
import com.eldatec.libs.ads.AdsConfig;
import com.eldatec.libs.ads.AdsController;
import com.eldatec.libs.ads.interstitial.Interstitial;
import com.eldatec.libs.ads.interstitial.InterstitialConditions;
import com.eldatec.libs.ads.network.AdNetwork;
import com.eldatec.libs.ads.networks.applovin.AppLovinInterstitialProvider;
import com.eldatec.libs.ads.networks.vungle.VungleAdNetwork;
import com.eldatec.libs.analytics.AnalyticsJobsTest;
import com.eldatec.libs.analytics.AnalyticsManager;
import com.eldatec.libs.remoteconfig.RemoteConfig;
import com.eldatec.libs.remoteconfig.RemoteConfigBuilder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.PrintStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import remoteconfig.server.RemoteConfigServer;

/**
 * The ad jobs, called as the game calls AdsHelper, against the four ad network stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AdsHelperTest.ShadowAdsHelper.class)
public class AdsHelperTest {

    /** Records what reaches the game through AdsHelper's native methods. */
    @Implements(AdsHelper.class)
    public static class ShadowAdsHelper {
        /**
         * Copy-on-write, so the test can read the list while notifications are being added without
         * risk of a concurrent-modification error.
         */
        static final List<String> natives = new CopyOnWriteArrayList<>();

        @Implementation
        protected static void notifyInterstitialViewed(String id, boolean clickedToApp, boolean skipped) {
            natives.add("interstitialViewed " + id + " " + clickedToApp + " " + skipped);
        }

        @Implementation
        protected static void notifyVideoFailed(String id) { natives.add("videoFailed " + id); }

        @Implementation
        protected static void notifyVideoWatched(String id, boolean finished) { natives.add("videoWatched " + id + " " + finished); }
    }

    /**
     * An empty provider list, for a kind of ad that should have no networks, or for a list
     * argument the test leaves empty.
     */
    private static final String[] NONE = {};
    /**
     * A TFGAds body that turns on the one-time opening cross-promo ad for the campaign named
     * spring. The ad is then reported under the id one_time_ad#spring.
     */
    private static final String ONE_TIME_AD = "{\"crossPromoOpeningOneTimeAdEnable\":true,"
            + "\"crossPromoOpeningOneTimeAdCurrentCampaign\":\"spring\"}";

    private ActivityController<AppActivity> controller;
    private RemoteConfigServer server;
    private File document;
    /**
     * Incremented for every document remote() writes, so the polling can tell the new config from
     * the previous one.
     */
    private int version;

    @Before
    public void startGame() throws Exception {
        // Called first so that each test starts as a new process, which the first-session rules
        // count.
        AnalyticsJobsTest.newProcess();
        ShadowAdsHelper.natives.clear();
        StandInStore.purchases.clear();
        // setup takes the activity through create, start, resume and visible before any binding is
        // set up.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        jni(AnalyticsHelper.class, "finishInit", "flurry-key", "adjust-app");
        // Builds the RemoteConfig that AdsHelper and remote() later reach through getInstance,
        // with A/B test setup turned off.
        new RemoteConfigBuilder(controller.get()).withPassiveMode(true).disableABTestInitialization().build();
        // false means billing does not count this user as paying;
        // aPayingUserGetsVideosButNoInterstitials calls this again with true.
        jni(IAPHelper.class, "finishInitJNI", false, "store-key");
        // Each provider's ids are stored before init, because the network startup inside
        // finishInit logs them, as bootstrapGivesEachNetworkItsIds checks.
        jni(AdsHelper.class, "putProviderInfo", "chartboost", "appId", "cb-app");
        jni(AdsHelper.class, "putProviderInfo", "chartboost", "signature", "cb-sig");
        jni(AdsHelper.class, "putProviderInfo", "unityads", "appId", "un-app");
        jni(AdsHelper.class, "putProviderInfo", "vungle", "appId", "vu-app");
        jni(AdsHelper.class, "putProviderInfo", "applovin", "sdkKey", "in-manifest");
    }

    @After
    public void endGame() throws Exception {
        // The server is stopped and the property cleared only if this test started a server, so a
        // later test does not fetch config from a closed port.
        controller.pause().stop().destroy();
        if (server != null) {
            server.stop();
            System.clearProperty("remoteconfig.url");
            document.delete();
        }
    }

    /**
     * Calls binding methods through AnalyticsJobsTest.callJni, the way the native side reaches
     * them.
     */
    private static Object jni(Class<?> type, String name, Object... args) throws Exception {
        return AnalyticsJobsTest.callJni(type, name, args);
    }

    private static String[] list(String... providers) {
        return providers;
    }

    /** Ads, cross promo and both ad types on, as the game starts them. */
    private static void init(boolean allowFirstSession, int minSecsPerInterstitials, String[] interstitials,
                             String[] videos, String[] crossPromo) {
        // allowFirstSession is passed to both first-session arguments, and NONE fills the list
        // argument that comes before the interstitial list.
        AdsHelper.finishInit(true, true, true, true, allowFirstSession, allowFirstSession,
                minSecsPerInterstitials, NONE, interstitials, videos, crossPromo);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The remote-config server sends this TFGAds document, and the config has applied it. */
    private void remote(String ads) throws Exception {
        // The server is created on first use and starts on port 0, which picks a free port; start
        // returns that port and it goes into remoteconfig.url.
        if (server == null) {
            document = File.createTempFile("config", ".json");
            server = new RemoteConfigServer(document, new PrintStream(OutputStream.nullOutputStream()));
            System.setProperty("remoteconfig.url", "http://127.0.0.1:" + server.start(0));
        }
        // The first call writes, for example, {"TFGAds":{...},"version":1}, and each later call
        // bumps the version by one.
        String json = "{\"TFGAds\":" + ads + ",\"version\":" + ++version + "}";
        Files.write(document.toPath(), json.getBytes(StandardCharsets.UTF_8));
        RemoteConfig config = RemoteConfig.getInstance();
        // The default of 0 keeps getData("version") from being null before the first fetch, since
        // the loop below calls equals on it.
        config.defineDefaultValue("version", 0);
        config.forceUpdate();
        // Polls up to 500 times with a 20 ms sleep, so about 10 s at most, and idles the looper
        // each time so the update's main-thread work runs.
        for (int i = 0; i < 500 && !config.getData("version").equals(version); i++) {
            idle();
            Thread.sleep(20);
        }
        // This fails if the new version never arrived.
        assertEquals(version, config.getData("version"));
    }

    private static List<String> log(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** The analytics acronym of the network of each interstitial viewed. */
    private static List<String> views() {
        List<String> providers = new ArrayList<>();
        for (String event : log(AnalyticsManager.TAG)) {
            if (event.startsWith("ads_interstitial_view ")) {
                // From "ads_interstitial_view ... provider=al ..." this keeps al. The greedy .*
                // means the last provider= in the line is the one taken.
                providers.add(event.replaceAll(".*provider=(\\w+).*", "$1"));
            }
        }
        return providers;
    }

    private static void showInterstitial() {
        AdsHelper.showInterstitial("menu");
        idle();
    }

    @Test
    public void bootstrapGivesEachNetworkItsIds() throws Exception {
        init(true, 0, list("applovin", "chartboost"), list("unityads", "vungle", "chartboost"), list("chartboost"));
        assertTrue(RemoteConfig.getInstance().hasDefaultValue("TFGAds"));
        assertTrue(log("Chartboost").contains("Started with app id cb-app and signature cb-sig"));
        assertTrue(log("UnityAds").contains("Started with game id un-app"));
        assertTrue(log("Vungle").contains("Started with app id vu-app"));
        // Each network logs its start with the ids stored by putProviderInfo, except the one given
        // sdkKey in-manifest, which logs the package name instead.
        assertTrue(log("AppLovin").contains("Initialized for com.cyrator.boomforce"));
    }

    @Test
    public void aNetworkSetupIsFoundWhateverTheCaseOfItsName() {
        // The subclass returns a mixed-case provider name, so the lookup only finds the setup if
        // it ignores case.
        AdNetwork vungle = new VungleAdNetwork("vu-app") {
            @Override
            public String getProviderName() {
                return "Vungle";
            }
        };
        AdsConfig config = new AdsConfig();
        config.setProviderSetup(vungle);
        assertEquals(vungle.getConfig(), config.getProviderSetup(vungle));
    }

    @Test
    public void theSdkFollowsTheActivityInFront() {
        init(true, 0, list("applovin", "chartboost"), list("chartboost"), NONE);
        idle();
        controller.pause(); // a second activity opens over the first and closes again
        ActivityController<AppActivity> second = Robolectric.buildActivity(AppActivity.class).setup();
        second.pause().stop().destroy();
        controller.resume();
        AdsHelper.isInterstitialAvailable("menu");
        idle();
        showInterstitial();
        // Each log line ends with the activity's toString, so every lifecycle call can be matched
        // to the activity it was sent to.
        String first = " " + controller.get(), front = " " + second.get();
        List<String> calls = new ArrayList<>();
        for (String call : log("Chartboost")) {
            if (call.matches("on(Resume|Pause|Destroy) .*")) {
                calls.add(call);
            }
        }
        // Each lifecycle call is logged twice. The network follows the second activity while it is
        // in front, then returns to the first, and the interstitial is shown in the first.
        assertEquals(Arrays.asList("onPause" + first, "onPause" + first, "onResume" + front, "onResume" + front,
                "onPause" + front, "onPause" + front, "onDestroy" + front, "onDestroy" + front,
                "onResume" + first, "onResume" + first), calls);
        assertTrue(log("AppLovin").contains("Showing an interstitial in" + first));
    }

    @Test
    public void aNetworkTheConditionsTurnOffIsNeverAskedForAds() {
        AdsConfig config = new AdsConfig();
        config.setEnabled(true);
        config.setInterstitialsEnabled(true);
        config.setInterstitialsAllowedOnFirstSession(true);
        config.setRegularProviders(new AdsConfig.ProvidersByAdType(null,
                Arrays.asList("applovin", "chartboost"), null));
        RemoteConfig.getInstance().defineDefaultValue("TFGAds", config);
        AdsController ads = new AdsController.Builder(controller.get(), AnalyticsManager.getInstance(),
                RemoteConfig.getInstance()).setInterstitialConditions(new InterstitialConditions() {
            @Override
            public boolean shouldShowInterstitial(String tag) {
                return true;
            }

            @Override
            public boolean areInterstitialsEnabled(String tag) {
                return true;
            }

            @Override
            public boolean isProviderEnabled(Interstitial provider) {
                // Only the AppLovinInterstitialProvider is switched off, so caching has to fall
                // through to the next provider in the list.
                return !(provider instanceof AppLovinInterstitialProvider);
            }
        }).build();
        ads.onActivityCreate(controller.get());
        ads.cacheInterstitial("menu");
        idle();
        // The second listed network now holds the cached interstitial.
        assertTrue(Chartboost.hasInterstitial("menu"));
    }

    @Test
    public void aRewardedVideoIsWatchedOnce() throws Exception {
        init(true, 0, NONE, list("chartboost"), NONE);
        AdsHelper.cacheVideo("shop");
        idle();
        assertTrue(AdsHelper.isVideoAvailable("shop"));
        AdsHelper.showVideo("shop");
        idle();
        // A single native with finished set to true means the video was watched to the end exactly
        // once.
        assertEquals(Arrays.asList("videoWatched shop true"), ShadowAdsHelper.natives);
    }

    @Test
    public void anInterstitialShowsByPriorityThenWaitsTheMinimumInterval() {
        // The 60 means at least 60 s must pass between interstitials.
        init(true, 60, list("applovin", "chartboost"), NONE, NONE);
        AdsHelper.isInterstitialAvailable("menu");
        idle();
        assertTrue(AdsHelper.isInterstitialAvailable("menu"));
        showInterstitial();
        showInterstitial();
        // The shadow's argument order gives clickedToApp false and skipped true. The second show,
        // inside the 60 s, produced neither a native nor a view.
        assertEquals(Arrays.asList("interstitialViewed menu false true"), ShadowAdsHelper.natives);
        assertEquals(Arrays.asList("al"), views());

        // Under Robolectric, SystemClock.sleep moves the clock forward without waiting, and 60,000
        // ms meets the minimum interval.
        SystemClock.sleep(60_000);
        showInterstitial();
        assertEquals(Arrays.asList("al", "al"), views());
    }

    @Test
    public void roundRobinTakesTurnsWherePriorityKeepsTheFirst() throws Exception {
        init(true, 0, list("applovin", "chartboost"), NONE, NONE);
        AdsHelper.isInterstitialAvailable("menu");
        idle();
        showInterstitial();
        showInterstitial();
        // With the priority list off, the next two shows alternate between networks: al, then cb.
        remote("{\"useInterstitialPriorityList\":false}");
        showInterstitial();
        showInterstitial();
        assertEquals(Arrays.asList("al", "al", "al", "cb"), views());
    }

    @Test
    public void theOpeningAdOfACampaignShowsOnce() throws Exception {
        remote(ONE_TIME_AD);
        init(true, 0, NONE, NONE, list("chartboost"));
        idle();
        // The ad id is built from the campaign name in ONE_TIME_AD.
        List<String> once = Arrays.asList("interstitialViewed one_time_ad#spring false true");
        assertEquals(once, ShadowAdsHelper.natives);

        // Stopping and restarting the activity must not show the campaign's opening ad a second
        // time.
        controller.pause().stop().start().resume();
        idle();
        assertEquals(once, ShadowAdsHelper.natives);
    }

    @Test
    public void theOpeningAdWaitsForItsCacheOnlyUntilTheTimeout() throws Exception {
        remote(ONE_TIME_AD);
        init(true, 0, NONE, NONE, list("chartboost"));
        // The clock passes the timeout before the looper lets the cache complete, so no opening ad
        // is shown.
        SystemClock.sleep(11_000); // the cache comes after the 10 s of the default timeout
        idle();
        assertEquals(Collections.emptyList(), ShadowAdsHelper.natives);
    }

    @Test
    public void aRemoteConfigUpdateTurnsVideoOff() throws Exception {
        init(true, 0, NONE, list("unityads"), NONE);
        idle();
        assertTrue(AdsHelper.isVideoAvailable("shop"));
        remote("{\"videosEnable\":false}");
        // After the update turns videos off, the video is unavailable and a show reports
        // videoFailed to the game.
        assertEquals(false, AdsHelper.isVideoAvailable("shop"));
        AdsHelper.showVideo("shop");
        assertEquals(Arrays.asList("videoFailed shop"), ShadowAdsHelper.natives);
    }

    @Test
    public void theFirstSessionShowsOnlyTheAdsItAllows() throws Exception {
        // With the first session not allowed, neither ad type is available in this new process.
        init(false, 0, list("applovin"), list("vungle"), NONE);
        AdsHelper.isInterstitialAvailable("menu");
        idle();
        assertEquals(false, AdsHelper.isInterstitialAvailable("menu"));
        assertEquals(false, AdsHelper.isVideoAvailable("shop"));

        // Starting a new process counts as the next session, in which both ad types become
        // available.
        AnalyticsJobsTest.newProcess(); // the next session
        init(false, 0, list("applovin"), list("vungle"), NONE);
        AdsHelper.isInterstitialAvailable("menu");
        idle();
        assertTrue(AdsHelper.isInterstitialAvailable("menu"));
        assertTrue(AdsHelper.isVideoAvailable("shop"));
    }

    @Test
    public void aPayingUserGetsVideosButNoInterstitials() throws Exception {
        // Billing is initialized again, this time counting the user as paying.
        jni(IAPHelper.class, "finishInitJNI", true, "store-key"); // billing counts this user as paying
        init(true, 0, list("applovin"), list("vungle"), NONE);
        AdsHelper.isInterstitialAvailable("menu");
        idle();
        assertEquals(false, AdsHelper.isInterstitialAvailable("menu"));
        assertTrue(AdsHelper.isVideoAvailable("shop"));
    }

    @Test
    public void aShowWithNoNetworkReadyTellsTheGameTheVideoFailed() {
        init(true, 0, list("applovin"), list("chartboost"), NONE);
        // No idle between init and the shows, so nothing is cached yet. The interstitial show
        // sends no native, and only the video show reports a failure.
        AdsHelper.showInterstitial("menu");
        AdsHelper.showVideo("shop");
        idle();
        assertEquals(Arrays.asList("videoFailed shop"), ShadowAdsHelper.natives);
    }
}
