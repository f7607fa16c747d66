/*
 * Receives Chartboost SDK callbacks and relays them to the network's interstitial or video ad
 * listeners. Each relay passes the provider object and the tag most recently set by that
 * provider's show, fetch or cache call. The should methods always return true, so this delegate
 * never blocks a request or a display. For rewarded video, videoCompleted links three callbacks:
 * willDisplayVideo clears it, didCompleteRewardedVideo sets it and reports a rewarded finish, and
 * didDismissRewardedVideo reports an unrewarded finish only while it is still clear.
 */
package com.eldatec.libs.ads.networks.chartboost;

import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.eldatec.libs.ads.interstitial.InterstitialListeners;
import com.eldatec.libs.ads.videoad.VideoAdListeners;
import com.eldatec.libs.core.Logger;

public class ChartboostListener extends ChartboostDelegate {
    /**
     * Shared by all interstitial callbacks. A new show or fetch overwrites it, so callbacks for an
     * older request carry the newer tag.
     */
    private String interstitialTag;
    private String videoTag;
    private final ChartboostAdNetwork chartboostAdNetwork;
    /**
     * Starts false. Only willDisplayVideo and didCompleteRewardedVideo change it.
     */
    private boolean videoCompleted;

    public ChartboostListener(ChartboostAdNetwork chartboostAdNetwork) {
        this.chartboostAdNetwork = chartboostAdNetwork;
    }

    /**
     * Looked up again on each callback. Interstitial events name the network's current
     * interstitial as their source.
     */
    private InterstitialListeners getInterstitialListener() {
        return chartboostAdNetwork.getInterstitial().getListeners();
    }

    private VideoAdListeners getVideoAdListener() {
        return chartboostAdNetwork.getVideoAd().getListeners();
    }

    public void setInterstitialTag(String tag) {
        this.interstitialTag = tag;
    }

    public void setVideoTag(String tag) {
        this.videoTag = tag;
    }

    @Override
    public boolean shouldRequestInterstitial(String location) {
        return true;
    }

    @Override
    public boolean shouldDisplayInterstitial(String location) {
        return true;
    }

    @Override
    public void didDisplayInterstitial(String location) {
        Logger.log(this, "didDisplayInterstitial; location=" + location);
        getInterstitialListener().onInterstitialView(chartboostAdNetwork.getInterstitial(), interstitialTag);
    }

    @Override
    public void didDismissInterstitial(String location) {
        // Only logged. Listeners learn that an interstitial ended through didCloseInterstitial.
        Logger.log(this, "didDismissInterstitial; location=" + location);
    }

    @Override
    public void didCloseInterstitial(String location) {
        Logger.log(this, "didCloseInterstitial; location=" + location);
        getInterstitialListener().onInterstitialClose(chartboostAdNetwork.getInterstitial(), interstitialTag);
    }

    @Override
    public void didClickInterstitial(String location) {
        Logger.log(this, "didClickInterstitial; location=" + location);
        getInterstitialListener().onInterstitialClick(chartboostAdNetwork.getInterstitial(), interstitialTag);
    }

    @Override
    public void didCacheInterstitial(String location) {
        Logger.log(this, "didCacheInterstitial; location=" + location);
        getInterstitialListener().onInterstitialCache(chartboostAdNetwork.getInterstitial(), interstitialTag);
    }

    /**
     * Listeners get only the provider and tag. The location and error reach the log alone.
     */
    @Override
    public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
        Logger.warn(this, "didFailToLoadInterstitial; location=" + location + ", error=" + error);
        getInterstitialListener().onInterstitialFail(chartboostAdNetwork.getInterstitial(), interstitialTag);
    }

    //region VideoAd
    @Override
    public boolean shouldDisplayRewardedVideo(String location) {
        return true;
    }

    @Override
    public void didCacheRewardedVideo(String location) {
        Logger.log(this, "didCacheRewardedVideo; location=" + location);
        getVideoAdListener().onVideoAdCache(chartboostAdNetwork.getVideoAd(), videoTag);
    }

    @Override
    public void didFailToLoadRewardedVideo(String location,
                                           CBError.CBImpressionError error) {
        // Logged at normal level, while the interstitial load failure uses a warning.
        Logger.log(this, "didFailToLoadRewardedVideo; location=" + location + ", error=" + error);
        getVideoAdListener().onVideoAdFail(chartboostAdNetwork.getVideoAd(), videoTag);
    }

    @Override
    public void didDismissRewardedVideo(String location) {
        Logger.log(this, "didDismissRewardedVideo; location=" + location);
        // videoCompleted is reset in willDisplayVideo and set in didCompleteRewardedVideo, which
        // already reported the finish. This reports false when a video is dismissed before it
        // completes.
        if (!videoCompleted) getVideoAdListener().onVideoAdFinish(chartboostAdNetwork.getVideoAd(), videoTag, false);
    }

    @Override
    public void didCloseRewardedVideo(String location) {
        Logger.log(this, "didCloseRewardedVideo; location=" + location);
        getVideoAdListener().onVideoAdClose(chartboostAdNetwork.getVideoAd(), videoTag);
    }

    @Override
    public void didClickRewardedVideo(String location) {
        Logger.log(this, "didClickRewardedVideo; location=" + location);
        getVideoAdListener().onVideoAdClick(chartboostAdNetwork.getVideoAd(), videoTag);
    }

    @Override
    public void didCompleteRewardedVideo(String location, int reward) {
        Logger.log(this, "didCompleteRewardedVideo; location=" + location);
        videoCompleted = true;
        getVideoAdListener().onVideoAdFinishWithReward(chartboostAdNetwork.getVideoAd(), videoTag);
    }

    @Override
    public void didDisplayRewardedVideo(String location) {
        Logger.log(this, "didDisplayRewardedVideo; location=" + location);
        getVideoAdListener().onVideoAdStart(chartboostAdNetwork.getVideoAd(), videoTag);
    }

    @Override
    public void willDisplayVideo(String location) {
        Logger.log(this, "willDisplayVideo; location=" + location);
        // Example: willDisplayVideo then didDismissRewardedVideo gives onVideoAdFinish with false.
        // willDisplayVideo, then didCompleteRewardedVideo, then dismiss gives only
        // onVideoAdFinishWithReward.
        videoCompleted = false;
    }
    //endregion
}
