/*
 * Stand-in for the Unity Ads SDK (com.unity3d.ads.android, served only as an AAR): no ads and no
 * network. It keeps the listener given to init and calls it back on the main thread as the SDK
 * would: after init, and after each show, it fetches the next video and reports it; a show
 * displays the video, plays it to the end unskipped, and hides it.
 */
package com.unity3d.ads.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class UnityAds {
    private static final String TAG = "UnityAds";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static IUnityAdsListener listener;
    private static boolean fetched;

    public static void init(Activity activity, String gameId, IUnityAdsListener unityAdsListener) {
        Log.i(TAG, "Started with game id " + gameId);
        listener = unityAdsListener;
        fetched = false;
        fetch();
    }

    private static void fetch() {
        MAIN.post(() -> {
            fetched = true;
            listener.onFetchCompleted();
        });
    }

    public static void changeActivity(Activity activity) {
    }

    public static boolean canShow() {
        return fetched;
    }

    public static boolean show() {
        if (!fetched) {
            return false;
        }
        fetched = false;
        Log.i(TAG, "Showing a video");
        MAIN.post(() -> {
            listener.onShow();
            listener.onVideoStarted();
            listener.onVideoCompleted("", false);
            listener.onHide();
        });
        fetch();
        return true;
    }
}
