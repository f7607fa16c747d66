/*
 * Base for video ad providers over one ad network: it holds the listeners and the two enable flags
 * set from outside, and decides which placements it supports, while its lifecycle hooks and
 * destroy do nothing. isSupported records whether the cross-promo placement was last in use, and
 * getAnalyticsAcronym reads that record, so the acronym follows the latest isSupported call.
 */
package com.eldatec.libs.ads.videoad;

import android.app.Activity;

import com.eldatec.libs.ads.network.AdNetwork;

public abstract class VideoAdProvider<N extends AdNetwork> implements VideoAd {
    private static final String CROSSPROMO_ANALYTICS_ACRONYM = "xp";

    protected final String LOG_TAG = getClass().getSimpleName();
    protected final N adNetwork;
    protected VideoAdListeners videoListener = EmptyVideoListener.SINGLETON;

    private boolean regularAdsEnabled;
    private boolean crossPromoEnabled;
    private boolean crossPromoInUse;

    public VideoAdProvider(N network) {
        adNetwork = network;
    }

    @Override
    public void onActivityCreate(Activity activity) {
    }

    @Override
    public void onActivityPause() {
    }

    @Override
    public void onActivityResume() {
    }

    @Override
    public void onActivityDestroy() {
    }

    @Override
    public VideoAdListeners getListeners() {
        return videoListener;
    }

    @Override
    public void setListeners(VideoAdListeners listener) {
        // A null listener falls back to the empty one, so callers never need a null check.
        this.videoListener = listener != null ? listener : EmptyVideoListener.SINGLETON;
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
    public boolean isSupported(String placement) {
        // Cleared on every call, so a regular placement after a cross-promo one reports the
        // network's acronym again.
        crossPromoInUse = false;
        if (VideoAdManager.CROSSPROMO_TAG.equals(placement)) {
            crossPromoInUse = crossPromoEnabled && adNetwork.isCrossPromoSupported();
            return crossPromoInUse;
        }
        return regularAdsEnabled;
    }

    @Override
    public String getAnalyticsAcronym() {
        return crossPromoInUse ? CROSSPROMO_ANALYTICS_ACRONYM : adNetwork.getAnalyticsAcronym();
    }

    @Override
    public void destroy() {
    }
}
