package com.eldatec.libs.ads.interstitial;

/**
 * Interface for determining the conditions under which the interstitial will be shown.
 */
public interface InterstitialConditions {
    // Determine if the feature is enabled for this app.
    boolean areInterstitialsEnabled(String tag);

    // Determine if this provider is enabled for this app.
    boolean isProviderEnabled(Interstitial provider);

    // Determine if an interstitial may be shown now.
    boolean shouldShowInterstitial(String tag);
}
