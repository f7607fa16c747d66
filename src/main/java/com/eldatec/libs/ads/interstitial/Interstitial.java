/*
 * Contract that InterstitialManager drives for each ad provider. The activity lifecycle is
 * forwarded to it, and per placement it answers isSupported and isAvailable, then show or fetch.
 * Events go out through the listener set here.
 */
package com.eldatec.libs.ads.interstitial;

import android.app.Activity;

/**
 * Interstitial ad provider interface.
 */
public interface Interstitial {
    void onActivityCreate(Activity activity);

    void onActivityStart();

    void onActivityResume();

    void onActivityPause();

    /**
     * The manager ANDs this result across all providers.
     */
    boolean onActivityBackPressed();

    void onActivityStop();

    void onActivityDestroy();

    void destroy();

    String getAnalyticsAcronym();

    InterstitialListeners getListeners();

    void setListeners(InterstitialListeners listener);

    void setRegularAdsEnabled(boolean enabled);

    void setCrossPromoEnabled(boolean enabled);

    /**
     * The strategies call isSupported, then isAvailable, then show, in that order, for each
     * placement.
     */
    boolean isSupported(String appPlacement);

    boolean isAvailable(String appPlacement);

    void show(String tag, String appPlacement);

    /**
     * Called when isAvailable is false, to load an ad for the placement.
     */
    void fetch(String tag, String appPlacement);


}
