package com.eldatec.bindings.notifications;

/**
 * Notification settings that the game activity gives before the notifications are configured.
 */
public class NotificationsHelper {

    private static int defaultIconId;

    public static void setDefaultIconId(int iconId) {
        defaultIconId = iconId;
    }

    /** 0 until the game activity sets it. */
    public static int getDefaultIconId() {
        return defaultIconId;
    }
}
