/*
 * Forwards interstitial requests and Activity lifecycle events to the static Chartboost SDK. show
 * and fetch first store the caller's tag on the network's shared listener, so the SDK's later
 * callbacks are reported under that tag, and the last tag set wins. Two fields track the current
 * and the replaced Activity: onActivityCreate shifts them, stop and destroy prefer the replaced
 * one, and resume and pause use the current one. SDK exceptions are logged and swallowed, so
 * callers never see them.
 */
package com.eldatec.libs.ads.networks.chartboost;

import android.app.Activity;
import android.util.Log;

import com.chartboost.sdk.Chartboost;
import com.eldatec.libs.ads.interstitial.Interstitial;
import com.eldatec.libs.ads.interstitial.InterstitialProvider;
import com.eldatec.libs.core.Logger;

public class ChartboostInterstitialProvider extends InterstitialProvider<ChartboostAdNetwork> implements Interstitial {
    private Activity activity;
    private Activity previousActivity;

    public ChartboostInterstitialProvider(ChartboostAdNetwork adNetwork) {
        super(adNetwork);
    }

    @Override
    public void onActivityCreate(Activity activity) {
        if (activity == null) {
            throw new IllegalArgumentException("Activity cannot be null!");
        }
        // The network's init runs on every create, before the SDK gets onCreate.
        adNetwork.init(activity);
        // The replaced activity is kept so stop and destroy go to it until onActivityDestroy
        // clears it.
        previousActivity = this.activity;
        this.activity = activity;
        Chartboost.onCreate(activity);
    }

    @Override
    public void show(String tag, String placement) {
        adNetwork.getListener().setInterstitialTag(tag);
        try {
            Logger.log(this, "showInterstitial: placement=%s", placement);
            Chartboost.showInterstitial(placement);
        } catch (Exception e) {
            Log.w(LOG_TAG, e);
        }
    }

    @Override
    public void fetch(String tag, String placement){
        adNetwork.getListener().setInterstitialTag(tag);
        try {
            Logger.log(this, "cacheInterstitial: placement=%s", placement);
            Chartboost.cacheInterstitial(placement);
        } catch (Exception e) {
            Log.w(LOG_TAG, e);
        }
    }

    @Override
    public boolean isAvailable(String placement) {
        // Reports false when the SDK throws, the same as when no ad is cached.
        boolean result = false;
        try {
            result = Chartboost.hasInterstitial(placement);
            Logger.log(this, "hasInterstitial: placement=%s, result=%b", placement, result);
        } catch (Exception e) {
            Log.w(LOG_TAG, e);
        }
        return result;
    }

    @Override
    public void onActivityStart() {
        try {
            // Sent to the current activity, never to the replaced one.
            Chartboost.onStart(activity);
        } catch (Exception e) {
            Log.w(LOG_TAG, e);
        }
    }

    @Override
    public void onActivityStop() {
        try {
            // Example: after creating A and then B, stop goes to A until a destroy clears
            // previousActivity, then to B.
            Activity target = previousActivity == null ? activity : previousActivity;
            if (target != null) {
                Chartboost.onStop(target);
            }
        } catch (Exception e) {
            Log.w(LOG_TAG, e);
        }
    }

    @Override
    public void onActivityDestroy() {
        try {
            // Example: created A, then B. If B is not destroyed, A gets onDestroy and B stays
            // current. If B is destroyed, B gets it and A becomes current again. Either way
            // previousActivity is cleared.
            Activity target = previousActivity == null || activity.isDestroyed()
                    ? activity : previousActivity;
            if (target != null) {
                Chartboost.onDestroy(target);
                // Cleared only after a destroy was sent, so later lifecycle calls go to the
                // activity still alive.
                if (target == activity) {
                    activity = previousActivity;
                }
                previousActivity = null;
            }
        } catch (Exception e) {
            Log.w(LOG_TAG, e);
        }
    }

    @Override
    public boolean onActivityBackPressed() {
        try {
            // The result is inverted: false when Chartboost handled the back press, true when it
            // did not or when it threw.
            if (Chartboost.onBackPressed())
                return false;
            else
                return true;
        } catch (Exception e) {
            Log.w(LOG_TAG, e);
        }
        return true;
    }

    @Override
    public void onActivityResume() {
        try {
            Activity target = activity;
            if (target != null) {
                Chartboost.onResume(target);
            }
        } catch (Exception e) {
            Log.w(LOG_TAG, e);
        }
    }

    @Override
    public void onActivityPause() {
        try {
            Activity target = activity;
            if (target != null) {
                Chartboost.onPause(target);
            }
        } catch (Exception e) {
            Log.w(LOG_TAG, e);
        }
    }
}
