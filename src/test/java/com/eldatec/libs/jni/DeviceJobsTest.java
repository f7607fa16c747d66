/*
 * Checks the device, app, install, keychain, string and monitoring helpers through CoreActivity's
 * static methods, the wrappers and JNI entry points, against an activity built by Robolectric.
 * Each test clears only the cached install data before building its activity. Tests that change
 * the default locale get it restored afterwards.
 */
package com.eldatec.libs.jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;

import com.cyrator.boomforce.AppActivity;
import com.eldatec.bindings.cocosmonitoring.CocosMonitoringHelper;
import com.eldatec.bindings.core.CoreActivity;
import com.eldatec.libs.analytics.AnalyticsInfoRetriever;
import com.eldatec.libs.analytics.AnalyticsJobsTest;
import com.localytics.android.TopazInfoRetriever;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The device, install, keychain, string and monitoring jobs, called as the game calls them.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceJobsTest {

    private final Locale locale = Locale.getDefault();
    private Activity activity;

    @Before
    public void startGame() throws Exception {
        // Clears cached install data so this activity reads it from storage;
        // installDataIsGeneratedOnFirstRunAndReadBackLater calls startGame again to act as a
        // restart.
        Field topazData = TopazInfoRetriever.class.getDeclaredField("topazData");
        topazData.setAccessible(true);
        topazData.set(null, null);
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    @Test
    public void appAndDeviceInfo() {
        assertEquals("com.cyrator.boomforce", CoreActivity.getBundleId());
        assertEquals("1", CoreActivity.getBuildNumber());
        assertEquals("1.0", CoreActivity.getVersionNumber());
        String udid = CoreActivity.getUDID();
        // The UDID stays the same across calls and matches AppWrapper's.
        assertEquals(udid, CoreActivity.getUDID());
        assertEquals(udid, new AppWrapper(activity).getUDID());
        String uuid = CoreActivity.getRandomUUID();
        // Random UUIDs come back in upper case.
        assertEquals(uuid.toUpperCase(), uuid);
        assertTrue(CoreActivity.checkUUID(uuid));
        assertFalse(CoreActivity.checkUUID("not-a-uuid"));
        // CoreActivity gives an empty name, while AppWrapper builds one from Player and one to
        // three digits.
        assertEquals("", CoreActivity.getDeviceName());
        assertTrue(new AppWrapper(activity).getDeviceName().matches("Player \\d{1,3}"));

        Locale.setDefault(new Locale("pt", "BR"));
        assertEquals("BR", CoreActivity.getLocaleCountryCode());
        assertEquals("pt", CoreActivity.getDeviceLanguage());
        Locale.setDefault(Locale.ROOT);
        // With the root locale, country and language are empty, and the helpers fall back to XX
        // and xx.
        assertEquals("XX", CoreActivity.getLocaleCountryCode());
        assertEquals("xx", CoreActivity.getDeviceLanguage());
    }

    @Test
    public void appWrapperSignalsStopWithItsActivity() {
        List<String> signals = new ArrayList<>();
        ActivityController<AppActivity> first = Robolectric.buildActivity(AppActivity.class).create();
        // Each override records its signal in place of the default behaviour, so the order of
        // lifecycle signals can be read.
        new AppWrapper(first.get()) {
            @Override public void notifyWillEnterForeground() { signals.add("willEnterForeground"); }
            @Override public void notifyOnForeground() { signals.add("onForeground"); }
            @Override public void notifyWillResignActive() { signals.add("willResignActive"); }
            @Override public void notifyOnBackground() { signals.add("onBackground"); }
        };
        // One full lifecycle gives exactly these four signals in order, and destroy adds no fifth.
        first.start().resume().pause().stop().destroy();
        List<String> expected = Arrays.asList("willEnterForeground", "onForeground", "willResignActive", "onBackground");
        assertEquals(expected, signals);

        // The activity made after it, as on rotation, gets a wrapper of its own.
        Robolectric.buildActivity(AppActivity.class).create().start().resume();
        // A later activity leaves the first wrapper's signals untouched.
        assertEquals(expected, signals);
    }

    @Test
    public void advertisingIdIsEmptyUntilTheLookupHasAnswered() throws Exception {
        // As in a new process whose lookup has not answered yet, then one whose lookup starts now.
        Field lookedUp = AnalyticsInfoRetriever.class.getDeclaredField("initialized");
        lookedUp.setAccessible(true);
        lookedUp.set(null, true);
        Field advertisingId = TopazInfoRetriever.class.getDeclaredField("advertisingId");
        advertisingId.setAccessible(true);
        advertisingId.set(null, null);
        // A null id gives an empty string, not null.
        assertEquals("", CoreActivity.getAdvertisingId());
        // Clearing initialized lets the next call start a lookup. The loop polls every 20 ms, for
        // up to about one second, until an id appears in UUID form.
        lookedUp.set(null, false);
        for (int i = 0; i < 50 && CoreActivity.getAdvertisingId().isEmpty(); i++)
            Thread.sleep(20);
        assertTrue(CoreActivity.checkUUID(CoreActivity.getAdvertisingId()));
    }

    @Test
    public void installDataIsGeneratedOnFirstRunAndReadBackLater() throws Exception {
        Context context = activity.getApplicationContext();
        assertTrue(AnalyticsInfoRetriever.isFirstRun(context));
        assertTrue(AnalyticsInfoRetriever.isFirstInstall(context));
        assertTrue(CoreActivity.checkUUID(AnalyticsInfoRetriever.getFirstInstallId(context)));

        // fiu and last_install differ, which the reader treats as a reinstall. commit writes
        // synchronously, so the restart below sees the values.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("fiu", "fiu-1").putString("last_install", "fiu-2")
                .putString("activation_date", "2020-01-02").putString("last_access", "2020-03-04").commit();
        // Clears the cached install data and builds a new activity, so the values are read from
        // preferences.
        startGame();
        assertEquals("fiu-1", AnalyticsInfoRetriever.getFirstInstallId(context));
        assertEquals("2020-01-02", AnalyticsInfoRetriever.getActivationDate(context));
        assertEquals("2020-03-04", AnalyticsInfoRetriever.getLastAccessDate(context));
        assertFalse(AnalyticsInfoRetriever.isFirstRun(context));
        assertFalse(AnalyticsInfoRetriever.isFirstInstall(context));
    }

    @Test
    public void playerKeychainSurvivesANewWrapper() {
        new PlayerKeychainWrapper(activity).setPlayerId("private-1", "public-1");
        // Each call uses a new wrapper, so the id must come from storage; an unknown public id
        // gives an empty string, as does one that was reset.
        assertEquals("private-1", new PlayerKeychainWrapper(activity).getPlayerPrivateId("public-1"));
        assertEquals("", new PlayerKeychainWrapper(activity).getPlayerPrivateId("public-2"));
        new PlayerKeychainWrapper(activity).resetPlayerId("public-1");
        assertEquals("", new PlayerKeychainWrapper(activity).getPlayerPrivateId("public-1"));
    }

    @Test
    public void stringHelpers() {
        // Case mapping also covers non-ASCII letters such as Ç.
        assertEquals("ça va", UTF8StringHelperWrapperJNI.tolower("ÇA VA"));
        assertEquals("ÇA VA", UTF8StringHelperWrapperJNI.toupper("ça va"));
        // Every word is lower-cased, then given an upper-case first letter.
        assertEquals("Hello Big World", UTF8StringHelperWrapperJNI.capitalizedString("hELLO big wORLD"));
        Locale.setDefault(Locale.US);
        // The argument counts seconds since the epoch, as the expected string shows, and the US
        // locale fixes the month-first format.
        assertEquals("Jan 2, 2020", UTF8StringHelperWrapperJNI.formatDate(1577966400L));
    }

    @Test
    public void cpuShareAfterTheFirstCallAndHeapInMegabytes() throws Exception {
        // Points the shadow pid at this JVM's real pid, so the CPU reading refers to this process.
        ShadowProcess.setPid((int) ProcessHandle.current().pid());
        // The first call has no earlier sample to compare against and returns -1.
        assertEquals(-1f, (float) AnalyticsJobsTest.callJni(CocosMonitoringHelper.class, "getCpuUsage"), 0f);
        Thread.sleep(500);
        // After 500 ms, a share between 0 and 100 can be measured.
        float cpu = (float) AnalyticsJobsTest.callJni(CocosMonitoringHelper.class, "getCpuUsage");
        assertTrue("cpu " + cpu, cpu >= 0 && cpu <= 100);
        float memory = (float) AnalyticsJobsTest.callJni(CocosMonitoringHelper.class, "getMemoryUsage");
        assertTrue("memory " + memory, memory > 0);
    }
}
