/*
 * Adapts AppLovin's incentivized interstitial to the library's VideoAd contract. onActivityCreate
 * initializes the network and creates the video object bound to that activity. cache preloads an
 * ad and reports cache or failure with its tag; show reports a request, then either plays the ad
 * or reports a no-show. One inner listener object receives AppLovin's reward, playback, display
 * and click callbacks and forwards them to the video listener under the tag of the latest show.
 */
package com.eldatec.libs.ads.networks.applovin;

import android.app.Activity;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.eldatec.libs.ads.videoad.VideoAd;
import com.eldatec.libs.ads.videoad.VideoAdProvider;
import com.eldatec.libs.core.Logger;

import java.util.Map;

public class AppLovinVideoAdProvider extends VideoAdProvider<AppLovinAdNetwork> implements VideoAd {

    private AppLovinIncentivizedInterstitial video;
    private Activity activity;
    /**
     * Tag of the most recent show that passed the availability check; every playback callback
     * reports under it, since AppLovin's callbacks carry no tag.
     */
    private String lastTag;

    /**
     * A single instance, created once here, is passed to show in all four listener roles.
     */
    private AppLovinVideoListener listener;

    public AppLovinVideoAdProvider(AppLovinAdNetwork adNetwork) {
        super(adNetwork);
        listener = new AppLovinVideoListener();
    }

    @Override
    public void onActivityCreate(Activity activity) {
        super.onActivityCreate(activity);
        this.activity = activity;
        // it nees to init before instantiate AppLovinIncentivizedInterstitial
        adNetwork.init(activity);
        // A new instance replaces the previous one on each create; cache and show always act on
        // the latest.
        video = AppLovinIncentivizedInterstitial.create(activity);
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        // Clearing the activity makes isAvailable false, so show reports a no-show until the next
        // onActivityCreate.
        activity = null;
    }

    @Override
    public void show(String tag, String placement, boolean useReward) {
        videoListener.onVideoAdRequest(this, tag);
        if (isAvailable(placement, useReward)) {
            // Updated only when the ad will actually be played, so a no-show never changes the tag
            // that callbacks report.
            lastTag = tag;
            video.show(activity, listener, listener, listener, listener);
        } else {
            videoListener.onVideoAdNoShow(this, tag);
        }
    }

    @Override
    public boolean isAvailable(String placement, boolean useReward) {
        // Placement and reward flag are ignored; availability needs a created video object, a live
        // activity and an ad AppLovin reports ready.
        return video != null && activity != null && video.isAdReadyToDisplay();
    }

    @Override
    public void cache(final String tag, String placement, boolean useReward) {
        // Needs onActivityCreate to have run, since video is created there; the tag travels in the
        // load callbacks rather than in a field.
        video.preload(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {
                videoListener.onVideoAdCache(AppLovinVideoAdProvider.this, tag);
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                Logger.log(AppLovinVideoAdProvider.this, "Failed to cache video; error=%d", errorCode);
                videoListener.onVideoAdFail(AppLovinVideoAdProvider.this, tag);
            }
        });
    }

    private class AppLovinVideoListener implements
            AppLovinAdRewardListener,
            AppLovinAdVideoPlaybackListener,
            AppLovinAdDisplayListener,
            AppLovinAdClickListener {

        @Override
        public void userDeclinedToViewAd(AppLovinAd appLovinAd) {
        }

        @Override
        public void videoPlaybackBegan(AppLovinAd appLovinAd) {
            videoListener.onVideoAdStart(AppLovinVideoAdProvider.this, lastTag);
        }

        @Override
        public void videoPlaybackEnded(AppLovinAd appLovinAd, double percentViewed, boolean fullyWatched) {
            // A fully watched video counts as earning the reward; any partial view is reported as
            // a finish without reward, whatever percentViewed is.
            if (fullyWatched) {
                videoListener.onVideoAdFinishWithReward(AppLovinVideoAdProvider.this, lastTag);
            } else {
                videoListener.onVideoAdFinish(AppLovinVideoAdProvider.this, lastTag, false);
            }
        }

        @Override
        public void adDisplayed(AppLovinAd appLovinAd) {
            // no cb
        }

        @Override
        public void adHidden(AppLovinAd appLovinAd) {
            // Close is reported from the display callback, separately from playback end, so a
            // watched ad yields both a finish and a close event.
            videoListener.onVideoAdClose(AppLovinVideoAdProvider.this, lastTag);
        }

        @Override
        public void adClicked(AppLovinAd appLovinAd) {
            videoListener.onVideoAdClick(AppLovinVideoAdProvider.this, lastTag);
        }

        /**
         * These reward-validation callbacks, like userDeclinedToViewAd, are left empty; the reward
         * decision rests on fullyWatched in videoPlaybackEnded alone.
         */
        @Override
        public void userOverQuota(AppLovinAd appLovinAd, Map<String, String> map) {
        }

        @Override
        public void userRewardRejected(AppLovinAd appLovinAd, Map<String, String> map) {

        }

        @Override
        public void validationRequestFailed(AppLovinAd appLovinAd, int errorCode) {

        }

        @Override
        public void userRewardVerified(AppLovinAd appLovinAd, Map<String, String> map) {

        }
    }

}
