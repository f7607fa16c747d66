/*
 * Connects the Chartboost SDK to the AdNetwork framework. The no-argument constructor builds the
 * interstitial provider, the video provider and one ChartboostListener, all sharing this network.
 * Configuration is a map holding the app id and the signature: shouldApply checks it and
 * initInternal reads it to start the SDK. init turns auto-caching off and registers the shared
 * listener as the SDK delegate, so SDK callbacks for both ad types arrive at that one listener.
 */
package com.eldatec.libs.ads.networks.chartboost;

import android.app.Activity;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.Libraries.CBLogging;
import com.eldatec.libs.ads.network.AdNetwork;
import com.eldatec.libs.core.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * Concrete implementation of AdNetwork that can be used to serve interstitials
 * and video ads with the Chartboost network.
 * The ads won't be automatically cached and they will have to be manually
 * cached and played.
 */
public class ChartboostAdNetwork extends AdNetwork {
    /* package */ static final String FIELD_APP_ID = "appId";
    /* package */ static final String FIELD_SIGNATURE = "signature";

    /**
     * Single delegate shared by both providers, which store the caller's tag on it before each SDK
     * call.
     */
    private ChartboostListener listener;

    public ChartboostAdNetwork() {
        interstitial = new ChartboostInterstitialProvider(this);
        videoAd = new ChartboostVideoAdProvider(this);
        listener = new ChartboostListener(this);
    }

    public ChartboostAdNetwork(String appId, String signature) {
        this();

        Map<String, String> config = new HashMap<>(2);
        config.put(FIELD_APP_ID, appId);
        config.put(FIELD_SIGNATURE, signature);

        // Both keys are stored even when a value is null, and shouldApply checks only that the
        // keys exist.
        setConfig(config);
    }

    @Override
    public String getProviderName() {
        return "chartboost";
    }

    @Override
    public String getAnalyticsAcronym() {
        return "cb";
    }

    @Override
    public boolean isCrossPromoSupported() {
        return true;
    }

    public ChartboostListener getListener() {
        return listener;
    }

    @Override
    protected boolean shouldApply(Map<String, String> providerSetup) {
        if (super.shouldApply(providerSetup)) {
            // Only key presence is tested, so a key mapped to null or an empty string still
            // passes.
            if (!providerSetup.containsKey(FIELD_APP_ID)
                    || !providerSetup.containsKey(FIELD_SIGNATURE )) {
                Logger.warn(this, "Can't apply config: missing keys");
                return false;
            }

            return true;
        }

        return false;
    }

    @Override
    public boolean init(Activity activity) {
        // Set before super.init runs. With auto-caching off, ads load only through the providers'
        // fetch and cache calls.
        Chartboost.setAutoCacheAds(false);

        boolean ret = super.init(activity);

        Chartboost.setLoggingLevel(CBLogging.Level.INTEGRATION);
        Chartboost.setDelegate(listener);
        return ret;
    }

    @Override
    protected void initInternal(Activity activity) {
        Chartboost.startWithAppId(activity, config.get(FIELD_APP_ID), config.get(FIELD_SIGNATURE));
    }
}
