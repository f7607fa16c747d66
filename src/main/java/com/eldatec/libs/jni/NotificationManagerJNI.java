package com.eldatec.libs.jni;

/**
 * JNI interface to configure, schedule and clear notifications and to enable push notifications.
 */
public interface NotificationManagerJNI {
    void configure(String userId, String appName, String gcmProjectNumber);
    void scheduleLocalNotification(String id, byte[] title, byte[] message, int seconds);
    void scheduleLocalNotificationOn(String id, byte[] title, byte[] message, long timeInSeconds);
    void clearLocalNotifications();
    void enablePushNotification(String userId);
}
