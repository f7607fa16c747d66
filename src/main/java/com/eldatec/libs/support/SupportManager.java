/*
 * Wraps the Helpshift support SDK as a process-wide singleton. SupportManagerBuilder validates the
 * settings and calls the package-private constructor, which installs the SDK and records itself as
 * the instance returned by getInstance. showHelp opens the FAQ screen with custom issue fields
 * gathered at call time from player info, the Facebook ID provider, analytics identifiers and
 * billing state. It also adds metadata computed by any providers registered earlier. The billing
 * manager and config can be replaced after construction, but the install credentials were read
 * from the config once, in the constructor.
 */
package com.eldatec.libs.support;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;

import com.helpshift.Core;
import com.helpshift.InstallConfig;
import com.helpshift.exceptions.InstallException;
import com.helpshift.support.ApiConfig;
import com.helpshift.support.Metadata;
import com.helpshift.support.Support;
import com.eldatec.libs.analytics.AnalyticsInfoRetriever;
import com.eldatec.libs.billing.BillingManager;
import com.eldatec.libs.core.Logger;
import com.eldatec.libs.core.PlayerInfo;

import java.util.HashMap;
import java.util.Map;

public class SupportManager {

    /**
     * Assigned by the constructor rather than by init, so getInstance throws until some builder's
     * build() has run; each later build replaces it.
     */
    private static SupportManager instance;

    private final Context context;
    private SupportConfig config;
    @Nullable
    private BillingManager billingManager;
    private final PlayerInfo playerInfo;
    /**
     * Keyed by metadata key; registering the same key again replaces the earlier provider.
     */
    private final HashMap<String, MetadataProvider> customMetadataProviders;
    private final SupportManagerBuilder.FacebookIdProvider facebookIdProvider;

    /**
     * Type tags that go first in each custom issue field array: single-line text or boolean.
     */
    private static final String singleLineAttr = "sl";
    private static final String booleanAttr = "b";

    /**
     * Computes a metadata value on demand; each showHelp call invokes every registered provider
     * again.
     */
    public interface MetadataProvider {
        Object operation();
    }

    SupportManager(Application application, Context context, SupportConfig config, BillingManager billingManager, PlayerInfo playerInfo, SupportManagerBuilder.FacebookIdProvider facebookIdProvider, int screenOrientation) {
        this.context = context;
        this.config = config;
        this.billingManager = billingManager;
        this.playerInfo = playerInfo;
        this.customMetadataProviders = new HashMap<>();
        this.facebookIdProvider = facebookIdProvider;

        Logger.log(this, "Initializing support manager");

        // The instance is published before install runs, so it is set even when install fails
        // below.
        instance = this;

        // In-app notifications and SDK logging are turned off. The orientation comes from the
        // builder and defaults to the application's current orientation.
        InstallConfig.Builder builder = new InstallConfig.Builder();
        builder.setEnableInAppNotification(false);
        builder.setEnableLogging(false);
        builder.setScreenOrientation(screenOrientation);

        InstallConfig installConfig = builder.build();
        // Core.init receives the Support instance before Core.install, which uses the API key and
        // app ID taken from config.
        Core.init(Support.getInstance());
        try {
            Core.install(
                    application,
                    this.config.getHelpshiftApiKey(),
                    "helpdesk.example",
                    this.config.getHelpshiftAppId(),
                    installConfig
            );
        } catch (InstallException e) {
            // Bad credentials are logged and swallowed, so construction still succeeds and the
            // singleton is set even though the SDK is not installed.
            Log.e("TFGCustomerSupport", "invalid install credentials: ", e);
        }
    }

    public void setBillingManager(BillingManager billingManager) {
        this.billingManager = billingManager;
    }

    /**
     * Contact-us is offered only after FAQs are viewed; name is used only in the log message.
     */
    public void showHelp(Activity activity, String name) {
        Logger.log(this, "Show help requested at " + name);

        ApiConfig.Builder builder = new ApiConfig.Builder();
        builder.setEnableContactUs(Support.EnableContactUs.AFTER_VIEWING_FAQS);
        // Each custom field maps its key to a two-element array of type tag and then value, all
        // read fresh on each call; with no Facebook provider the facebook_id value is the empty
        // string.
        builder.setCustomIssueFields(new HashMap<String, String[]>() {{
            put("player_id", new String [] { singleLineAttr, playerInfo.getId() });
            put("facebook_id", new String [] { singleLineAttr, facebookIdProvider != null ? facebookIdProvider.operation() : "" });
            put("fiu", new String [] { singleLineAttr, AnalyticsInfoRetriever.getFirstInstallId(context) });
            put("adid", new String [] { singleLineAttr, AnalyticsInfoRetriever.getAdvertisingId(context) });
            // With no billing manager, the user is reported as not paying, so the value is the
            // string "false".
            if (billingManager != null) {
                put("paying_user", new String [] { booleanAttr, Boolean.toString(billingManager.isPayingUser()) });
            } else {
                put("paying_user", new String [] { booleanAttr, Boolean.toString(false) });
            }
            put("activation_date", new String [] { singleLineAttr, AnalyticsInfoRetriever.getActivationDate(context) });
        }});
        // Providers run on the caller's thread; a provider that throws stops showHelp before the
        // FAQ screen opens.
        HashMap<String, Object> metadata = new HashMap<>();
        for (Map.Entry<String, MetadataProvider> entry : customMetadataProviders.entrySet()) {
            Object value = entry.getValue().operation();
            metadata.put(entry.getKey(), value);
        }

        builder.setCustomMetadata(new Metadata(metadata));
        Support.showFAQs(activity, builder.build());
    }

    /**
     * Affects only showHelp calls made after registration.
     */
    public void registerTicketMetadataProvider(String key, MetadataProvider provider) {
        this.customMetadataProviders.put(key, provider);
    }

    public SupportConfig getConfig() {
        return config;
    }

    /**
     * Replacing the config does not reinstall the SDK; the credentials used at install time stay
     * in effect.
     */
    public void setConfig(SupportConfig config) {
        Logger.log(this, "Updating module configuration: %s", config);
        this.config = config;
    }

    public BillingManager getBillingManager() {
        return billingManager;
    }

    /**
     * Only logs a warning if the singleton already exists and returns a fresh builder; the
     * instance changes only when that builder's build() runs.
     */
    public static SupportManagerBuilder init(Application application, Context context) {
        if (instance != null) {
            Logger.log(null, "SupportManager.init is being called more than once.");
        }

        return new SupportManagerBuilder(application, context);
    }

    /**
     * Throws IllegalStateException until a build has completed.
     */
    public static SupportManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("You must init the support manager module before calling this method. Start by calling SupportManager.init(context).");
        }

        return instance;
    }
}
