/*
 * Starts the Adjust SDK and AnalyticsManager and ties both to the game activity. A shared
 * attribute map is copied into analytics headers by a header modifier. Because the modifier reads
 * the map each time it runs, mapAttribute and clearAttributes affect headers edited afterwards.
 * finishInit opens the first Adjust resume and analytics session itself, then registers resume and
 * pause callbacks that start and end them from then on.
 */
package com.eldatec.bindings.analytics;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;
import com.eldatec.bindings.core.CoreActivity;
import com.eldatec.libs.analytics.AnalyticsHeaderModifier;
import com.eldatec.libs.analytics.AnalyticsInfoRetriever;
import com.eldatec.libs.analytics.AnalyticsManager;
import com.eldatec.libs.gdpr.GDPRHelper;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsHelper {
    /**
     * Shared by mapAttribute, clearAttributes and the header modifier. It is read live, not copied
     * at setup.
     */
    private static Map<String, String> attributes = new HashMap<>();

    /**
     * Storing an existing key replaces its earlier value.
     */
    private static void mapAttribute(String key, String value) {
        attributes.put(key, value);
    }

    private static void clearAttributes() {
        attributes.clear();
    }

    private static void finishInit(String flurryAPIKey, String adjustAppToken) {
        // Debug builds use the sandbox environment and DEBUG logging, and other builds use
        // production and WARN.
        AdjustConfig config = new AdjustConfig(CoreActivity.getInstance().getApplication(),
                adjustAppToken,
                CoreActivity.isDebug() ? AdjustConfig.ENVIRONMENT_SANDBOX : AdjustConfig.ENVIRONMENT_PRODUCTION);

        // Change the log level.
        config.setLogLevel(CoreActivity.isDebug() ? LogLevel.DEBUG : LogLevel.WARN);

        // Disable event buffering.
        config.setEventBufferingEnabled(false);


        Adjust.onCreate(config);

        // Adjust is resumed directly because the current resume has already happened before the
        // callback below is registered.
        Adjust.onResume();

        AnalyticsManager.init(CoreActivity.getContext(), GDPRHelper.getInstance())
                .withDebug(CoreActivity.isDebug())
                .withTopaz(true)
                .withFlurry(flurryAPIKey)
                .finishInit()
                .addHeaderModifier(new AnalyticsHeaderModifier() {
                    @Override
                    public void editHeader(Map<String, String> header) {

                        // The attributes are added last, so a key present in both replaces the
                        // header's own value.
                        header.putAll(attributes);
                    }
                });
        // The analytics session follows the game activity: this one opens with the current resume.
        AnalyticsManager.getInstance().startSession(CoreActivity.getInstance());

        // Each later resume reopens both Adjust and the analytics session, and each pause closes
        // them, keeping them in step with the activity.
        CoreActivity.registerToOnResume(new CoreActivity.Callback() {
            @Override
            public void call() {
                Adjust.onResume();
                AnalyticsManager.getInstance().startSession(CoreActivity.getInstance());
            }
        });

        CoreActivity.registerToOnPause(new CoreActivity.Callback() {
            @Override
            public void call() {
                Adjust.onPause();
                AnalyticsManager.getInstance().endSession(CoreActivity.getInstance());
            }
        });
    }

    /**
     * Each getter delegates to AnalyticsInfoRetriever with the activity's context.
     */
    private static String getAdvertisingId() {
        return AnalyticsInfoRetriever.getAdvertisingId(CoreActivity.getContext());
    }

    private static String getLastAccessDate() {
        return AnalyticsInfoRetriever.getLastAccessDate(CoreActivity.getContext());
    }

    private static String getActivationDate() {
        return AnalyticsInfoRetriever.getActivationDate(CoreActivity.getContext());
    }

    private static String getFirstInstallId() {
        return AnalyticsInfoRetriever.getFirstInstallId(CoreActivity.getContext());
    }

    private static boolean isFirstInstall() {
        return AnalyticsInfoRetriever.isFirstInstall(CoreActivity.getContext());
    }

    private static boolean isFirstRun() {
        return AnalyticsInfoRetriever.isFirstRun(CoreActivity.getContext());
    }

    /**
     * Sends one Adjust event per call, identified only by its token and with no extra parameters.
     */
    public static void trackAdjustEvent(String eventToken) {
        AdjustEvent event = new AdjustEvent(eventToken);

        Adjust.trackEvent(event);
    }

}
