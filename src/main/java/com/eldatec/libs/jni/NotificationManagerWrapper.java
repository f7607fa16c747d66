/*
 * Builds a notification manager from calls made across JNI and forwards scheduling, clearing and
 * push requests to it. The constructor only stores the activity, the default config and the debug
 * flag. configure must run before the other calls, because only it creates the manager, using
 * remote config, analytics and that default config. Until then, every request logs a warning and
 * does nothing. Both schedule methods share buildNotification for the id and the message body,
 * then add the title and a delay.
 */
package com.eldatec.libs.jni;

import android.app.Activity;

import com.eldatec.bindings.remoteconfig.RemoteConfigHelper;
import com.eldatec.libs.analytics.AnalyticsManager;
import com.eldatec.libs.jni.logger.Logger;
import com.eldatec.libs.jni.util.JNIUtils;
import com.eldatec.libs.notifications.NotificationConfig;
import com.eldatec.libs.notifications.NotificationInfo;
import com.eldatec.libs.notifications.NotificationManager;

import java.util.concurrent.TimeUnit;

public class NotificationManagerWrapper implements NotificationManagerJNI {

    private Activity activity;
    private NotificationConfig defaultConfig;
    private boolean debug;
    /**
     * Stays null until configure runs, and each public method checks it before use.
     */
    private NotificationManager notificationManager;

    public NotificationManagerWrapper(Activity activity, NotificationConfig defaultConfig, boolean debug) {
        this.activity = activity;
        this.defaultConfig = defaultConfig;
        this.debug = debug;
    }

    @Override
    public void configure(String userId, String appName, String gcmProjectNumber) {
        // Sets the app name, project number and enabled flag on the stored default config; calling
        // configure again builds a new manager that replaces the earlier one.
        notificationManager = NotificationManager.init(activity)
                .withRemoteConfig(RemoteConfigHelper.getRemoteConfig())
                .withAnalyticsManager(AnalyticsManager.getInstance())
                .withDefaultConfig(defaultConfig
                        .setGcmAppName(appName)
                        .setGcmProjectNumber(gcmProjectNumber)
                        .setEnabled(true))
                .withDebug(debug)
                .withUserId(userId)
                .build();
    }

    @Override
    public void scheduleLocalNotification(String id, byte[] title, byte[] message, int seconds) {
        if (notificationManager != null) {
            // The title and message bytes are both turned into strings by JNIUtils.safeConvert,
            // and seconds is passed on as a delay relative to now.
            notificationManager.notify(buildNotification(id, message)
                    .withTitle(JNIUtils.safeConvert(title))
                    .withDelayInSeconds(seconds));
        }
        else {
            Logger.warn("Tried to schedule notification before configuring Notification Manager.");
        }
    }

    @Override
    public void scheduleLocalNotificationOn(String id, byte[] title, byte[] message, long timeInSeconds) {
        if (notificationManager != null) {
            // Turns the absolute time into a delay from now: for timeInSeconds 1000 and now 940,
            // the delay is 60, and a time already past gives a negative delay.
            long now = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
            long delay = timeInSeconds - now;
            notificationManager.notify(buildNotification(id, message)
                    .withTitle(JNIUtils.safeConvert(title))
                    .withDelayInSeconds((int) delay));
        }
        else {
            Logger.warn("Tried to schedule notification before configuring Notification Manager.");
        }
    }

    @Override
    public void clearLocalNotifications() {
        if (notificationManager != null) {
            notificationManager.clear();
        }
        else {
            Logger.warn("Tried to clear notifications before configuring Notification Manager.");
        }
    }

    @Override
    public void enablePushNotification(String userId) {
        if (notificationManager != null) {
            notificationManager.enablePush(userId);
        }
        else {
            Logger.warn("Tried to enable push notification before configuring Notification Manager.");
        }
    }

    /**
     * Uses the converted message as both text and ticker and sets withTargetMain to true; callers
     * then add the title and delay.
     */
    private NotificationInfo buildNotification(String id, byte[] message) {
        String text = JNIUtils.safeConvert(message);
        return new NotificationInfo()
                .withCode(id)
                .withText(text)
                .withTicker(text)
                .withTargetMain(true);
    }
}
