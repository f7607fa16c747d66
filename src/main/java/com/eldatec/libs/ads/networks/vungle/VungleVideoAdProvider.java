/*
 * Bridges the Vungle publisher SDK to the VideoAd contract. onActivityCreate initializes the
 * owning network and captures the VunglePub singleton, which the resume and pause hooks, show()
 * and isAvailable() depend on; until it runs they do nothing or report unavailable. show() records
 * the tag and reward flag, and the event listener below, registered by
 * VungleAdNetwork.initInternal through getVungleListener, reads them to turn Vungle events into
 * VideoAdListeners calls. cache() is empty, so availability rests only on isAdPlayable().
 */
package com.eldatec.libs.ads.networks.vungle;

import android.app.Activity;
import android.util.Log;

import com.eldatec.libs.ads.videoad.VideoAd;
import com.eldatec.libs.ads.videoad.VideoAdProvider;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;

/**
 * Video ad provider, displaying VungleVideos in the activity that is currently visible
 * to the user.
 */
public class VungleVideoAdProvider extends VideoAdProvider<VungleAdNetwork> implements VideoAd {


    private Activity activity;
    private VunglePub vunglePub;
    /**
     * Tag and reward flag of the latest show(); the listener reads these fields, so every callback
     * is reported against the most recent request.
     */
    private String currentTag = "";
    private boolean useReward = false;

    public VungleVideoAdProvider(VungleAdNetwork adNetwork) {
        super(adNetwork);
    }

    //
    // Activity lifecycle
    //

    @Override
    public void onActivityCreate(Activity activity) {
        if (activity != null)
        {
            this.adNetwork.init(activity);
            this.activity = activity;
            this.vunglePub = VunglePub.getInstance();
        }
        else throw new IllegalArgumentException("Activity cannot be null!");
    }

    /**
     * The activity reference is not cleared here; show() checks isFinishing() before using it.
     */
    @Override
    public void onActivityDestroy() {
    }

    @Override
    public void onActivityResume() {
        if (this.vunglePub != null)
        {
            this.vunglePub.onResume();
        }
    }

    @Override
    public void onActivityPause() {
        if (this.vunglePub != null)
        {
            this.vunglePub.onPause();
        }
    }



    //
    // Provider lifecycle
    //
    @Override
    public void show(String tag, String placement, boolean reward) {
        // If the activity is missing or finishing, or create never ran, show() returns without any
        // listener event, not even onVideoAdRequest.
        if (this.activity != null && !this.activity.isFinishing() && this.vunglePub != null)
        {
            this.useReward = reward;
            this.currentTag = tag;
            this.videoListener.onVideoAdRequest(this, this.currentTag);
            // After onVideoAdRequest, exactly one of onVideoAdNoShow or playAd() follows.
            if (!this.vunglePub.isAdPlayable()) {
                this.videoListener.onVideoAdNoShow(this, this.currentTag);
            } else {
                this.vunglePub.playAd();
            }
        }
    }

    @Override
    public void cache(String tag, String placement, boolean reward) {
    }

    @Override
    public boolean isAvailable(String placement, boolean reward) {
        // Placement and reward flag are ignored.
        return this.vunglePub != null && this.vunglePub.isAdPlayable();
    }


    //
    // Provider internals
    //

    private final EventListener vungleListener = new EventListener() {
        @Override
        public void onAdUnavailable(String reason) {
            Log.w(LOG_TAG, "vungleListener.onAdUnavailable; reason=" + reason);
            VungleVideoAdProvider.this.videoListener.onVideoAdFail(VungleVideoAdProvider.this, VungleVideoAdProvider.this.currentTag);
        }

        @Override
        public void onAdPlayableChanged(boolean playable) {
            Log.v(LOG_TAG, "vungleListener.onAdPlayableChanged");
        }

        @Override
        public void onAdEnd(boolean completed, boolean isCallToActionClicked) {
            Log.v(LOG_TAG, "vungleListener.onAdEnd; wasSuccessFulView=" + completed + ", wasCallToActionClicked=" + isCallToActionClicked);
            // A completed view reports onVideoAdFinishWithReward when a reward was requested, else
            // onVideoAdFinish(..., true); an incomplete view reports onVideoAdFinish(..., false)
            // even for rewarded requests.
            if (completed) {
                if (VungleVideoAdProvider.this.useReward) VungleVideoAdProvider.this.videoListener.onVideoAdFinishWithReward(VungleVideoAdProvider.this, VungleVideoAdProvider.this.currentTag);
                else VungleVideoAdProvider.this.videoListener.onVideoAdFinish(VungleVideoAdProvider.this, VungleVideoAdProvider.this.currentTag, true);
            } else {
                VungleVideoAdProvider.this.videoListener.onVideoAdFinish(VungleVideoAdProvider.this, VungleVideoAdProvider.this.currentTag, false);
            }
            // Click and close do not both fire: a call-to-action click sends onVideoAdClick and no
            // onVideoAdClose, so either one marks the end of this ad's events.
            if (isCallToActionClicked) VungleVideoAdProvider.this.videoListener.onVideoAdClick(VungleVideoAdProvider.this, VungleVideoAdProvider.this.currentTag);
            else VungleVideoAdProvider.this.videoListener.onVideoAdClose(VungleVideoAdProvider.this, VungleVideoAdProvider.this.currentTag);
        }

        @Override
        public void onAdStart() {
            Log.v(LOG_TAG, "vungleListener.onAdStart");
            VungleVideoAdProvider.this.videoListener.onVideoAdStart(VungleVideoAdProvider.this, VungleVideoAdProvider.this.currentTag);
        }

        @Override
        public void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis) {
        }
    };

    /**
     * Protected so that VungleAdNetwork, in the same package, can register this listener during
     * initInternal.
     */
    protected EventListener getVungleListener() {
        return this.vungleListener;
    }

}
