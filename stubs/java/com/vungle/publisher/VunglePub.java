/*
 * Stand-in for the Vungle SDK (com.vungle.publisher, served only as an AAR): no ads and no
 * network. It keeps the event listeners it is given and calls them back on the main thread as the
 * SDK would: after init, and after each ad, it caches the next ad and reports it playable; a play
 * starts the ad, views it to the end and ends it, not clicked.
 */
package com.vungle.publisher;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VunglePub {
    private static final String TAG = "Vungle";
    private static final int VIDEO_MILLIS = 15000;
    private static final VunglePub instance = new VunglePub();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private boolean playable;

    public static VunglePub getInstance() {
        return instance;
    }

    public boolean init(Activity activity, String appId) {
        Log.i(TAG, "Started with app id " + appId);
        playable = false;
        cacheNextAd();
        return true;
    }

    private void cacheNextAd() {
        main.post(() -> {
            playable = true;
            for (EventListener listener : listeners) {
                listener.onAdPlayableChanged(true);
            }
        });
    }

    public void setEventListeners(EventListener... eventListeners) {
        listeners.clear();
        listeners.addAll(Arrays.asList(eventListeners));
    }

    public void clearEventListeners() {
        listeners.clear();
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public boolean isAdPlayable() {
        return playable;
    }

    public void playAd() {
        final boolean played = playable;
        playable = false;
        Log.i(TAG, played ? "Playing an ad" : "No ad to play");
        main.post(() -> {
            for (EventListener listener : listeners) {
                if (played) {
                    listener.onAdStart();
                    listener.onVideoView(true, VIDEO_MILLIS, VIDEO_MILLIS);
                    listener.onAdEnd(true, false);
                } else {
                    listener.onAdUnavailable("No ad cached");
                }
            }
        });
        if (played) {
            cacheNextAd();
        }
    }
}
