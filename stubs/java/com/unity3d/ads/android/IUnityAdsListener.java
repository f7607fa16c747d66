/*
 * Stand-in for the Unity Ads SDK (com.unity3d.ads.android, served only as an AAR): no ads and no
 * network. It keeps the listener given to init and calls it back on the main thread as the SDK
 * would: after init, and after each show, it fetches the next video and reports it; a show
 * displays the video, plays it to the end unskipped, and hides it.
 */
package com.unity3d.ads.android;

public interface IUnityAdsListener {
    void onHide();

    void onShow();

    void onVideoStarted();

    void onVideoCompleted(String rewardItemKey, boolean skipped);

    void onFetchCompleted();

    void onFetchFailed();
}
