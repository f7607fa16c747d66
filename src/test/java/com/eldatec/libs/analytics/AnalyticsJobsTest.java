/*
 * Exercises analytics events, sessions, attribution and install data the way native code reaches
 * them: through static JNI bindings and through the Java wrappers. Results are read from
 * Robolectric's captured log, where each event appears as its name followed by a header map and a
 * parameter map. newProcess and callJni are public so the purchase, consent and device tests can
 * reuse them, to reset process-wide statics and to call private static entry points. Each test
 * resets those statics before building a fresh activity, so nothing cached by an earlier activity
 * is read.
 */
package com.eldatec.libs.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;

import com.cyrator.boomforce.AppActivity;
import com.eldatec.bindings.analytics.AnalyticsHelper;
import com.eldatec.bindings.core.CoreActivity;
import com.eldatec.bindings.gdpr.GDPRBinding;
import com.eldatec.libs.gdpr.GDPRHelper;
import com.eldatec.libs.jni.AnalyticsManagerWrapper;
import com.localytics.android.TopazInfoRetriever;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * The analytics and attribution jobs, called as the game calls them.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsJobsTest {

    private ActivityController<AppActivity> controller;
    private Activity activity;

    /** A new process: no callbacks left by an earlier activity, no cached install data. */
    public static void newProcess() throws Exception {
        // Empties, rather than replaces, every static Set declared on CoreActivity. The fields
        // must be static, since get(null) reads them without an instance.
        for (Field field : CoreActivity.class.getDeclaredFields()) {
            if (Set.class.isAssignableFrom(field.getType())) {
                field.setAccessible(true);
                ((Set<?>) field.get(null)).clear();
            }
        }
        resetTopaz();
        // Clears GDPRHelper's static instance, so no consent helper from an earlier activity stays
        // in place.
        Field gdpr = GDPRHelper.class.getDeclaredField("instance");
        gdpr.setAccessible(true);
        gdpr.set(null, null);
    }

    /** The install data is read again, as in a new process. */
    static void resetTopaz() throws Exception {
        // Only the in-memory cache is cleared and stored values are kept. The next read therefore
        // sees isFirstRun false while the first install id stays the same, as
        // installDataIsKeptForTheNextRuns checks.
        Field topazData = TopazInfoRetriever.class.getDeclaredField("topazData");
        topazData.setAccessible(true);
        topazData.set(null, null);
    }

    @Before
    public void startGame() throws Exception {
        newProcess();
        // The activity is built after the reset, so its startup registers fresh callbacks and
        // reads install data anew.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
    }

    /** Calls a JNI entry point (often private static) the way the game does. */
    public static Object callJni(Class<?> type, String name, Object... args) throws Exception {
        // Takes the first declared method with this name and parameter count and invokes it with a
        // null receiver, so it must be static. Overloads with equal counts are not told apart, and
        // getDeclaredMethods gives no fixed order. An exception thrown by the target arrives
        // wrapped in InvocationTargetException.
        for (Method method : type.getDeclaredMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                method.setAccessible(true);
                return method.invoke(null, args);
            }
        }
        // No method has this name and argument count.
        throw new NoSuchMethodException(name);
    }

    /**
     * Collects every message logged under the tag so far, in logging order.
     */
    private static List<String> log(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** Events are replayed on a thread of their own. */
    private static List<String> awaitEvents(int count) throws InterruptedException {
        // Polls every 20 ms, at most 100 times or about two seconds, until count events are
        // logged. On timeout it returns what is there, and with count 0 it returns without
        // waiting, so awaitEvents(0) checks the log at that instant.
        for (int i = 0; i < 100 && eventsIn(log(AnalyticsManager.TAG)).size() < count; i++) {
            Thread.sleep(20);
        }
        return eventsIn(log(AnalyticsManager.TAG));
    }

    private static List<String> eventsIn(List<String> lines) {
        List<String> events = new ArrayList<>();
        for (String line : lines) {
            // Session lifecycle lines share the tag, so only lines not starting with Session count
            // as events.
            if (!line.startsWith("Session ")) events.add(line);
        }
        return events;
    }

    @Test
    public void bindingsStartAttributionAndPutTheAttributesInEveryHeader() throws Exception {
        // Consent is resolved first, and the headers below carry consent=NOT_REQUIRED. The
        // attribute mapped before finishInit still appears.
        callJni(GDPRBinding.class, "finishInit");
        callJni(AnalyticsHelper.class, "mapAttribute", "league", "gold");
        callJni(AnalyticsHelper.class, "finishInit", "flurry-key", "adjust-app");
        // finishInit from the bindings starts attribution in production at log level WARN; the
        // wrapper tests see sandbox with DEBUG, or production with INFO.
        assertEquals(Arrays.asList("Started for app adjust-app in production, log level WARN, event buffering false",
                "Session resumed"), log("Adjust"));

        AnalyticsManager.getInstance().sendEvent("tutorial_done");
        // Removes league, so the second event's header no longer has it.
        callJni(AnalyticsHelper.class, "clearAttributes");
        AnalyticsManager.getInstance().sendEvent("shop_open");
        List<String> events = eventsIn(log(AnalyticsManager.TAG));
        String fiu = AnalyticsInfoRetriever.getFirstInstallId(activity);
        assertEquals("tutorial_done {fiu=" + fiu + ", session=1, consent=NOT_REQUIRED, league=gold} {}", events.get(0));
        assertEquals("shop_open {fiu=" + fiu + ", session=1, consent=NOT_REQUIRED} {}", events.get(1));

        controller.pause();
        // The third attribution line follows started and resumed, and comes as the activity
        // pauses.
        assertEquals("Session paused", log("Adjust").get(2));
        // A stop, restart and resume begins a second session, so the header's session number
        // becomes 2.
        controller.stop().restart().resume();
        AnalyticsManager.getInstance().sendEvent("shop_open");
        assertEquals("shop_open {fiu=" + fiu + ", session=2, consent=NOT_REQUIRED} {}", eventsIn(log(AnalyticsManager.TAG)).get(2));
        // A later run reads the last access date that the sessions stored.
        resetTopaz();
        // The expected value is the activation date, written during this same test.
        assertEquals(AnalyticsInfoRetriever.getActivationDate(activity), callJni(AnalyticsHelper.class, "getLastAccessDate"));
    }

    @Test
    public void eventsAreSentInTheSessionAndThoseSentBeforeItWhenItOpens() throws Exception {
        AnalyticsManagerWrapper wrapper = new AnalyticsManagerWrapper(activity, true);
        // Sent before the session starts; it is held and replayed once startSession runs.
        wrapper.sendEvent("boot");
        wrapper.startSession("flurry-key", "adjust-app");
        // true selects the sandbox environment and the DEBUG level.
        assertEquals("Started for app adjust-app in sandbox, log level DEBUG, event buffering false", log("Adjust").get(0));

        assertTrue(awaitEvents(1).get(0).startsWith("boot {fiu="));
        wrapper.mapAttribute("league", "gold");
        wrapper.sendEvent("match_won", Collections.singletonMap("score", "5"));
        // The header has fiu, session 1 and the mapped attribute but no consent entry, and the
        // parameters follow in their own braces.
        assertTrue(awaitEvents(2).get(1).matches("match_won \\{fiu=.*, session=1, league=gold\\} \\{score=5\\}"));
    }

    @Test
    public void theSessionFollowsTheActivity() throws Exception {
        AnalyticsManagerWrapper wrapper = new AnalyticsManagerWrapper(activity, false);
        wrapper.startSession("flurry-key", "adjust-app");
        // With the activity stopped, the event is held rather than logged.
        controller.pause().stop();
        wrapper.sendEvent("offline");
        assertEquals(Arrays.asList(), awaitEvents(0));
        assertEquals(Arrays.asList("Started for app adjust-app in production, log level INFO, event buffering false",
                "Session resumed", "Session paused"), log("Adjust"));

        controller.restart().resume();
        // Resuming opens a new session, and the held event is logged.
        assertTrue(awaitEvents(1).get(0).startsWith("offline {fiu="));
        // Each start and stop of the activity opens or ends a session under the analytics tag.
        assertEquals(Arrays.asList("Session started in AppActivity", "Session ended in AppActivity",
                "Session started in AppActivity"), log(AnalyticsManager.TAG).subList(0, 3));
        assertEquals("Session resumed", log("Adjust").get(3));
    }

    @Test
    public void oneTimeEventIsSentOncePerInstallAlsoAfterARestart() throws Exception {
        AnalyticsManagerWrapper wrapper = new AnalyticsManagerWrapper(activity, false);
        wrapper.startSession("flurry-key", "adjust-app");
        wrapper.sendOneTimeEvent("first_launch");
        wrapper.sendOneTimeEvent("first_launch", Collections.singletonMap("source", "again"));
        // The second send of the same name is dropped, even with different parameters.
        assertEquals(1, awaitEvents(1).size());

        // After the simulated restart, first_launch is dropped again. The log still holds the
        // first run's line, which makes first_match the second of two events.
        newProcess();
        wrapper = new AnalyticsManagerWrapper(activity, false);
        wrapper.startSession("flurry-key", "adjust-app");
        wrapper.sendOneTimeEvent("first_launch");
        wrapper.sendOneTimeEvent("first_match");
        List<String> events = awaitEvents(2);
        assertEquals(2, events.size());
        assertTrue(events.get(1).startsWith("first_match "));
    }

    @Test
    public void attributionEventsReachAdjust() throws Exception {
        AnalyticsManagerWrapper wrapper = new AnalyticsManagerWrapper(activity, true);
        wrapper.startSession("flurry-key", "adjust-app");
        // The wrapper and the static helper both log their event tokens under the attribution tag,
        // in sandbox.
        wrapper.trackEvent("abc123");
        AnalyticsHelper.trackAdjustEvent("def456");
        List<String> adjust = log("Adjust");
        assertEquals(Arrays.asList("Event abc123 for app adjust-app in sandbox", "Event def456 for app adjust-app in sandbox"),
                adjust.subList(adjust.size() - 2, adjust.size()));
    }

    @Test
    public void installDataIsKeptForTheNextRuns() throws Exception {
        AnalyticsManagerWrapper wrapper = new AnalyticsManagerWrapper(activity, false);
        wrapper.startSession("flurry-key", "adjust-app");
        Context context = activity.getApplicationContext();
        String fiu = AnalyticsInfoRetriever.getFirstInstallId(context);
        String activation = AnalyticsInfoRetriever.getActivationDate(context);
        // True on the first read in this process.
        assertTrue(AnalyticsInfoRetriever.isFirstRun(context));

        resetTopaz();
        // Read back from storage, this is no longer the first run but still the first install,
        // with the same values and one session.
        assertFalse(AnalyticsInfoRetriever.isFirstRun(context));
        assertTrue(AnalyticsInfoRetriever.isFirstInstall(context));
        assertEquals(fiu, AnalyticsInfoRetriever.getFirstInstallId(context));
        assertEquals(activation, AnalyticsInfoRetriever.getActivationDate(context));
        assertEquals(activation, AnalyticsInfoRetriever.getLastAccessDate(context));
        assertEquals(1, AnalyticsInfoRetriever.getSessionCount(context));

        // A stop and restart counts a second session.
        controller.pause().stop().restart();
        assertEquals(2, AnalyticsInfoRetriever.getSessionCount(context));
    }

    @Test
    public void aReinstallKeepsTheEarlierFirstInstallIdButIsNotTheFirstInstall() throws Exception {
        // An earlier install left its data on external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // External storage is mounted and readable, so the earlier install's file can be found.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File file = new File(Environment.getExternalStorageDirectory(),
                "com-cyrator-boomforce/com-cyrator-boomforceshared-pref_topaz.ser");
        file.getParentFile().mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            // A serialized HashMap holding only fiu.
            out.writeObject(new HashMap<>(Collections.singletonMap("fiu", "earlier-install")));
        }
        // Starting a session brings in the earlier install's id.
        new AnalyticsManagerWrapper(activity, false).startSession("flurry-key", "adjust-app");

        resetTopaz();
        assertEquals("earlier-install", AnalyticsInfoRetriever.getFirstInstallId(activity));
        // An id from a previous install marks this run as a reinstall.
        assertFalse(AnalyticsInfoRetriever.isFirstInstall(activity));
    }
}
