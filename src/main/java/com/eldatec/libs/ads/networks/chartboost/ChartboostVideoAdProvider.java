/*
 * Forwards rewarded-video requests and Activity lifecycle events to the static Chartboost SDK.
 * show and cache store the caller's tag on the network's shared listener before calling the SDK,
 * so video callbacks are reported under that tag. Like the interstitial provider, it keeps the
 * current and the replaced Activity. Resume and pause use the current one, and destroy prefers the
 * replaced one while the current one is alive. SDK exceptions are logged and swallowed.
 */
package com.eldatec.libs.ads.networks.chartboost;

import android.app.Activity;
import android.util.Log;

import com.chartboost.sdk.Chartboost;
import com.eldatec.libs.ads.videoad.VideoAd;
import com.eldatec.libs.ads.videoad.VideoAdProvider;
import com.eldatec.libs.core.Logger;

public class ChartboostVideoAdProvider extends VideoAdProvider<ChartboostAdNetwork> implements VideoAd {
    private Activity activity;
    private Activity previousActivity;

    public ChartboostVideoAdProvider(ChartboostAdNetwork adNetwork) {
        super(adNetwork);
    }

    @Override
    public void onActivityCreate(Activity activity) {
        if (activity == null) {
            throw new IllegalArgumentException("Activity cannot be null!");
        }
        // The same network init call as in the interstitial provider's onActivityCreate.
        adNetwork.init(activity);
        // The replaced activity is kept so destroy goes to it until onActivityDestroy clears it.
        previousActivity = this.activity;
        this.activity = activity;
        Chartboost.onCreate(activity);
    }

    @Override
    public void onActivityResume() {
        try {
            // Uses the current activity. Nothing is called if none is set.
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

    @Override
    public void onActivityDestroy() {
        try {
            Activity target = previousActivity == null || activity.isDestroyed()
                    ? activity : previousActivity;
            if (target != null) {
                Chartboost.onDestroy(target);
                // Cleared only after a destroy was sent, so later calls go to the activity still
                // alive.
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
    public void show(String tag, String placement, boolean useReward) {
        try {
            // The tag is set inside the try, so a failure there is also only logged.
            adNetwork.getListener().setVideoTag(tag);
            Logger.log(this, "showRewardedVideo: placement=%s", placement);
            Chartboost.showRewardedVideo(placement);
        } catch (Exception e) {
            Log.w(LOG_TAG, e);
        }
    }

    @Override
    public void cache(String tag, String placement, boolean useReward) {
        try {
            adNetwork.getListener().setVideoTag(tag);
            Logger.log(this, "cacheRewardedVideo: placement=%s", placement);
            Chartboost.cacheRewardedVideo(placement);
        } catch (Exception e) {
            Log.w(LOG_TAG, e);
        }
    }

    @Override
    public boolean isAvailable(String placement, boolean useReward) {
        // Stays false if the SDK throws.
        boolean result = false;
        try {
            result = Chartboost.hasRewardedVideo(placement);
            Logger.log(this, "hasRewardedVideo: placement=%s, result=%b", placement, result);
        } catch (Exception e) {
            Log.w(LOG_TAG, e);
        }
        return result;
    }
}
