/*
 * Base for concrete providers, built around an ad network. It decides placement support from two
 * enable flags plus the network's cross-promo capability, and reports an analytics acronym that
 * depends on the last support check.
 */
package com.eldatec.libs.ads.interstitial;

import com.eldatec.libs.ads.network.AdNetwork;

public abstract class InterstitialProvider<N extends AdNetwork> implements Interstitial {
    private static final String CROSSPROMO_ANALYTICS_ACRONYM = "xp";

    /**
     * Simple name of the runtime subclass.
     */
    protected final String LOG_TAG = getClass().getSimpleName();
    protected final N adNetwork;
    /**
     * Starts as the no-op sentinel so subclasses can fire callbacks before any listener is set.
     */
    protected InterstitialListeners interstitialListener = EmptyInterstitialListener.SINGLETON;

    /**
     * Both flags default to false, so no placement is supported until they are set.
     */
    private boolean regularAdsEnabled;
    private boolean crossPromoEnabled;
    private boolean crossPromoInUse;

    public InterstitialProvider(N network) {
        adNetwork = network;
    }

    @Override
    public InterstitialListeners getListeners() {
        return interstitialListener;
    }

    @Override
    public void setListeners(InterstitialListeners listener) {
        // Null is replaced by the sentinel, keeping the field non-null.
        this.interstitialListener = listener != null ? listener : EmptyInterstitialListener.SINGLETON;
    }

    @Override
    public void setRegularAdsEnabled(boolean enabled) {
        regularAdsEnabled = enabled;
    }

    @Override
    public void setCrossPromoEnabled(boolean enabled) {
        crossPromoEnabled = enabled;
    }

    @Override
    public boolean isSupported(String appPlacement) {
        boolean isSupported = true;
        // Reset on each call, so it reflects only the latest placement checked.
        crossPromoInUse = false;

        // check for crosspromo support
        if (InterstitialManager.CROSSPROMO_TAG.equals(appPlacement)) {
            // Cross-promo requires both the local flag and network support.
            if(crossPromoEnabled && adNetwork.isCrossPromoSupported()) {
                crossPromoInUse = true;
            } else {
                isSupported = false;
            }
        } else {
            // Every other placement depends only on the regular-ads flag.
            isSupported = regularAdsEnabled;
        }

        return isSupported;
    }

    @Override
    public String getAnalyticsAcronym() {
        // Depends on call order: after isSupported on the cross-promo placement returns true, this
        // reports "xp" until the next isSupported call.
        return crossPromoInUse ? CROSSPROMO_ANALYTICS_ACRONYM : adNetwork.getAnalyticsAcronym();
    }

    /**
     * Does nothing by default.
     */
    @Override
    public void destroy() {
    }
}
