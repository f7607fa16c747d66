/*
 * Stand-in for the AppLovin SDK (com.applovin, served only as an AAR): no ads and no network. It
 * keeps the listeners it is given and calls them back on the main thread as the SDK would: a load
 * delivers an ad, a show displays it, plays a video to the end with its reward, and hides it.
 */
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

public class AppLovinAdService {
    private final Handler main = new Handler(Looper.getMainLooper());

    /** Every load is filled: the listener receives a new ad. */
    public void loadNextAd(AppLovinAdSize size, final AppLovinAdLoadListener listener) {
        main.post(() -> listener.adReceived(new AppLovinAd() {
        }));
    }
}
