package com.eldatec.libs.ads.networks.vungle;

import android.app.Activity;

import com.eldatec.libs.ads.network.AdNetwork;
import com.eldatec.libs.core.Logger;
import com.vungle.publisher.VunglePub;

import java.util.HashMap;
import java.util.Map;

/**
 * AdNetwork instance for Vungle.
 * Implements standard video ads. If your app is interested in
 * custom video ad show logic please treat this class as an example
 * and create your own provider/network classes
 */
public class VungleAdNetwork extends AdNetwork {

    /**
     * Config key checked by shouldApply and read by initInternal.
     */
    static final String FIELD_APP_ID = "appId";

    /** Creates a new entity with its video ad provider.
     */
    public VungleAdNetwork() {
        super();

        // Set videoAd
        this.videoAd = new VungleVideoAdProvider(this);
    }

    /** Creates a new Vungle ad provider/network with known appId
     */
    public VungleAdNetwork(String appId) {
        // Chained so videoAd is set before the appId config is applied.
        this();

        // Set config
        Map<String, String> config = new HashMap<>(1);
        config.put(FIELD_APP_ID, appId);
        this.setConfig(config);
    }

    @Override
    public String getProviderName() {
        return "vungle";
    }

    @Override
    public String getAnalyticsAcronym() {
        return "vu";
    }

    @Override
    protected boolean shouldApply(Map<String, String> providerSetup) {
        if (super.shouldApply(providerSetup)) {
            // A setup without an appId is refused even when the base check passes.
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
        VunglePub vungle = VunglePub.getInstance();
        vungle.init(activity, this.config.get(FIELD_APP_ID));
        // Listeners are attached after init. The cast holds because both constructors store a
        // VungleVideoAdProvider in videoAd.
        vungle.setEventListeners(((VungleVideoAdProvider)this.videoAd).getVungleListener());
    }

    @Override
    public void destroy() {
        super.destroy();

        // VunglePub is a shared getInstance() object, so listeners are removed explicitly.
        // Otherwise they would keep calling into this provider after destroy.
        VunglePub.getInstance().clearEventListeners();
    }
}
