package com.eldatec.libs.jni.util;

import android.app.Activity;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

public class LegacyDeviceID {

    /**
     * The device's Android id, or where it has none, a random id kept in the preferences.
     */
    public static String getID(Activity activity) {
        String id = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id != null && !id.isEmpty())
            return id;

        SharedPreferences prefs = activity.getSharedPreferences("legacy_device_id", Activity.MODE_PRIVATE);
        id = prefs.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("id", id).apply();
        }
        return id;
    }
}
