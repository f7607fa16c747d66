/*
 * Tests remote config and A/B tests, driven through RemoteConfigWrapper, RemoteConfigHelper and
 * ABTestManager, against a local RemoteConfigServer. The server serves whatever JSON serve() last
 * wrote to a temp file and logs one line per request to serverLog. A Robolectric shadow replaces
 * the wrapper's native notify methods, so each update the game receives shows up as "key=value
 * Type" strings ended by "success" or "failure", and awaitUpdate drains them. The tests compare
 * these signals, the logged request parameters, the saved ABTestState and the analytics INFO log
 * lines.
 */
package com.eldatec.libs.remoteconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.Log;

import com.cyrator.boomforce.AppActivity;
import com.eldatec.bindings.remoteconfig.RemoteConfigHelper;
import com.eldatec.libs.analytics.AnalyticsJobsTest;
import com.eldatec.libs.analytics.AnalyticsManager;
import com.eldatec.libs.jni.AnalyticsManagerWrapper;
import com.eldatec.libs.jni.RemoteConfigWrapper;
import com.eldatec.libs.remoteconfig.abtest.ABTest;
import com.eldatec.libs.remoteconfig.abtest.ABTestListener;
import com.eldatec.libs.remoteconfig.abtest.ABTestManager;
import com.eldatec.libs.remoteconfig.abtest.ABTestState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import remoteconfig.server.RemoteConfigServer;

