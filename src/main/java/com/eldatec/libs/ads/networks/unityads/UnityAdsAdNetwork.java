package com.eldatec.libs.ads.networks.unityads;

import android.app.Activity;

import com.eldatec.libs.ads.network.AdNetwork;
import com.eldatec.libs.core.Logger;
import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;

import java.util.HashMap;
import java.util.Map;

/**
 * AdNetwork instance for UnityAds.
 * Implements standard video ads. If your app is interested in
 * custom video ad show logic please treat this class as an example
 * and create your own provider/network classes
 */
public class UnityAdsAdNetwork extends AdNetwork {

    /**
     * Config key checked by shouldApply and read by initInternal. Both constructors and any
     * provider setup must use this same name.
     */
    static final String FIELD_APP_ID = "appId";

    /** Creates a new entity with its video ad provider.
     */
    public UnityAdsAdNetwork() {
        super();

        //
        // Initialize video provider
        //
        this.videoAd = new UnityAdsVideoAdProvider(this);
    }

    /** Creates a new UnityAds ad provider/network with known appId
     */
    public UnityAdsAdNetwork(String appId) {
        // Runs the no-argument constructor first, so videoAd exists before setConfig is called.
        this();

        // Set config
        Map<String, String> config = new HashMap<>(1);
        config.put(FIELD_APP_ID, appId);
        this.setConfig(config);
    }

    @Override
    public String getProviderName() {
        return "unityads";
    }

    @Override
    public String getAnalyticsAcronym() {
        return "un";
    }

    @Override
    protected boolean shouldApply(Map<String, String> providerSetup) {
        if (super.shouldApply(providerSetup)) {
            // appId is the only key this network needs. A setup without it is refused even when
            // the base check passes.
            if (!providerSetup.containsKey(FIELD_APP_ID)) {
                Logger.warn(this, "Can't apply config: missing keys");
                return false;
            }

            return true;
        }

        return false;
    }

    @Override
    protected void initInternal(Activity activity) {
        // The cast holds because both constructors put a UnityAdsVideoAdProvider in videoAd.
        IUnityAdsListener listener = ((UnityAdsVideoAdProvider) this.videoAd).getUnityAdsListener();
        UnityAds.init(activity, this.config.get(FIELD_APP_ID), listener);
    }

}
