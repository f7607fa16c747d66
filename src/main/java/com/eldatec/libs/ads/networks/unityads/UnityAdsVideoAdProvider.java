/*
 * Bridges the UnityAds SDK to the library's VideoAd contract: onActivityCreate initializes the
 * owning network, and show() and isAvailable() defer to UnityAds.canShow(). The SDK callback
 * object below turns UnityAds events into VideoAdListeners calls. The tag and reward flag of the
 * latest show() are kept in fields so those asynchronous callbacks can report against that
 * request. cache() does nothing; fetch results arrive only through onFetchCompleted and
 * onFetchFailed.
 */
package com.eldatec.libs.ads.networks.unityads;

import android.app.Activity;
import android.util.Log;

import com.eldatec.libs.ads.videoad.VideoAd;
import com.eldatec.libs.ads.videoad.VideoAdProvider;
import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;

public class UnityAdsVideoAdProvider extends VideoAdProvider<UnityAdsAdNetwork> implements VideoAd
{
    private Activity currentActivity;
    /**
     * Set only by show(), but the fetch callbacks also read it, so a fetch that finishes before
     * the first show() reports a null tag.
     */
    private String currentTag;
    private boolean useReward;

    public UnityAdsVideoAdProvider(UnityAdsAdNetwork adNetwork) {
        super(adNetwork);
    }


    //
    // Activity lifecycle
    //

    @Override
    public void onActivityCreate(Activity activity) {
        this.adNetwork.init(activity);
        this.currentActivity = activity;
    }

    @Override
    public void onActivityResume() {
        // Uses the activity stored at create time, which is null after onActivityDestroy.
        UnityAds.changeActivity(this.currentActivity);
    }

    @Override
    public void onActivityPause() {
    }

    @Override
    public void onActivityDestroy() {
        this.currentActivity  = null;
    }

    @Override
    public void show(String tag, String placement, boolean reward) {
        currentTag = tag;
        this.useReward = reward;
        // Sent before the availability check, so each show() gives onVideoAdRequest followed by
        // either the playback callbacks or onVideoAdNoShow.
        this.videoListener.onVideoAdRequest(this, tag);
        if (UnityAds.canShow()) UnityAds.show();
        else this.videoListener.onVideoAdNoShow(this, currentTag);
    }

    @Override
    public void cache(String tag, String placement, boolean reward) {
        // nothing to do here
    }

    @Override
    public boolean isAvailable(String placement, boolean useReward) {
        return UnityAds.canShow();
    }

    /**
     * UnityAdsAdNetwork.initInternal gets this object through getUnityAdsListener and passes it to
     * UnityAds.init, so SDK events reach this provider's videoListener.
     */
    private IUnityAdsListener unityAdsListener = new IUnityAdsListener() {
        
        @Override
        public void onHide() {
            Log.v(LOG_TAG, "unityAdsListener.onHide");
            UnityAdsVideoAdProvider.this.videoListener.onVideoAdClose(UnityAdsVideoAdProvider.this, currentTag);
        }
        
        @Override
        public void onShow() {
            Log.v(LOG_TAG, "unityAdsListener.onShow");
        }
        
        @Override
        public void onVideoStarted() {
            Log.v(LOG_TAG, "unityAdsListener.onVideoStarted");
            UnityAdsVideoAdProvider.this.videoListener.onVideoAdStart(UnityAdsVideoAdProvider.this, currentTag);
        }
        
        @Override
        public void onVideoCompleted(String rewardItemKey, boolean skipped) {
            Log.v(LOG_TAG, "unityAdsListener.onVideoCompleted");
            // Rewarded requests map skipped to onVideoAdFail and not skipped to
            // onVideoAdFinishWithReward; otherwise fullyWatched is !skipped, e.g. skipped=true
            // gives onVideoAdFinish(..., false).
            if (useReward) {
                if (!skipped) UnityAdsVideoAdProvider.this.videoListener.onVideoAdFinishWithReward(UnityAdsVideoAdProvider.this, currentTag);
                else UnityAdsVideoAdProvider.this.videoListener.onVideoAdFail(UnityAdsVideoAdProvider.this, currentTag);
            } else {
                UnityAdsVideoAdProvider.this.videoListener.onVideoAdFinish(UnityAdsVideoAdProvider.this, currentTag, !skipped);
            }
        }
        
        @Override
        public void onFetchCompleted() {
            Log.v(LOG_TAG, "unityAdsListener.onFetchCompleted");
            UnityAdsVideoAdProvider.this.videoListener.onVideoAdCache(UnityAdsVideoAdProvider.this, currentTag);
        }
        
        @Override
        public void onFetchFailed() {
            Log.w(LOG_TAG, "unityAdsListener.onFetchFailed");
            UnityAdsVideoAdProvider.this.videoListener.onVideoAdFail(UnityAdsVideoAdProvider.this, currentTag);
        }
    };

    public IUnityAdsListener getUnityAdsListener() { return unityAdsListener; }
}
