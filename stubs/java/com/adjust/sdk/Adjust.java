/*
 * Stand-in for the Adjust attribution SDK (com.adjust.sdk, not served by Maven Central): it keeps
 * the config it is given and logs under the "Adjust" tag what it would send. Nothing leaves the
 * device.
 */
package com.adjust.sdk;

import android.util.Log;

public class Adjust {
    private static final String TAG = "Adjust";

    private static AdjustConfig config;

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
        Log.i(TAG, "Started for app " + config.appToken + " in " + config.environment + ", log level "
                + config.logLevel + ", event buffering " + config.eventBuffering);
    }

    public static void onResume() {
        if (config != null) {
            Log.i(TAG, "Session resumed");
        }
    }

    public static void onPause() {
        if (config != null) {
            Log.i(TAG, "Session paused");
        }
    }

    public static void trackEvent(AdjustEvent event) {
        if (config == null) {
            Log.w(TAG, "Event " + event.eventToken + " dropped: Adjust is not started");
        } else {
            Log.i(TAG, "Event " + event.eventToken + " for app " + config.appToken + " in " + config.environment);
        }
    }
}
