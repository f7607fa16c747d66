package com.eldatec.libs.ads.network;

import android.app.Activity;

import com.eldatec.libs.ads.AdType;
import com.eldatec.libs.ads.AdsConfig;
import com.eldatec.libs.ads.banner.BannerFactory;
import com.eldatec.libs.ads.interstitial.Interstitial;
import com.eldatec.libs.ads.videoad.VideoAd;
import com.eldatec.libs.analytics.AnalyticsManager;
import com.eldatec.libs.core.Logger;

import java.util.Collections;
import java.util.Map;

/**
 * Base for one ad SDK. A subclass fills bannerFactory, interstitial or videoAd to declare which ad
 * types it supports, and a null field means that type is unsupported.
 */
public abstract class AdNetwork {

    protected AnalyticsManager analyticsManager;

    /**
     * Optional config. Can be empty for SDKs configured via manifest
     */
    protected Map<String, String> config = Collections.emptyMap();

    protected boolean initialized;
    /**
     * Starts true so the first init call runs. It is cleared only after initInternal returns
     * normally, and set again whenever setConfig accepts a changed setup.
     */
    protected boolean shouldInit = true;

    protected BannerFactory bannerFactory;
    protected Interstitial interstitial;
    protected VideoAd videoAd;

    /**
     * @return {@code true} if it supports Banner Ads; {@code false} otherwise
     */
    public boolean hasBanner() {
        return bannerFactory != null;
    }

    /**
     * @return {@code true} if it supports Interstitial Ads; {@code false} otherwise
     */
    public boolean hasInterstitial() {
        return interstitial != null;
    }

    /**
     * @return {@code true} if it supports Video Ads; {@code false} otherwise
     */
    public boolean hasVideoAd() {
        return videoAd != null;
    }

    /**
     * @return {@code true} if it supports Cross Promotions; {@code false} otherwise
     */
    public boolean isCrossPromoSupported() {
        return false;
    }

    /**
     * Retrieve an instance {@link Interstitial} to display regular and cross promotion Interstitials
     */
    public Interstitial getInterstitial() {
        return interstitial;
    }

    /**
     * Retrieve an instance {@link BannerFactory} to create banners
     */
    public BannerFactory getBannerFactory() {
        return bannerFactory;
    }

    /**
     * Retrieve an instance {@link VideoAd} to display regular and cross promotions for Videos
     */
    public VideoAd getVideoAd() {
        return videoAd;
    }

    /**
     * @return Unique name that identifies the network (used to match config with such network)
     * @see #getAnalyticsAcronym()
     */
    public abstract String getProviderName();

    /**
     * Initialize the SDK with given Activity.
     * <p>If {@link #config} was modified since last {@link #init(Activity)} call,
     * this method will also trigger a new initialization with the new {@link #config}</p>
     */
    public boolean init(Activity activity) {
        Logger.log(this, "Initializing SDK");
        // Checked before shouldInit, so a null activity leaves a pending re-initialization in
        // place for a later call.
        if (activity == null) {
            Logger.warn(this, "init failed - null activity given");
            return false;
        }
        if (!shouldInit) {
            Logger.warn(this, "init failed - no need to initialize");
            return false;
        }
        // initialized and shouldInit change only if initInternal returns without throwing, so an
        // SDK init that throws is attempted again on the next call.
        try {
            initInternal(activity);
            initialized = true;
            shouldInit = false;
        } catch (Exception e) {
            Logger.warn(this, "init failed", e);
            return false;
        }
        return true;
    }

    /**
     * Performs the init proccess for each SDK
     */
    protected abstract void initInternal(Activity activity);

    /**
     * @see #analyticsManager
     */
    public AnalyticsManager getAnalyticsManager() {
        return analyticsManager;
    }

    /**
     * @see #analyticsManager
     */
    public void setAnalyticsManager(AnalyticsManager analyticsManager) {
        this.analyticsManager = analyticsManager;
    }

    /**
     * @see #config
     */
    public Map<String, String> getConfig() {
        return config;
    }

    /**
     * Sets the Ad Network {@link #config} using the {@link AdsConfig} given
     */
    public void setConfig(AdsConfig config) {
        setConfig(config.getProviderSetup(this));
    }

    /**
     * Alternative to {@link #setConfig(AdsConfig)}
     * <p>This method is called to register the SDK setup under given {@link AdsConfig})</p>
     * <p>{@link #setConfig(AdsConfig)} uses parses the {@link AdsConfig} to obtain the setup
     * needed for this SDK ({@link AdsConfig#getProviderSetup(AdNetwork)}</p>
     *
     * @see #config
     */
    public void setConfig(Map<String, String> providerSetup) {
        // A rejected setup (null, empty, or equal to the current one) leaves config and shouldInit
        // untouched, so an unchanged config never triggers a second SDK init.
        if (shouldApply(providerSetup)) {
            config = providerSetup;
            shouldInit = true;
        }
    }

    /**
     * @return if given config should be applied
     */
    protected boolean shouldApply(Map<String, String> providerSetup) {
        Logger.log(this, "Checking provider setup: " + providerSetup);
        if (providerSetup == null || providerSetup.isEmpty()) {
            Logger.warn(this, "Can't apply: null or empty");
            return false;
        }
        // Map.equals compares entries, so a different map holding the same key/value pairs counts
        // as no change.
        if (providerSetup.equals(config)) {
            Logger.warn(this, "Can't apply: no changes");
            return false;
        }
        return true;
    }

    /**
     * Defines if this SDK will be used for regular or cross promotional ads in this game
     */
    public void enableProviders(AdsConfig.ProvidersByAdType regularProviders,
            AdsConfig.ProvidersByAdType crossPromoProviders) {
        // Only interstitial and video get enable flags here; banners are not switched. Each flag
        // reflects whether this provider's name is registered for that ad type in the given list.
        if (interstitial != null) {
            interstitial.setRegularAdsEnabled(regularProviders.isRegistered(getProviderName(), AdType.INTERSTITIAL));
            interstitial.setCrossPromoEnabled(crossPromoProviders.isRegistered(getProviderName(), AdType.INTERSTITIAL));
        }
        if (videoAd != null) {
            videoAd.setRegularAdsEnabled(regularProviders.isRegistered(getProviderName(), AdType.VIDEO));
            videoAd.setCrossPromoEnabled(crossPromoProviders.isRegistered(getProviderName(), AdType.VIDEO));
        }
    }

    /**
     * @return a lower-case code to identify this provider for analytics
     * <p><b>Should be a very unique identifier! So do not repeat them!</b></p>
     */
    public abstract String getAnalyticsAcronym();

    /**
     * Destroy Ad Network instance. Also destroy Interstitial and Video Ads attached. Also destroy BannerExtensions
     */
    public void destroy() {
        Logger.log(this, "Destroying SDK");
        if (bannerFactory != null) {
            bannerFactory.destroy();
        }
        if (interstitial != null) {
            interstitial.destroy();
        }
        if (videoAd != null) {
            videoAd.destroy();
        }
    }

}
