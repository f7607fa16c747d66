/*
 * Drives local notifications as the game would, through NotificationManagerWrapper inside
 * Robolectric. Each test resets analytics and the cached notification state, builds the game
 * activity, starts analytics and a RemoteConfig, and only then configures a wrapper. Scheduled
 * notifications show up as alarms in Robolectric's alarm manager: fire sends one and idles the
 * main looper, after which the notification manager shadow lists what was shown. Saved schedules
 * are reached by reflection through NotificationStatePersistence's static instance field. await
 * polls conditions because scheduling, saving and config updates may finish after the call
 * returns. The retention test points RemoteConfig at a local RemoteConfigServer through a system
 * property and rewrites its document between updates.
 */
package com.eldatec.libs.notifications;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.cyrator.boomforce.AppActivity;
import com.cyrator.boomforce.R;
import com.eldatec.bindings.remoteconfig.RemoteConfigHelper;
import com.eldatec.libs.analytics.AnalyticsJobsTest;
import com.eldatec.libs.analytics.AnalyticsManager;
import com.eldatec.libs.jni.NotificationManagerWrapper;
import com.eldatec.libs.remoteconfig.RemoteConfig;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystem;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import remoteconfig.server.RemoteConfigServer;

/**
 * Local notifications, called as the game calls NotificationManagerWrapper; alarms are fired
 * through Robolectric's alarm manager and shown notifications read from its notification manager.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationJobsTest {

    /**
     * One day in milliseconds, 86,400,000, the unit of alarm trigger times.
     */
    private static final long DAY = 24 * 3600_000L;

    private AppActivity activity;
    private RemoteConfig remoteConfig;

    @Before
    public void startGame() throws Exception {
        AnalyticsJobsTest.newProcess();
        newNotificationProcess();
        // setup() takes the activity through create, start and resume, as on a real launch.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // The game starts analytics and the remote config session before the notifications.
        AnalyticsManager.init(activity, null).finishInit();
        remoteConfig = new RemoteConfig(activity, 3600_000L, true);
    }

    /** The saved state is read again from its file, as in a new process. */
    static void newNotificationProcess() throws Exception {
        // The field is looked up by name, so renaming it breaks these helpers at run time with
        // NoSuchFieldException, not at compile time.
        Field cached = NotificationStatePersistence.class.getDeclaredField("instance");
        cached.setAccessible(true);
        cached.set(null, null);
    }

    /**
     * Returns whatever is cached, which is null until the state is loaded again after a reset; the
     * tests call it only after something has been scheduled.
     */
    static NotificationState state() throws Exception {
        Field cached = NotificationStatePersistence.class.getDeclaredField("instance");
        cached.setAccessible(true);
        return (NotificationState) cached.get(null);
    }

    private NotificationManagerWrapper configured(NotificationConfig defaults) {
        NotificationManagerWrapper wrapper = new NotificationManagerWrapper(activity, defaults, false);
        // The "game" passed here is the name that the stored config later returns from
        // getGcmAppName.
        wrapper.configure("user-1", "game", "1234");
        return wrapper;
    }

    private static byte[] utf8(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of idling the main looper and sleeping 20 ms, about 10 s, before the
        // final assert reports a condition that never held.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private ShadowAlarmManager alarmManager() {
        return shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
    }

    private List<ScheduledAlarm> alarms() {
        return alarmManager().getScheduledAlarms();
    }

    private List<Notification> shown() {
        return shadowOf((android.app.NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
    }

    private void fire(ScheduledAlarm alarm) {
        // Robolectric sends the alarm's pending intent; idling afterwards lets the main-looper
        // work it triggers, such as showing the notification, finish before shown() is read.
        alarmManager().fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Notification notification, String key) {
        // String.valueOf turns a missing extra into "null", so a wrong key fails the comparison
        // rather than throwing.
        return String.valueOf(notification.extras.getCharSequence(key));
    }

    @Test
    public void configureAppliesTheDefaultConfigAndClearsWhatTheLastRunLeft() throws Exception {
        // A delay of 60 seconds keeps the alarm pending and the schedule saved when the process is
        // restarted below.
        configured(new NotificationConfig()).scheduleLocalNotification("lives", utf8("Lives"), utf8("Full"), 60);
        await(() -> alarms().size() == 1);
        File saved = activity.getFileStreamPath("NotificationState.txt");
        // The file may be written after the alarm is set; readAll returns an empty array while the
        // file is missing or unreadable, so the await retries instead of throwing.
        await(() -> saved.exists() && new String(readAll(saved), StandardCharsets.UTF_8).contains("\"lives\""));

        // Only the cached state is dropped; the alarm from the first run is still registered, and
        // configure must cancel it.
        newNotificationProcess();
        configured(new NotificationConfig());
        await(() -> alarms().isEmpty());
        // After configure, the remote config holds the defaults under "TFGNotifications", with the
        // app's status icon, enabled set, and the name passed to configure.
        NotificationConfig config = (NotificationConfig) RemoteConfigHelper.getRemoteConfig().getData("TFGNotifications");
        assertEquals(Integer.valueOf(R.drawable.ic_stat_name), config.getDefaultIcon());
        assertTrue(config.isEnabled());
        assertEquals("game", config.getGcmAppName());
    }

    private static byte[] readAll(File file) {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (Exception e) {
            return new byte[0];
        }
    }

    @Test
    public void aScheduledNotificationIsShownAfterItsDelayWithTheConfigsSettings() throws Exception {
        // Gson fills only the fields given in the JSON; lightColorArgb -16711936 is the int form
        // of 0xFF00FF00, the value checked as ledARGB below.
        NotificationConfig defaults = new Gson().fromJson("{\"channelID\": \"game\", \"soundEnabled\": true,"
                + " \"vibrationPattern\": [0, 300], \"lightColorArgb\": -16711936, \"lightOnMs\": 500,"
                + " \"lightOffMs\": 1500}", NotificationConfig.class);
        // Read before scheduling, so the trigger must be about 600,000 ms after it, with 5 s of
        // slack for the await.
        long now = ShadowSystem.currentTimeMillis();
        configured(defaults).scheduleLocalNotification("lives", utf8("Lives"), utf8("Your lives are full"), 600);
        await(() -> alarms().size() == 1);
        ScheduledAlarm alarm = alarms().get(0);
        // RTC_WAKEUP means the trigger is a wall-clock time that wakes the device.
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertTrue(Math.abs(alarm.triggerAtTime - now - 600_000) < 5_000);
        assertTrue(shown().isEmpty());
        // Before firing, the saved state holds the one schedule; once the alarm fires, that
        // schedule is removed.
        assertEquals(1, state().getSchedules().size());

        fire(alarm);
        Notification notification = shown().get(0);
        assertEquals("Lives", text(notification, Notification.EXTRA_TITLE));
        assertEquals("Your lives are full", text(notification, Notification.EXTRA_TEXT));
        assertEquals(R.drawable.ic_stat_name, notification.getSmallIcon().getResId());
        assertEquals("game", notification.getChannelId());
        assertArrayEquals(new long[] {0, 300}, notification.vibrate);
        assertEquals(0xFF00FF00, notification.ledARGB);
        assertEquals(1500, notification.ledOffMS);
        // Sound enabled in the config shows up as the DEFAULT_SOUND bit in defaults.
        assertTrue((notification.defaults & Notification.DEFAULT_SOUND) != 0);
        assertTrue(state().getSchedules().isEmpty());
    }

    @Test
    public void twoIdsScheduledByDelayAndByTimeAreBothShown() throws Exception {
        NotificationManagerWrapper wrapper = configured(new NotificationConfig());
        long now = ShadowSystem.currentTimeMillis();
        wrapper.scheduleLocalNotification("lives", utf8("Lives"), utf8("Full"), 60);
        // The time form takes epoch seconds: now / 1000 + 7200 is two hours ahead, so its alarm
        // should trigger near now + 7,200,000 ms.
        wrapper.scheduleLocalNotificationOn("chest", utf8("Chest"), utf8("Open it"), now / 1000 + 7200);
        await(() -> alarms().size() == 2);
        // The chest alarm, scheduled second and later in time, is at index 1.
        assertTrue(Math.abs(alarms().get(1).triggerAtTime - now - 7200_000) < 5_000);

        fire(alarms().get(0));
        // Index 0 again, because the test relies on the first fire taking the lives alarm out of
        // the list, which leaves the chest alarm first.
        fire(alarms().get(0));
        assertEquals(Arrays.asList("Lives", "Chest"),
                Arrays.asList(text(shown().get(0), Notification.EXTRA_TITLE), text(shown().get(1), Notification.EXTRA_TITLE)));
    }

    @Test
    public void openingANotificationRecordsTheEventAndStartsTheGame() throws Exception {
        // A delay of 0 gives an alarm that can be fired at once.
        configured(new NotificationConfig()).scheduleLocalNotification("lives", utf8("Lives"), utf8("Full"), 0);
        await(() -> alarms().size() == 1);
        fire(alarms().get(0));

        // Sending the content intent is what a tap does; it starts NotificationActivity, not the
        // game itself.
        shown().get(0).contentIntent.send();
        Intent open = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(NotificationActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<NotificationActivity> controller = Robolectric.buildActivity(NotificationActivity.class, open);
        shadowOf(controller.get()).setIsTaskRoot(false); // the game runs: only the notification's target starts
        // create runs the proxy's start-up, which starts the game, records the event and finishes
        // the proxy.
        NotificationActivity proxy = controller.create().get();

        // The started intent carries the notification id, which NotificationInfo.fromIntent reads
        // back.
        Intent started = shadowOf(proxy).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("lives", NotificationInfo.fromIntent(started, activity).getCode());
        assertTrue(proxy.isFinishing());
        List<ShadowLog.LogItem> events = ShadowLog.getLogsForTag(AnalyticsManager.TAG);
        String event = events.get(events.size() - 1).msg;
        // The event carries an empty first map, then the notification's id, title, body, source
        // and accept time; \d+ matches any accept time because it depends on the clock.
        assertTrue(event, event.matches("notification_accepted \\{\\} \\{id=lives, title=Lives, body=Full,"
                + " source=local, accept_time_seconds_since_epoch=\\d+\\}"));
        // The game activity is a single task: the start reaches the running game, not a new one.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, activity.getPackageManager().getActivityInfo(started.getComponent(), 0).launchMode);
        // A second started activity would mean the game was started twice.
        assertNull(shadowOf(proxy).getNextStartedActivity());

        // The game not running: the proxy is the task's root, and the game starts once.
        controller = Robolectric.buildActivity(NotificationActivity.class, open);
        shadowOf(controller.get()).setIsTaskRoot(true);
        proxy = controller.create().get();
        assertEquals("lives", NotificationInfo.fromIntent(shadowOf(proxy).getNextStartedActivity(), activity).getCode());
        // In this case, too, only one start follows.
        assertNull(shadowOf(proxy).getNextStartedActivity());
        events = ShadowLog.getLogsForTag(AnalyticsManager.TAG);
        // The acceptance is logged in this case as well.
        assertTrue(events.get(events.size() - 1).msg.startsWith("notification_accepted "));
    }

    @Test
    public void clearRemovesShownNotificationsAndEveryScheduledOne() throws Exception {
        NotificationManagerWrapper wrapper = configured(new NotificationConfig());
        wrapper.scheduleLocalNotification("lives", utf8("Lives"), utf8("Full"), 0);
        wrapper.scheduleLocalNotification("chest", utf8("Chest"), utf8("Open it"), 600);
        wrapper.scheduleLocalNotification("quest", utf8("Quest"), utf8("New quest"), 900);
        // Three alarms are pending before one fires, so clear must deal with one shown
        // notification and two that are still scheduled.
        await(() -> alarms().size() == 3);
        fire(alarms().get(0));
        assertEquals(1, shown().size());

        wrapper.clearLocalNotifications();
        // Removal of alarms and notifications may lag behind the call, hence the await on both
        // lists.
        await(() -> alarms().isEmpty() && shown().isEmpty());
        // The saved schedules are emptied as well.
        assertTrue(state().getSchedules().isEmpty());
    }

    @Test
    public void retentionNotificationsFollowTheRemoteConfigAndReplaceEarlierOnes() throws Exception {
        // A temporary file serves as the config document; the test rewrites it between updates and
        // expects each update to pick up the new content.
        File document = File.createTempFile("config", ".json");
        // The server's output goes to a buffer that is never read, which keeps it out of the test
        // log.
        RemoteConfigServer server = new RemoteConfigServer(document, new PrintStream(new ByteArrayOutputStream()));
        // start(0) takes a free port and returns it; the property tells RemoteConfig where to
        // fetch from, so it must be set before forceUpdate.
        System.setProperty("remoteconfig.url", "http://127.0.0.1:" + server.start(0));
        try {
            // %s takes the retention days array, so the same document can be rewritten with other
            // days.
            String retention = "{\"TFGNotifications\": {\"retentionEnabled\": true, \"retentionTitle\": \"We miss you\","
                    + " \"retentionMessages\": [\"Come back\", \"Your base waits\"], \"retentionDays\": %s}}";
            Files.write(document.toPath(), utf8(String.format(retention, "[1, 3]")));
            long now = ShadowSystem.currentTimeMillis();
            configured(new NotificationConfig());
            // The retention alarms follow the fetched config, not configure; the await expects one
            // alarm for each day in [1, 3].
            remoteConfig.forceUpdate();
            await(() -> alarms().size() == 2);
            assertTrue(Math.abs(alarms().get(0).triggerAtTime - now - DAY) < 5_000);
            // The two alarms are exactly 2 days apart (day 1 and day 3), so both days count from
            // the same base time.
            assertEquals(2 * DAY, alarms().get(1).triggerAtTime - alarms().get(0).triggerAtTime);

            fire(alarms().get(0));
            assertEquals("We miss you", text(shown().get(0), Notification.EXTRA_TITLE));
            // The body is one of the listed messages; the test does not fix which one.
            assertTrue(Arrays.asList("Come back", "Your base waits").contains(text(shown().get(0), Notification.EXTRA_TEXT)));

            // The new days [2] must replace both earlier retention alarms, not add to them.
            Files.write(document.toPath(), utf8(String.format(retention, "[2]")));
            remoteConfig.forceUpdate();
            // The one alarm left triggers about 172,800,000 ms after now, and the saved state
            // holds only that schedule.
            await(() -> alarms().size() == 1 && Math.abs(alarms().get(0).triggerAtTime - now - 2 * DAY) < 5_000);
            assertEquals(1, state().getSchedules().size());
        } finally {
            server.stop();
            System.clearProperty("remoteconfig.url");
            document.delete();
        }
    }

    @Test
    public void aPermissionRequestHearsTheAnswer() throws Exception {
        configured(new NotificationConfig());
        // With notifications turned off, the request is expected to start GetPermissionsActivity.
        shadowOf((android.app.NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE))
                .setNotificationsEnabled(false);
        // As Android 14 does for an app that targets it: a receiver of other than system broadcasts
        // must say whether other apps may reach it.
        System.setProperty("robolectric.validateReceiverExportFlags", "true");
        try {
            NotificationManager.getInstance().requestPermission();
        } finally {
            // Cleared in finally so later tests run without the check.
            System.clearProperty("robolectric.validateReceiverExportFlags");
        }
        // The intent started by requestPermission; its "permissions" extra is passed back as the
        // permissions that were asked for.
        Intent ask = shadowOf(activity.getApplication()).getNextStartedActivity();
        GetPermissionsActivity permissions = Robolectric.buildActivity(GetPermissionsActivity.class, ask).create().get();
        // Request code 1 and a denied result, passed in the form the system returns them.
        permissions.onRequestPermissionsResult(1, ask.getStringArrayExtra("permissions"),
                new int[] {PackageManager.PERMISSION_DENIED});
        // Idling lets the answer finish its processing on the main looper before the log is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("denied", ShadowLog.getLogsForTag("permission_request").get(0).msg);
    }

    @Test
    public void callsBeforeConfigureAreOnlyLogged() {
        NotificationManagerWrapper wrapper = new NotificationManagerWrapper(activity, new NotificationConfig(), false);
        // Without configure, this must neither schedule an alarm nor throw; its only effect is a
        // log line.
        wrapper.scheduleLocalNotification("lives", utf8("Lives"), utf8("Full"), 60);
        assertTrue(alarms().isEmpty());
        // Only the last entry under the app's log tag is checked, so log lines from start-up do
        // not matter.
        ShadowLog.LogItem last = ShadowLog.getLogsForTag("boomforce-android").get(
                ShadowLog.getLogsForTag("boomforce-android").size() - 1);
        assertEquals("Tried to schedule notification before configuring Notification Manager.", last.msg);
    }
}
