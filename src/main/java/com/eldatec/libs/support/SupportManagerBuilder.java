/*
 * Collects SupportManager settings through chained with-methods and validates them in build(),
 * which constructs the manager and so installs the SDK and replaces the singleton. The constructor
 * starts from an empty SupportConfig and the application's current screen orientation. The API key
 * and app ID setters write into whichever config is current, so calling withConfig afterwards
 * discards them. Calls made after withConfig write into the passed config object itself.
 */
package com.eldatec.libs.support;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.eldatec.libs.billing.BillingManager;
import com.eldatec.libs.core.PlayerInfo;

public class SupportManagerBuilder {

    private Application application;
    private Context context;
    private SupportConfig supportConfig;
    private BillingManager billingManager;
    private PlayerInfo playerInfo;
    private FacebookIdProvider facebookIdProvider;
    private int screenOrientation;

    /**
     * Yields the Facebook ID string; SupportManager calls it each time help is shown.
     */
    interface FacebookIdProvider {
        String operation();
    }

    SupportManagerBuilder(Application application, Context context) {
        this.application = application;
        this.context = context;
        this.supportConfig = new SupportConfig();
        // Reads the default orientation from the application's current Configuration;
        // withScreenOrientation overrides it.
        this.screenOrientation = application.getResources().getConfiguration().orientation;
    }

    public SupportManagerBuilder withHelpshiftApiKey(String helpshiftApiKey) {
        supportConfig.setHelpshiftApiKey(helpshiftApiKey);
        return this;
    }

    public SupportManagerBuilder withHelpshiftAppId(String helpshiftAppId) {
        supportConfig.setHelpshiftAppId(helpshiftAppId);
        return this;
    }

    public SupportManagerBuilder withScreenOrientation(int orientation) {
        this.screenOrientation = orientation;
        return this;
    }

    public SupportManagerBuilder withFacebookIdProvider(FacebookIdProvider facebookIdProvider) {
        this.facebookIdProvider = facebookIdProvider;

        return this;
    }

    public SupportManagerBuilder withBilling(BillingManager billingManager) {
        this.billingManager = billingManager;

        return this;
    }

    /**
     * Replaces the whole config, including any key or app ID set before; a null passes through
     * here and is rejected in build().
     */
    public SupportManagerBuilder withConfig(SupportConfig config) {
        this.supportConfig = config;

        return this;
    }

    public SupportManagerBuilder withPlayerInfo(PlayerInfo playerInfo) {
        this.playerInfo = playerInfo;
        return this;
    }

    /**
     * Checks run in order: config, player info, app ID, API key. TextUtils.isEmpty treats both
     * null and "" as missing, while billing and the Facebook provider may stay null.
     */
    public SupportManager build() {
        if (supportConfig == null) {
            throw new IllegalStateException("SupportConfig is required. Please call withConfig() before build().");
        }

        if (playerInfo == null) {
            throw new IllegalStateException("PlayerInfo is required. Please call withPlayerInfo() before build().");
        }

        if (TextUtils.isEmpty(supportConfig.getHelpshiftAppId())) {
            throw new IllegalStateException("helpshiftAppId is required. Please call withHelpshiftAppId() before build().");
        }

        if (TextUtils.isEmpty(supportConfig.getHelpshiftApiKey())) {
            throw new IllegalStateException("helpshiftApiKey is required. Please call withHelpshiftApiKey() before build().");
        }

        // Each successful build creates a new manager, which installs the SDK again and becomes
        // the new singleton.
        return new SupportManager(
                this.application,
                this.context,
                this.supportConfig,
                this.billingManager,
                this.playerInfo,
                this.facebookIdProvider,
                this.screenOrientation
        );
    }
}
