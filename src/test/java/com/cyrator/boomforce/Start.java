package com.cyrator.boomforce;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.eldatec.libs.jni.AnalyticsManagerWrapper;
import com.eldatec.libs.jni.NotificationManagerWrapper;
import com.eldatec.libs.jni.RemoteConfigWrapper;
import com.eldatec.libs.notifications.NotificationConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The program's start (mvn -q test -Pstart): AppActivity is built under Robolectric and taken
 * through create, start and resume, runs for start.seconds, then is paused, stopped and destroyed.
 * The program's log is printed to the console.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws InterruptedException {
        ShadowLog.stream = System.out;
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        // The game's remote config session, against the server that -Dremoteconfig.url names; for
        // push, after the analytics session that the notifications need.
        AppActivity activity = controller.get();
        boolean push = System.getProperty("pushapi.url") != null;
        if (System.getProperty("remoteconfig.url") != null || push) {
            AnalyticsManagerWrapper analytics = new AnalyticsManagerWrapper(activity, false);
            if (push) {
                analytics.startSession("start-flurry-id", "start-adjust-token");
            }
            new RemoteConfigWrapper(activity, analytics, false).startSession();
        }
        // The game's push registration, at the server that -Dpushapi.url names.
        if (push) {
            NotificationManagerWrapper notifications = new NotificationManagerWrapper(activity, new NotificationConfig(), false);
            notifications.configure("player-1", "game", "0");
            notifications.enablePushNotification("player-1");
        }
        long end = System.currentTimeMillis() + 1000L * Long.getLong("start.seconds", 3);
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        controller.pause().stop().destroy();
    }
}
