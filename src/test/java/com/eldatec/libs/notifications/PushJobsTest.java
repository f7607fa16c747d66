/*
 * Tests push notifications against a local push API server. Each test resets the analytics and
 * notification processes, builds the activity, analytics and remote config, and starts the server,
 * whose port is published through the "pushapi.url" system property. A test either enables push on
 * a configured NotificationManagerWrapper and polls the server for the registration it received,
 * or hands a RemoteMessage to FcmMessageListenerService and reads what the shadow notification
 * manager shows. Waiting and the saved notification state come from NotificationJobsTest.await and
 * state(), so these checks share that file's polling rules.
 */
package com.eldatec.libs.notifications;

import static com.eldatec.libs.notifications.NotificationJobsTest.await;
import static com.eldatec.libs.notifications.NotificationJobsTest.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.os.Looper;

import com.cyrator.boomforce.AppActivity;
import com.eldatec.libs.analytics.AnalyticsJobsTest;
import com.eldatec.libs.analytics.AnalyticsManager;
import com.eldatec.libs.core.Logger;
import com.eldatec.libs.jni.NotificationManagerWrapper;
import com.eldatec.libs.remoteconfig.RemoteConfig;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import pushapi.server.PushApiServer;

/**
 * Push notifications, as the game enables them through NotificationManagerWrapper, against the
 * local push API server; received pushes are handed to FcmMessageListenerService as Firebase would.
 */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

    private AppActivity activity;
    private PushApiServer server;

    @Before
    public void startGame() throws Exception {
        // The process resets come before the activity is built, so the activity, analytics and
        // remote config below all start from this test's fresh state.
        AnalyticsJobsTest.newProcess();
        NotificationJobsTest.newNotificationProcess();
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        AnalyticsManager.init(activity, null).finishInit();
        // 3600_000L is one hour in milliseconds.
        new RemoteConfig(activity, 3600_000L, true);
        // The server's own output goes to an in-memory stream that nothing reads. start(0) returns
        // the port it listens on, which becomes the base URL.
        server = new PushApiServer(new PrintStream(new ByteArrayOutputStream()), "game");
        System.setProperty("pushapi.url", "http://127.0.0.1:" + server.start(0));
    }

    @After
    public void stopServer() {
        server.stop();
        // The property is cleared so a later test cannot reach this test's stopped server.
        System.clearProperty("pushapi.url");
    }

    /**
     * The app name chooses which app the server sees. "game" is known to the server from its
     * constructor, while any other name is refused until addApp is called.
     */
    private NotificationManagerWrapper configured(String appName, NotificationConfig defaults) {
        NotificationManagerWrapper wrapper = new NotificationManagerWrapper(activity, defaults, false);
        wrapper.configure("user-1", appName, "1234");
        return wrapper;
    }

    /** A push as Firebase hands it to the service; then "title: text" of each notification shown. */
    private Set<String> shown(Map<String, String> data) {
        // A fresh service instance is used on each call. Notifications stay in the manager between
        // calls, so the returned set holds everything shown so far, not only this push.
        Robolectric.setupService(FcmMessageListenerService.class).onMessageReceived(new RemoteMessage("sender", data));
        // Running the main looper's queued work lets the notification be posted before the manager
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        Set<String> shown = new HashSet<>();
        for (Notification notification : shadowOf((android.app.NotificationManager) activity.getSystemService(
                Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            // A missing title or text is concatenated as "null", so such a notification still
            // shows up in the set.
            shown.add(notification.extras.getCharSequence(Notification.EXTRA_TITLE) + ": "
                    + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        return shown;
    }

    @Test
    public void enablingPushRegistersTheFirebaseTokenWithThePushApi() throws Exception {
        configured("game", new NotificationConfig()).enablePushNotification("user-7");
        // Registration runs in the background, so the test polls the server before reading the
        // entry.
        await(() -> server.registration("game", "user-7") != null);
        JsonObject registration = server.registration("game", "user-7");
        assertEquals(new HashSet<>(Arrays.asList("gcmToken", "app_version", "userId", "optOuts", "languageCode",
                "regionCode", "timezone", "installId", "advertisingId")), registration.keySet());
        assertEquals(state().getGcmToken(), registration.get("gcmToken").getAsString());
        assertEquals(1, registration.get("app_version").getAsInt());
        // The user enabled push with no opt-outs, so the list is sent as an empty JSON array.
        assertEquals("[]", registration.get("optOuts").toString());
        NotificationState state = state();
        // The saved state changes only after the server accepted the registration, so this wait
        // runs after the server check.
        await(() -> state.getRegisteredOnTfg() != 0);
    }

    @Test
    public void aRefusedRegistrationIsRetriedAfterTheBackoff() throws Exception {
        configured("newgame", new NotificationConfig()).enablePushNotification("user-7");
        // "newgame" is unknown to the server, so the first attempt is refused and the work is
        // scheduled to retry.
        await(() -> ShadowLog.getLogsForTag("WorkManager").stream().anyMatch(log -> log.msg.endsWith("attempt 1: retry")));
        assertNull(server.registration("newgame", "user-7"));

        server.addApp("newgame");
        // Thirty seconds of main-looper time takes the clock past the retry backoff, so the
        // retried attempt runs against the app added on the line above.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        await(() -> server.registration("newgame", "user-7") != null);
    }

    @Test
    public void aNewTokenIsSavedWithTheRestOfTheState() throws Exception {
        configured("game", new NotificationConfig());
        Robolectric.setupService(FcmMessageListenerService.class).onNewToken("token-2");
        // The new token must be written into the same saved file that already holds the configured
        // user, so it is merged into the state rather than replacing it.
        await(() -> {
            String saved = new String(readSaved());
            return saved.contains("\"gcmToken\":\"token-2\"") && saved.contains("\"userId\":\"user-1\"");
        });
    }

    private byte[] readSaved() {
        try {
            return Files.readAllBytes(activity.getFileStreamPath("NotificationState.txt").toPath());
        } catch (Exception e) {
            // Until the state file exists an empty array is returned, so the wait keeps polling
            // instead of failing on the first read.
            return new byte[0];
        }
    }

    @Test
    public void aPushIsShownWithItsSubtitleElseItsBody() throws Exception {
        configured("game", new NotificationConfig());
        // With a subtitle present, the body is not shown.
        assertEquals(Set.of("Gift: From Ann"), shown(Map.of("title", "Gift", "subtitle", "From Ann", "body", "Open it")));
        // The second push has no subtitle, so its body is shown. The first notification is still
        // listed because shown() reports every notification in the manager.
        assertEquals(Set.of("Gift: From Ann", "Lives: Full"), shown(Map.of("title", "Lives", "body", "Full")));
    }

    @Test
    public void noPushIsShownWhenTheConfigTurnsRemoteNotificationsOff() throws Exception {
        configured("game", new Gson().fromJson("{\"showRemoteNotifications\": false}", NotificationConfig.class));
        assertTrue(shown(Map.of("title", "Gift", "body", "Open it")).isEmpty());
    }

    @Test
    public void pushesReachTheirUserUnlessTheUserOptedOut() throws Exception {
        configured("game", new NotificationConfig());
        NotificationManager manager = NotificationManager.getInstance();
        // "gift" is this user's only opt-out, and the server receives it in the registration.
        manager.enablePush("user-2", new String[] {"gift"});
        await(() -> server.registration("game", "user-2") != null);
        assertEquals("[\"gift\"]", server.registration("game", "user-2").get("optOuts").toString());

        manager.sendPush("user-2", "gift", Map.of("from", "Ann"));
        manager.sendPush("user-2", "lives", Map.of("count", "5"));
        await(() -> server.pushes().size() == 2);
        // The server logs each push as app, user, category and JSON data, then its outcome. The
        // opted-out category is not delivered, and the other one goes to the registered token.
        assertEquals(Set.of("game user-2 gift {\"from\":\"Ann\"}: opted out",
                "game user-2 lives {\"count\":\"5\"}: sent to " + state().getGcmToken()), new HashSet<>(server.pushes()));

        // The push API out of reach: the push is lost and logged, and the game goes on.
        server.stop();
        Throwable[] crash = new Throwable[1];
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // A send on a background thread that threw would reach this handler, so a crash becomes
        // visible to the test instead of going unseen.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        // Logging is switched on so that the failed send shows up under the "NotificationApi" tag,
        // which ends the wait.
        Logger.setEnabled(true);
        try {
            manager.sendPush("user-2", "lives", Map.of("count", "5"));
            await(() -> crash[0] != null || !ShadowLog.getLogsForTag("NotificationApi").isEmpty());
            assertNull(crash[0]);
        } finally {
            Logger.setEnabled(false);
            // The old handler and logging state are restored even when an assertion fails, so
            // later tests are not affected.
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
    }
}
