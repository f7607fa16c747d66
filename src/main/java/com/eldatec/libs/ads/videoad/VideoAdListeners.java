package com.eldatec.libs.ads.videoad;

//--------------------------------------------------------------------------
// VIDEO AD LISTENERS INTERFACE
//--------------------------------------------------------------------------

public interface VideoAdListeners {
    /**
     * Called when the VideoAd is requested to be shown.
     * @param provider VideoAdProvider that has requested the ad.
     * @param tag Internal tag of the request
     */
    void onVideoAdRequest(VideoAd provider, String tag);

    /**
     * Called after the VideoAd has been cached
     * @param provider VideoAdProvider that has requested the ad.
     * @param tag Internal tag of the request
     */
    void onVideoAdCache(VideoAd provider, String tag);

    /**
     * Called when fetching or playing the VideoAd fails.
     * @param provider VideoAdProvider that has requested the ad.
     * @param tag Internal tag of the request
     */
    void onVideoAdFail(VideoAd provider, String tag);

    /**
     * Called when no VideoAd can be shown for the request.
     * @param provider VideoAdProvider that has requested the ad.
     * @param tag Internal tag of the request
     */
    void onVideoAdNoShow(VideoAd provider, String tag);

    /**
     * Called when the View starts playing
     * @param provider VideoAdProvider that has requested the ad.
     * @param tag Internal tag of the request
     */
    void onVideoAdStart(VideoAd provider, String tag);

    /**
     * Called when the VideoAd has been clicked by the user
     * @param provider VideoAdProvider that has requested the ad.
     * @param tag Internal tag of the request
     */
    void onVideoAdClick(VideoAd provider, String tag);

    /**
     * Called after a VideoAd finishes
     * @param provider VideoAdProvider that has requested the ad.
     * @param tag Internal tag of the request
     * @param fullyWatched True if the video was watched to the end
     */
    void onVideoAdFinish(VideoAd provider, String tag, boolean fullyWatched);

    /**
     * Called after a fully viewed VideoAd gives the reward to the user
     * @param provider VideoAdProvider that has requested the ad.
     * @param tag Internal tag of the request
     */
    void onVideoAdFinishWithReward(VideoAd provider, String tag);

    /**
     * Called after the VideoAd view is restored to the App.
     * @param provider VideoAdProvider that has requested the ad.
     * @param tag Internal tag of the request
     */
    void onVideoAdClose(VideoAd provider, String tag);
}
