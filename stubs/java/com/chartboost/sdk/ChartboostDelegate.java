/*
 * Stand-in for the Chartboost SDK (com.chartboost.sdk, served only as an AAR): no ads and no
 * network. It keeps the delegate it is given and calls it back on the main thread as the SDK
 * would: a cache makes the location available and reports it cached; a show uses the cached ad up,
 * displays it, completes a rewarded video with its reward, and dismisses and closes it.
 */
package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError;

/** Told of each ad event; every method does nothing, or allows, until overridden. */
public abstract class ChartboostDelegate {
    public boolean shouldRequestInterstitial(String location) {
        return true;
    }

    public boolean shouldDisplayInterstitial(String location) {
        return true;
    }

    public void didDisplayInterstitial(String location) {
    }

    public void didDismissInterstitial(String location) {
    }

    public void didCloseInterstitial(String location) {
    }

    public void didClickInterstitial(String location) {
    }

    public void didCacheInterstitial(String location) {
    }

    public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
    }

    public boolean shouldDisplayRewardedVideo(String location) {
        return true;
    }

    public void didCacheRewardedVideo(String location) {
    }

    public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
    }

    public void didDismissRewardedVideo(String location) {
    }

    public void didCloseRewardedVideo(String location) {
    }

    public void didClickRewardedVideo(String location) {
    }

    public void didCompleteRewardedVideo(String location, int reward) {
    }

    public void didDisplayRewardedVideo(String location) {
    }

    public void willDisplayVideo(String location) {
    }
}
