package com.eldatec.libs.ads.videoad;

import android.app.Activity;

//--------------------------------------------------------------------------
// VIDEO AD CLASS INTERFACE
//--------------------------------------------------------------------------

/** This is a basic interface to display fullscreen video ads.
 *
 * It is intended to be used this way:
 *  1. call cache()
 *  2. now you can call isAvailable() to check if the provider has finished the caching
 *  3. when isAvailable() returns true, call show()
 *  4. when provider calls your listener's onVideoAdClose(), go to step 1 if you want to display a new ad.
 *  */
public interface VideoAd {

    /** Initialize this ad provider with a parent activity
     *
     * @param activity Parent activity instance
     */
    void onActivityCreate(Activity activity);

    /** Notify this ad provider that its parent activity is going into background.
     */
    void onActivityPause();

    /** Notify this ad provider that its parent activity is going into foreground.
     */
    void onActivityResume();

    /** Notify this ad provider that its parent activity is being destroyed.
     */
    void onActivityDestroy();

    /** Display the ad.
     *
     * @param tag Internal tag, used to build analytics events.
     * @param placement Core placement for app-level specific wrappers
     * @param useReward True if an rewarded video ad is requested
     */
    void show(String tag, String placement, boolean useReward);

    /** Start caching this ad, so show() will be fast when it is eventually requested.
     *
     * @param tag Internal tag, used to build analytics events.
     * @param placement Core placement for app-level specific wrappers
     * @param useReward True if an rewarded video ad is requested
     */
    void cache(String tag, String placement, boolean useReward);

    /** Enable/disable regular video ads
     */
    void setRegularAdsEnabled(boolean value);

    /** Enable/disable cross promo video ads
     */
    void setCrossPromoEnabled(boolean value);

    /** Returns true if an ad is cached and can be shown.
     *
     * @param placement Core placement for app-level specific wrappers
     * @param useReward True if an rewarded video is to be requested
     */
    boolean isAvailable(String placement, boolean useReward);

    /**
     * Returns true if the provided placement supports this ad network
     */
    boolean isSupported(String placement);

    /**
     * Return the analytics acronym for this AdNetwork
     * 2 characters string to add when building custom analytics keys
     */
    String getAnalyticsAcronym();

    /** Callbacks for ad events.
     *
     * @see VideoAdListeners
     */
    void setListeners(VideoAdListeners listeners);
    /**
     * Returns the listeners given to setListeners. For one show(), the Unity Ads and Vungle
     * providers send onVideoAdRequest and then either onVideoAdNoShow or the playback callbacks. A
     * rewarded request that completes gets onVideoAdFinishWithReward instead of onVideoAdFinish.
     * Callbacks carry the tag of the most recent show(), so overlapping shows share one tag.
     */
    VideoAdListeners getListeners();

    /**
     * Dispose this entity, freeing resources
     */
    void destroy();

}
