/*
 * Static wrappers taking a Context; only getAdvertisingId runs initOnce first, the others call
 * TopazInfoRetriever straight.
 */
package com.eldatec.libs.analytics;

import android.content.Context;

import com.localytics.android.TopazInfoRetriever;

/**
 * Install data, as the Topaz retriever keeps it. Its advertising id lookup is started once.
 */
public class AnalyticsInfoRetriever extends TopazInfoRetriever {

    /**
     * Read and set only inside the synchronized initOnce, so concurrent first calls start init
     * once.
     */
    private static boolean initialized;

    private static synchronized void initOnce(Context context) {
        if (!initialized) {
            // Set before init, so an init that throws is not tried again.
            initialized = true;
            // Passes the application context rather than the caller's, such as an activity.
            init(context.getApplicationContext());
        }
    }

    public static String getAdvertisingId(Context context) {
        initOnce(context);
        return getAdvertisingId();
    }

    public static String getLastAccessDate(Context context) {
        return TopazInfoRetriever.getLastAccessDate(context);
    }

    public static String getActivationDate(Context context) {
        return TopazInfoRetriever.getActivationDate(context);
    }

    public static String getFirstInstallId(Context context) {
        return TopazInfoRetriever.getFirstInstallId(context);
    }

    public static boolean isFirstInstall(Context context) {
        return TopazInfoRetriever.isFirstInstall(context);
    }

    public static boolean isFirstRun(Context context) {
        return TopazInfoRetriever.isFirstRun(context);
    }
}
