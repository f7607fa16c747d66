package com.eldatec.libs.jni;

/**
 * Remote config entry points called from native code through JNI, and the callbacks that tell
 * native code each key's value and how an update ended.
 */
public interface RemoteConfigJNI {

    void mapBoolean(String key, boolean value);
    void mapDouble(String key, double value);
    void mapFloat(String key, float value);
    void mapInteger(String key, int value);
    void map(String key, Object value);
    void forceUpdate();
    void startSession();

    void notifySuccess();
    void notifyFailure();
    void notifyUpdatedKey(String key, Object value);

}
