package com.eldatec.libs.ads.interstitial;

/**
 * Interface for determining the provider selection algorithm
 */
interface InterstitialProviderStrategy {
    // Uses the specific strategy to find and show an interstitial ad that meets the criteria.
    boolean showInterstitial(String tag, String placement) throws Exception;

    // Uses the specific strategy to find an interstitial ad that meets the criteria.
    boolean isReadyToShow(String tag, String placement) throws Exception;
}
