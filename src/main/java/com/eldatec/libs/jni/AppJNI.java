package com.eldatec.libs.jni;

/**
 * JNI interface for app and device info and the foreground and background signals.
 */
public interface AppJNI {
    String getUDID();
    String getRandomUUID();
    String getBuildNumber();
    String getVersionNumber();
    String getLocaleCountryCode();
    String getDeviceName();

    void notifyWillEnterForeground();
    void notifyOnForeground();
    void notifyWillResignActive();
    void notifyOnBackground();
}
