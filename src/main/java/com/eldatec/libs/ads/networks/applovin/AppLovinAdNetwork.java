/*
 * AppLovin network that offers interstitials and rewarded video but no banners, and initializes
 * the AppLovin SDK from an Activity. It starts with a preset config holding only the key field,
 * and accepts later setups only if they differ from the current one and include that field.
 */
package com.eldatec.libs.ads.networks.applovin;

import android.app.Activity;

import com.applovin.sdk.AppLovinSdk;
import com.eldatec.libs.ads.network.AdNetwork;
import com.eldatec.libs.core.Logger;

import java.util.HashMap;
import java.util.Map;

public class AppLovinAdNetwork extends AdNetwork {

    static final String FIELD_KEY = "key";

    @Override
    public String getProviderName() {
        return "applovin";
    }

    @Override
    public String getAnalyticsAcronym() {
        return "al";
    }

    public AppLovinAdNetwork() {
        interstitial = new AppLovinInterstitialProvider(this);
        videoAd = new AppLovinVideoAdProvider(this);
        // pre-configure this SDK key from manifest
        Map<String, String> config = new HashMap<>(1);
        // Applying this one-entry map moves config off the empty default, so a later setup equal
        // to it is rejected as unchanged.
        config.put(FIELD_KEY, "<defined-in-manifest>");
        setConfig(config);
    }

    @Override
    protected boolean shouldApply(Map<String, String> providerSetup) {
        if (super.shouldApply(providerSetup)) {
            if (!providerSetup.containsKey(FIELD_KEY)) {
                Logger.warn(this, "Can't apply config: missing keys");
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void initInternal(Activity activity) {
        AppLovinSdk.initializeSdk(activity);
    }
}