/**
 * Remote config and A/B tests, called as the game and the Java modules call them, against the
 * local config server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RemoteConfigJobsTest.ShadowRemoteConfigWrapper.class)
public class RemoteConfigJobsTest {

    /** Records what reaches the game through RemoteConfigWrapper's native methods. */
    @Implements(RemoteConfigWrapper.class)
    public static class ShadowRemoteConfigWrapper {
        /**
         * The list is synchronized because awaitUpdate copies and clears it under its lock while
         * config updates may still be adding entries.
         */
        static final List<String> signals = Collections.synchronizedList(new ArrayList<>());

        @Implementation
        protected void notifyUpdatedKey(String key, Object value) {
            // The simple class name shows which Java type each value reached the game as, for
            // example "lives=5 Integer".
            signals.add(key + "=" + value + " " + value.getClass().getSimpleName());
        }

        @Implementation
        protected void notifySuccess() { signals.add("success"); }

        @Implementation
        protected void notifyFailure() { signals.add("failure"); }
    }

    /** A Java module's own config type, merged like AdsConfig: only sent fields change. */
    public static class Limits implements RemoteConfigCustomDataType<Limits> {
        /**
         * A null field means the server did not send it. For example, merging {daily 7} into
         * {daily 1, weekly 5} gives daily 7 and weekly 5.
         */
        Integer daily;
        Integer weekly;

        @Override
        public void mergeData(Limits newData) {
            if (newData.daily != null) daily = newData.daily;
            if (newData.weekly != null) weekly = newData.weekly;
        }
    }

    private final ByteArrayOutputStream serverLog = new ByteArrayOutputStream();
    private RemoteConfigServer server;
    private File document;
    private Activity activity;

    @Before
    public void startServer() throws Exception {
        AnalyticsJobsTest.newProcess();
        // The list is static and outlives a single test, so signals left by an earlier test are
        // dropped here.
        ShadowRemoteConfigWrapper.signals.clear();
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        document = File.createTempFile("config", ".json");
        // Autoflush writes each logged request through at once, so requests() sees it as soon as
        // the server has handled it.
        server = new RemoteConfigServer(document, new PrintStream(serverLog, true, "UTF-8"));
        System.setProperty("remoteconfig.url", "http://127.0.0.1:" + server.start(0));
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        System.clearProperty("remoteconfig.url");
        document.delete();
    }

    private void serve(String json) throws Exception {
        // The server serves whatever is currently in the file, so a test can change the document
        // between forced updates.
        Files.write(document.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of running the main looper and sleeping 20 ms, about ten seconds in
        // all. Work posted to the main thread, such as update callbacks, runs on each round.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Checks the condition once more, so a timeout fails here rather than passing silently.
        assertTrue(condition.getAsBoolean());
    }

    /** The signals to the game since the last call, once one ends the update. */
    private static List<String> awaitUpdate() throws InterruptedException {
        List<String> signals = ShadowRemoteConfigWrapper.signals;
        await(() -> signals.contains("success") || signals.contains("failure"));
        List<String> taken;
        // Copying and clearing inside one lock means no signal added in between is lost.
        synchronized (signals) {
            taken = new ArrayList<>(signals);
            signals.clear();
        }
        return taken;
    }

    /** The keys told in one pass, in key order. */
    private static List<String> keys(List<String> signals, int from) {
        // Each pass announces the five mapped keys. Sorting makes the comparison independent of
        // the order in which they arrived.
        List<String> keys = new ArrayList<>(signals.subList(from, from + 5));
        Collections.sort(keys);
        return keys;
    }

    private List<String> requests() {
        // Each request is one line, so index 0 is the first download and index 1 the second.
        return Arrays.asList(serverLog.toString().split("\n"));
    }

    private RemoteConfigWrapper startedWrapper(AnalyticsManagerWrapper analytics) {
        RemoteConfigWrapper wrapper = new RemoteConfigWrapper(activity, analytics, false);
        wrapper.mapBoolean("music", true);
        wrapper.mapInteger("lives", 3);
        wrapper.mapDouble("speed", 1.5);
        wrapper.mapFloat("zoom", 1f);
        wrapper.map("title", "Boom");
        // The five defaults, one of each type, are mapped before startSession, because the first
        // pass signals these defaults.
        wrapper.startSession();
        return wrapper;
    }

    @Test
    public void theGameGetsItsDefaultsThenTheServersValuesInTheDefaultsTypes() throws Exception {
        serve("{\"lives\": 5, \"speed\": 2, \"zoom\": 1.25, \"title\": \"Bang\", \"other\": 1}");
        // The analytics session has not started: the config starts without A/B tests.
        startedWrapper(new AnalyticsManagerWrapper(activity, false));

        List<String> signals = awaitUpdate();
        // The first five signals are the defaults, announced before the download.
        assertEquals(Arrays.asList("lives=3 Integer", "music=true Boolean", "speed=1.5 Double",
                "title=Boom String", "zoom=1.0 Float"), keys(signals, 0));
        // The next five carry the server's values converted to each default's type: the integer 2
        // for speed becomes 2.0 as a Double. "other" has no default, so it raises no signal.
        assertEquals(Arrays.asList("lives=5 Integer", "music=true Boolean", "speed=2.0 Double",
                "title=Bang String", "zoom=1.25 Float"), keys(signals, 5));
        assertEquals("success", signals.get(10));

        String request = requests().get(0);
        assertTrue(request, request.startsWith("GET /config {activation_date="));
        assertTrue(request, request.contains("bundle_id=com.cyrator.boomforce, device_type=robolectric, "));
        assertTrue(request, request.contains("fresh_install=true, game_v=1.0, language=en, lib_v=3.3.0, os_v=15, "
                + "platform=android, region=US}"));
    }

    @Test
    public void aLocaleThatNamesNoRegionSendsAnEmptyRegion() throws Exception {
        Locale locale = Locale.getDefault();
        // The "eo" locale names a language and no country, so the region parameter goes out empty.
        Locale.setDefault(new Locale("eo"));
        try {
            serve("{\"lives\": 5}");
            startedWrapper(new AnalyticsManagerWrapper(activity, false));
            List<String> signals = awaitUpdate();
            assertTrue(signals.toString(), signals.contains("lives=5 Integer") && signals.contains("success"));
            assertTrue(requests().get(0), requests().get(0).contains("language=eo, lib_v=3.3.0, os_v=15, platform=android, region=}"));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void anUnchangedDocumentEndsAsUnnecessaryAndAChangedOneUpdates() throws Exception {
        serve("{\"lives\": 5}");
        RemoteConfigWrapper wrapper = startedWrapper(new AnalyticsManagerWrapper(activity, false));
        awaitUpdate();

        wrapper.forceUpdate();
        // The document is unchanged, so the update ends with "success" alone and no key is
        // announced again.
        assertEquals(Arrays.asList("success"), awaitUpdate());
        serve("{\"lives\": 6}");
        wrapper.forceUpdate();
        assertTrue(awaitUpdate().contains("lives=6 Integer"));
        // There were three requests: the first download and the two forced ones.
        assertEquals(3, requests().size());
    }

    @Test
    public void theConfigIsDownloadedAgainEachHour() throws Exception {
        serve("{}");
        startedWrapper(new AnalyticsManagerWrapper(activity, false));
        awaitUpdate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(59));
        // After 59 minutes no second download has happened.
        assertEquals(1, requests().size());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        // The sixtieth minute brings the scheduled download. The document is unchanged, so only
        // "success" follows.
        assertEquals(Arrays.asList("success"), awaitUpdate());
        assertEquals(2, requests().size());
    }

    @Test
    public void valuesOfAnotherTypeAreConvertedOrElseRefused() throws Exception {
        serve("{\"lives\": \"4\", \"speed\": \"fast\", \"music\": 1, \"title\": 7, \"zoom\": 2}");
        startedWrapper(new AnalyticsManagerWrapper(activity, false));

        assertEquals(Arrays.asList("lives=4 Integer", "music=true Boolean", "speed=1.5 Double",
                "title=7 String", "zoom=2.0 Float"), keys(awaitUpdate(), 5));
        serve("{\"lives\": 4.5}");
        RemoteConfigHelper.getRemoteConfig().forceUpdate();
        // 4.5 is not a whole number, so lives falls back to its default 3. The helper reaches the
        // config that the wrapper started.
        assertTrue(awaitUpdate().contains("lives=3 Integer"));
    }

    @Test
    public void aFailedOrUnreadableDownloadEndsInFailureAndKeepsTheValues() throws Exception {
        document.delete();
        RemoteConfigWrapper wrapper = startedWrapper(new AnalyticsManagerWrapper(activity, false));
        List<String> signals = awaitUpdate();
        // With no document to serve, the five defaults are followed by "failure", at index 5.
        assertEquals("failure", signals.get(5));
        assertTrue(requests().get(0).startsWith("GET /config "));

        serve("lives: [");
        wrapper.forceUpdate();
        assertEquals(Arrays.asList("failure"), awaitUpdate());
        // A body that cannot be parsed also ends in "failure", and the value read afterwards is
        // still the default 3.
        assertEquals(3, wrapper.getConfig().getData("lives"));
    }

    @Test
    public void javaModulesReadTypedAndMergedValuesAndHearOfUpdates() throws Exception {
        serve("{\"limits\": {\"daily\": 7}}");
        startedWrapper(new AnalyticsManagerWrapper(activity, false));
        awaitUpdate();

        RemoteConfig config = RemoteConfigHelper.getRemoteConfig();
        Limits defaults = new Limits();
        defaults.daily = 1;
        defaults.weekly = 5;
        assertFalse(config.hasDefaultValue("limits"));
        // Defining a default after the download still gives back the server's value, merged onto
        // that default.
        config.defineDefaultValue("limits", defaults);
        assertTrue(config.hasDefaultValue("limits"));
        Limits limits = (Limits) config.getData("limits");
        assertEquals(Integer.valueOf(7), limits.daily);
        assertEquals(Integer.valueOf(5), limits.weekly);
        // The caller's defaults object keeps daily 1, so the merge works on another instance.
        assertEquals(Integer.valueOf(1), defaults.daily);

        List<String> events = new ArrayList<>();
        config.registerListener(new UpdateListener() {
            @Override public void onUpdateStarted() { events.add("started"); }
            @Override public void onUpdateFinished() {
                boolean onMain = Looper.myLooper() == Looper.getMainLooper();
                // The new document sends only weekly, and daily reads 1, so each update merges
                // onto the defaults rather than onto the previous values. The flag records whether
                // the callback ran on the main looper.
                events.add("finished " + ((Limits) config.getData("limits")).daily + (onMain ? " on main" : ""));
            }
            @Override public void onUpdateFailed() { events.add("failed"); }
            @Override public void onUpdateUnnecessary() { events.add("unnecessary"); }
        });
        serve("{\"limits\": {\"weekly\": 9}}");
        config.forceUpdate();
        awaitUpdate();
        assertEquals(Arrays.asList("started", "finished 1 on main"), events);
        assertEquals(Integer.valueOf(9), ((Limits) config.getData("limits")).weekly);

        try {
            config.getData("never_defined");
            fail();
        } catch (DefaultValueNotDefinedException expected) {
            // The exception message is the missing key.
            assertEquals("never_defined", expected.getMessage());
        }
    }

    private static List<String> events() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(AnalyticsManager.TAG)) {
            // Only INFO lines are kept, and session start and end lines are dropped, so what
            // remains are the other analytics events.
            if (item.type == Log.INFO && !item.msg.startsWith("Session ")) events.add(item.msg);
        }
        return events;
    }

    @Test
    public void joinedTestsAreKeptTaggedOnEventsAndToldToTheServer() throws Exception {
        serve("{\"TFGABTests\": {\"tests\": [{\"version\": 2, \"name\": \"shop\", \"group\": \"b\"},"
                + " {\"version\": 1, \"name\": \"quiet\", \"group\": \"a\", \"state\": \"noanalytics\"}]}}");
        AnalyticsManagerWrapper analytics = new AnalyticsManagerWrapper(activity, false);
        // The analytics session is started before the config, so A/B tests take part this time,
        // unlike in the first test.
        analytics.startSession("flurry-key", "adjust-app");
        RemoteConfigWrapper wrapper = startedWrapper(analytics);
        awaitUpdate();

        List<String> events = events();
        // Only "shop" produced a joined event. "quiet" is in the "noanalytics" state, so it is
        // saved without an event and is missing from the ab_tests tag.
        assertEquals(1, events.size());
        assertTrue(events.get(0), events.get(0).matches(
                "ab_test_joined \\{fiu=.*, ab_tests=shop:b\\} \\{name=shop, group=b, version=2\\}"));
        ABTestState saved = ABTestState.load(activity);
        assertEquals(2, saved.getTest("shop").getVersion());
        assertEquals("a", saved.getTest("quiet").getGroup());

        wrapper.forceUpdate();
        awaitUpdate();
        // The next request sends the version of each joined test, "quiet" included.
        assertTrue(requests().get(1), requests().get(1).contains("ab_tests=shop:2,quiet:1"));
        // Joining again with the same versions does not log the event a second time.
        assertEquals(1, events().size());
    }

    @Test
    public void testsOfferedWhileUpdatesAreHeldAreSkippedUntilAllowed() throws Exception {
        serve("{\"TFGABTests\": {\"tests\": [{\"version\": 2, \"name\": \"shop\", \"group\": \"b\"}]}, \"lives\": 8}");
        AnalyticsManager analytics = AnalyticsManager.init(activity, null).finishInit();
        // A/B test start-up is switched off in the config, so the manager built below is the only
        // one, and it holds this test's listener.
        RemoteConfig config = new RemoteConfigBuilder(activity).disableABTestInitialization().build();
        List<String> events = new ArrayList<>();
        ABTestManager manager = ABTestManager.init(activity).withAnalyticsManager(analytics).withRemoteConfig(config)
                .withListener(new ABTestListener() {
                    @Override
                    public void onTestsJoined(java.util.Collection<ABTest> tests) {
                        events.add("joined " + tests);
                    }
                }).build();
        config.defineDefaultValue("lives", 3);
        config.registerListener(new UpdateListener() {
            @Override public void onUpdateStarted() { }
            @Override public void onUpdateFinished() { events.add("finished"); }
            @Override public void onUpdateFailed() { events.add("failed"); }
            @Override public void onUpdateUnnecessary() { events.add("unnecessary"); }
        });

        // While updates are held, the forced update ends as failed. The defaults stay, no test is
        // joined, and "shop" is saved as not joined.
        manager.setUpdatesAllowed(false);
        config.forceUpdate();
        await(() -> events.contains("failed"));
        assertEquals(3, config.getData("lives"));
        assertTrue(manager.getTests().isEmpty());
        assertFalse(ABTestState.load(activity).getTest("shop").isJoined());

        manager.setUpdatesAllowed(true);
        config.forceUpdate();
        await(() -> events.contains("finished"));
        // The skipped "shop" test is reported to the server with a negative version.
        assertTrue(requests().get(1), requests().get(1).contains("ab_tests=shop:-2"));
        // Joined tests are announced to the listener before the update finishes, and the server's
        // lives value arrives in the same pass.
        assertEquals(Arrays.asList("failed", "joined [shop{2/b/default}]", "finished"), events);
        assertEquals(8, config.getData("lives"));
        assertTrue(ABTestState.load(activity).getTest("shop").isJoined());
    }
}
