package com.eldatec.libs.ads.videoad;

//--------------------------------------------------------------------------
// VIDEO AD CONDITION CLASS INTERFACE
//--------------------------------------------------------------------------

/** Conditions on when to show video ads
 */
public interface VideoAdConditions {

    /**
     * Per-provider switch, separate from the per-placement check in shouldShowVideoAd.
     */
    boolean isProviderEnabled(VideoAd provider);
    boolean shouldShowVideoAd(String placement);
    boolean areVideoAdsEnabled();
}
