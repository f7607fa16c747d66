/*
 * Stand-in for the AppLovin SDK (com.applovin, served only as an AAR): no ads and no network. It
 * keeps the listeners it is given and calls them back on the main thread as the SDK would: a load
 * delivers an ad, a show displays it, plays a video to the end with its reward, and hides it.
 */
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAd {

    /** A dialog that displays the ad and hides it again; nobody clicks. */
    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
        return new AppLovinInterstitialAdDialog() {
            private AppLovinAdDisplayListener displayListener;

            @Override
            public void setAdClickListener(AppLovinAdClickListener listener) {
            }

            @Override
            public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
                displayListener = listener;
            }

            @Override
            public void showAndRender(final AppLovinAd ad) {
                Log.i("AppLovin", "Showing an interstitial in " + context);
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (displayListener != null) {
                        displayListener.adDisplayed(ad);
                        displayListener.adHidden(ad);
                    }
                });
            }
        };
    }
}
