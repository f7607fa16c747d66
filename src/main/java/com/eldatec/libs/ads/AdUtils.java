package com.eldatec.libs.ads;

import com.eldatec.libs.ads.interstitial.InterstitialManager;

public class AdUtils {

    /**
     * True for the tags of the cross-promo opening ad, "one_time_ad#" followed by the campaign.
     */
    public static boolean isOneTimeAdTag(String tag) {
        return tag != null && tag.contains(InterstitialManager.ONE_TIME_TAG);
    }
}
