/*
 * Adapts AppLovin interstitials to the library's Interstitial contract. onActivityCreate must run
 * first: it initializes the network and obtains the SDK instance that fetch and show use. fetch
 * loads one ad into cachedAd and reports cache or failure; show renders that ad in a dialog on the
 * current activity, forwards click, view and close events to the interstitial listener under the
 * caller's tag, and clears cachedAd, so each loaded ad is shown at most once. The activity fields
 * track a newly created activity alongside the one it replaces until one is destroyed.
 */
package com.eldatec.libs.ads.networks.applovin;

import android.app.Activity;
import android.util.Log;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.eldatec.libs.ads.interstitial.Interstitial;
import com.eldatec.libs.ads.interstitial.InterstitialProvider;

public class AppLovinInterstitialProvider extends InterstitialProvider<AppLovinAdNetwork> implements Interstitial {

    private AppLovinInterstitialAdDialog dialog;
    /**
     * Set by a successful load and cleared by a failed load or by show; isAvailable reports only
     * whether it is set.
     */
    private AppLovinAd cachedAd;

    /**
     * The activity that was current before the latest onActivityCreate, kept so current can fall
     * back to it when destroyed.
     */
    private Activity previousActivity;
    private Activity currentActivity;
    private AppLovinSdk appLovin;

    public AppLovinInterstitialProvider(AppLovinAdNetwork adNetwork) {
        super(adNetwork);
    }

    @Override
    public void show(final String tag, String placement) {
        try {
            if (cachedAd != null) {
                // A new dialog is built for every show, bound to whichever activity
                // onActivityCreate recorded last.
                dialog = AppLovinInterstitialAd.create(appLovin, currentActivity);
                dialog.setAdClickListener(new AppLovinAdClickListener() {
                    @Override
                    public void adClicked(AppLovinAd ad) {
                        Log.v(LOG_TAG, "appLovinListener.adClicked");
                        interstitialListener.onInterstitialClick(AppLovinInterstitialProvider.this, tag);
                    }
                });
                dialog.setAdDisplayListener(new AppLovinAdDisplayListener() {
                    @Override
                    public void adHidden(AppLovinAd ad) {
                        Log.v(LOG_TAG, "appLovinListener.setAdDisplayListener");
                        interstitialListener.onInterstitialClose(AppLovinInterstitialProvider.this, tag);
                    }

                    @Override
                    public void adDisplayed(AppLovinAd ad) {
                        Log.v(LOG_TAG, "appLovinListener.adDisplayed");
                        interstitialListener.onInterstitialView(AppLovinInterstitialProvider.this, tag);
                    }
                });
                dialog.showAndRender(cachedAd);
                // Cleared right after rendering so the same ad is not shown twice; another fetch
                // is needed before the next show.
                cachedAd = null;
            } else {
                interstitialListener.onInterstitialNoShow(this, tag);
            }
        } catch (Exception e) {
            Log.w(LOG_TAG, e);
            // Whether nothing is cached or building and showing the dialog throws, the listener
            // gets a no-show for this tag.
            interstitialListener.onInterstitialNoShow(this, tag);
        }
    }

    @Override
    public void fetch(final String tag, String placement) {
        try {
            // An exception thrown while starting the load is only logged; the listener then gets
            // neither a cache nor a fail callback.
            appLovin.getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
                
                @Override
                public void failedToReceiveAd(int errorCode) {
                    Log.w(LOG_TAG, "appLovinListener.failedToReceiveAd; errorCode=" + errorCode);
                    cachedAd = null;
                    interstitialListener.onInterstitialFail(AppLovinInterstitialProvider.this, tag);
                }

                @Override
                public void adReceived(AppLovinAd ad) {
                    Log.v(LOG_TAG, "appLovinListener.adReceived");
                    cachedAd = ad;
                    interstitialListener.onInterstitialCache(AppLovinInterstitialProvider.this, tag);
                }
            });
        } catch (Exception e) {
            Log.w(LOG_TAG, e);
        }
    }

    @Override
    public boolean isAvailable(String placement) {
        return cachedAd != null;
    }

    @Override
    public void onActivityCreate(Activity activity) {
        // A null activity is thrown to the caller, unlike errors inside the try below, which are
        // only logged.
        if(activity == null) {
            throw new IllegalArgumentException("Activity cannot be null!");
        }
        try {
            // AdNetwork.init does work only the first time and after a config change, returning
            // false otherwise, so calling it for every new activity repeats no initialization.
            adNetwork.init(activity);
            appLovin = AppLovinSdk.getInstance(activity);
            // Shifts the slots so the old current becomes previous. Example: after creating A then
            // B, previous is A and current is B.
            previousActivity = currentActivity;
            currentActivity = activity;
        } catch (Exception e) {
            Log.w(LOG_TAG, e);
        }
    }

    @Override
    public void onActivityStart() {

    }

    @Override
    public void onActivityStop() {

    }

    @Override
    public void onActivityDestroy() {
        try {
            // Continuing the example: destroying A leaves B current and clears previous, while
            // destroying B instead makes A current again. With no previous activity, a destroyed
            // current activity leaves current null.
            Activity activity = previousActivity == null ? currentActivity : previousActivity;
            if (activity != null) {
                // A destroyed current activity gives way to the one it replaced, if any.
                if (currentActivity.isDestroyed()) {
                    currentActivity = previousActivity;
                }
                previousActivity = null;
            }
        } catch (Exception e) {
            Log.w(LOG_TAG, e);
        }
    }

    @Override
    public boolean onActivityBackPressed() {
        return true;
    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityPause() {

    }
}
