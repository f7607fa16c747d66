/*
 * Stand-in for the AppLovin SDK (com.applovin, served only as an AAR): no ads and no network. It
 * keeps the listeners it is given and calls them back on the main thread as the SDK would: a load
 * delivers an ad, a show displays it, plays a video to the end with its reward, and hides it.
 */
package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

public class AppLovinSdk {
    private static AppLovinSdk instance;

    private final AppLovinAdService adService = new AppLovinAdService();

    public static void initializeSdk(Context context) {
        Log.i("AppLovin", "Initialized for " + context.getPackageName());
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    public AppLovinAdService getAdService() {
        return adService;
    }
}
