/*
 * Notification settings read through getters. The boolean queries pick a default when a field is
 * unset, while the other getters pass null through. The constructor seeds the default icon from
 * NotificationsHelper, a few setters chain when a default config is built, and mergeData lays a
 * newer config over this one field by field.
 */
package com.eldatec.libs.notifications;

import com.eldatec.bindings.notifications.NotificationsHelper;
import com.eldatec.libs.remoteconfig.RemoteConfigCustomDataType;

/**
 * Settings of the notifications, the remote config's "TFGNotifications" value. Every field is
 * boxed so that null means "not sent": a remote value only overwrites the fields it sends.
 */
public class NotificationConfig implements RemoteConfigCustomDataType<NotificationConfig> {

    private Boolean enabled;
    private Boolean remoteEnabled;
    private Boolean showRemoteNotifications;
    private String gcmAppName;
    private String gcmProjectNumber;

    private String defaultTitle;
    private Integer defaultIcon;
    private String channelID;
    private Boolean soundEnabled;
    private Boolean wakeUp;
    private long[] vibrationPattern;
    private Integer lightColorArgb;
    private Integer lightOnMs;
    private Integer lightOffMs;

    private Boolean retentionEnabled;
    private String retentionTitle;
    private String[] retentionMessages;
    /**
     * getRetentionDays turns a null here into an empty array.
     */
    private int[] retentionDays;

    /** The default icon is the one the game activity gave to NotificationsHelper, if any. */
    public NotificationConfig() {
        // A 0 icon id means none, and it is stored as null, so getDefaultIcon returns null rather
        // than 0.
        int icon = NotificationsHelper.getDefaultIconId();
        defaultIcon = icon != 0 ? icon : null;
    }

    @Override
    public void mergeData(NotificationConfig newData) {
        // Each non-null field of newData replaces the current one, and a null keeps it, so no
        // merge can clear a field back to null. For example, with enabled true and soundEnabled
        // false, a newData that sends only soundEnabled true leaves enabled true and makes
        // soundEnabled true. Arrays are replaced whole, by reference, and never merged element by
        // element.
        if (newData.enabled != null) { enabled = newData.enabled; }
        if (newData.remoteEnabled != null) { remoteEnabled = newData.remoteEnabled; }
        if (newData.showRemoteNotifications != null) { showRemoteNotifications = newData.showRemoteNotifications; }
        if (newData.gcmAppName != null) { gcmAppName = newData.gcmAppName; }
        if (newData.gcmProjectNumber != null) { gcmProjectNumber = newData.gcmProjectNumber; }
        if (newData.defaultTitle != null) { defaultTitle = newData.defaultTitle; }
        if (newData.defaultIcon != null) { defaultIcon = newData.defaultIcon; }
        if (newData.channelID != null) { channelID = newData.channelID; }
        if (newData.soundEnabled != null) { soundEnabled = newData.soundEnabled; }
        if (newData.wakeUp != null) { wakeUp = newData.wakeUp; }
        if (newData.vibrationPattern != null) { vibrationPattern = newData.vibrationPattern; }
        if (newData.lightColorArgb != null) { lightColorArgb = newData.lightColorArgb; }
        if (newData.lightOnMs != null) { lightOnMs = newData.lightOnMs; }
        if (newData.lightOffMs != null) { lightOffMs = newData.lightOffMs; }
        if (newData.retentionEnabled != null) { retentionEnabled = newData.retentionEnabled; }
        if (newData.retentionTitle != null) { retentionTitle = newData.retentionTitle; }
        if (newData.retentionMessages != null) { retentionMessages = newData.retentionMessages; }
        if (newData.retentionDays != null) { retentionDays = newData.retentionDays; }
    }

    /**
     * Only setEnabled, setGcmAppName and setGcmProjectNumber return this. setRemoteEnabled and
     * setDefaultTitle return nothing, so they can't be chained.
     */
    public NotificationConfig setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public NotificationConfig setGcmAppName(String gcmAppName) {
        this.gcmAppName = gcmAppName;
        return this;
    }

    public NotificationConfig setGcmProjectNumber(String gcmProjectNumber) {
        this.gcmProjectNumber = gcmProjectNumber;
        return this;
    }

    public void setRemoteEnabled(boolean remoteEnabled) {
        this.remoteEnabled = remoteEnabled;
    }

    public void setDefaultTitle(String defaultTitle) {
        this.defaultTitle = defaultTitle;
    }

    /**
     * Boolean.TRUE.equals reads an unset field as false.
     */
    public boolean isEnabled() {
        return Boolean.TRUE.equals(enabled);
    }

    public boolean isRemoteEnabled() {
        return Boolean.TRUE.equals(remoteEnabled);
    }

    /** Pushes are shown unless the config turns them off. */
    public boolean shouldShowRemoteNotifications() {
        // Both null and TRUE give true, so only an explicit FALSE hides push notifications.
        return !Boolean.FALSE.equals(showRemoteNotifications);
    }

    public boolean shouldScheduleRetentionNotifications() {
        // Needs the flag set to true and at least one day. Null days count as none through
        // getRetentionDays.
        return Boolean.TRUE.equals(retentionEnabled) && getRetentionDays().length > 0;
    }

    public String getGcmAppName() {
        return gcmAppName;
    }

    public String getDefaultTitle() {
        return defaultTitle;
    }

    public Integer getDefaultIcon() {
        return defaultIcon;
    }

    public String getChannelID() {
        return channelID;
    }

    /**
     * Unlike the is and should methods above, this returns the boxed value, so an unset null
     * reaches the caller and must be handled before unboxing.
     */
    public Boolean isSoundEnabled() {
        return soundEnabled;
    }

    public Boolean getWakeUp() {
        return wakeUp;
    }

    public long[] getVibrationPattern() {
        return vibrationPattern;
    }

    public Integer getLightColorArgb() {
        return lightColorArgb;
    }

    public Integer getLightOnMs() {
        return lightOnMs;
    }

    public Integer getLightOffMs() {
        return lightOffMs;
    }

    public String getRetentionTitle() {
        return retentionTitle;
    }

    public String[] getRetentionMessages() {
        return retentionMessages;
    }

    public int[] getRetentionDays() {
        // Never returns null. When the field is unset, each call gives a new empty array.
        return retentionDays != null ? retentionDays : new int[0];
    }
}
