/*
 * Stand-in for the Chartboost SDK (com.chartboost.sdk, served only as an AAR): no ads and no
 * network. It keeps the delegate it is given and calls it back on the main thread as the SDK
 * would: a cache makes the location available and reports it cached; a show uses the cached ad up,
 * displays it, completes a rewarded video with its reward, and dismisses and closes it. It logs
 * each activity lifecycle call with its activity.
 */
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class Chartboost {
    private static final String TAG = "Chartboost";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final int REWARD = 1;

    private static ChartboostDelegate delegate = new ChartboostDelegate() {
    };
    private static final Set<String> interstitials = new CopyOnWriteArraySet<>();
    private static final Set<String> rewardedVideos = new CopyOnWriteArraySet<>();

    public static void setAutoCacheAds(boolean autoCacheAds) {
        Log.i(TAG, "Auto cache " + autoCacheAds);
    }

    public static void setLoggingLevel(CBLogging.Level level) {
    }

    public static void setDelegate(ChartboostDelegate chartboostDelegate) {
        delegate = chartboostDelegate;
    }

    /** A new session starts with nothing cached. */
    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        interstitials.clear();
        rewardedVideos.clear();
        Log.i(TAG, "Started with app id " + appId + " and signature " + appSignature);
    }

    public static void onCreate(Activity activity) {
        Log.i(TAG, "onCreate " + activity);
    }

    public static void onStart(Activity activity) {
        Log.i(TAG, "onStart " + activity);
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume " + activity);
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause " + activity);
    }

    public static void onStop(Activity activity) {
        Log.i(TAG, "onStop " + activity);
    }

    public static void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy " + activity);
    }

    /** No ad is ever on screen to close. */
    public static boolean onBackPressed() {
        return false;
    }

    public static void cacheInterstitial(final String location) {
        MAIN.post(() -> {
            if (delegate.shouldRequestInterstitial(location)) {
                interstitials.add(location);
                delegate.didCacheInterstitial(location);
            }
        });
    }

    public static boolean hasInterstitial(String location) {
        return interstitials.contains(location);
    }

    public static void showInterstitial(final String location) {
        final boolean cached = interstitials.remove(location);
        Log.i(TAG, "Showing interstitial " + location + (cached ? "" : ": none cached"));
        MAIN.post(() -> {
            if (!cached) {
                delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.NO_AD_FOUND);
            } else if (delegate.shouldDisplayInterstitial(location)) {
                delegate.didDisplayInterstitial(location);
                delegate.didDismissInterstitial(location);
                delegate.didCloseInterstitial(location);
            }
        });
    }

    public static void cacheRewardedVideo(final String location) {
        MAIN.post(() -> {
            rewardedVideos.add(location);
            delegate.didCacheRewardedVideo(location);
        });
    }

    public static boolean hasRewardedVideo(String location) {
        return rewardedVideos.contains(location);
    }

    public static void showRewardedVideo(final String location) {
        final boolean cached = rewardedVideos.remove(location);
        Log.i(TAG, "Showing rewarded video " + location + (cached ? "" : ": none cached"));
        MAIN.post(() -> {
            if (!cached) {
                delegate.didFailToLoadRewardedVideo(location, CBError.CBImpressionError.NO_AD_FOUND);
            } else if (delegate.shouldDisplayRewardedVideo(location)) {
                delegate.willDisplayVideo(location);
                delegate.didDisplayRewardedVideo(location);
                delegate.didCompleteRewardedVideo(location, REWARD);
                delegate.didDismissRewardedVideo(location);
                delegate.didCloseRewardedVideo(location);
            }
        });
    }
}
