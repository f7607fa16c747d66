package com.eldatec.libs.analytics;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.eldatec.libs.gdpr.GDPRHelper;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Writes each event, with its header, to the Android log under the "Analytics" tag; no backend is
 * set up. The header holds the install id and session count (with Topaz) and the consent status
 * (with a GDPR helper), then whatever the modifiers put in, in the order they were added.
 */
public class AnalyticsManager {

    public static final String TAG = "Analytics";

    private static AnalyticsManager instance;

    private final Context context;
    private final GDPRHelper gdprHelper;
    private final boolean topaz;
    private final List<AnalyticsHeaderModifier> headerModifiers = new CopyOnWriteArrayList<>();
    /** Names of the one-time events already sent, kept across restarts. */
    private final SharedPreferences sentOnce;

    public static Builder init(Context context, GDPRHelper gdprHelper) {
        return new Builder(context, gdprHelper);
    }

    /**
     * The manager built last, or null before the first finishInit.
     */
    public static AnalyticsManager getInstance() {
        return instance;
    }

    public static class Builder {
        private final Context context;
        private final GDPRHelper gdprHelper;
        private boolean debug;
        private boolean topaz;
        private String flurryKey;

        private Builder(Context context, GDPRHelper gdprHelper) {
            this.context = context.getApplicationContext();
            this.gdprHelper = gdprHelper;
        }

        public Builder withDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder withTopaz(boolean topaz) {
            this.topaz = topaz;
            return this;
        }

        public Builder withFlurry(String flurryKey) {
            this.flurryKey = flurryKey;
            return this;
        }

        /**
         * Builds the manager and makes it the instance. In debug mode the set-up is logged.
         */
        public AnalyticsManager finishInit() {
            instance = new AnalyticsManager(this);
            if (debug) {
                Log.d(TAG, "Started with key " + flurryKey + ", Topaz " + topaz + ", consent helper " + (gdprHelper != null));
            }
            return instance;
        }
    }

    private AnalyticsManager(Builder builder) {
        context = builder.context;
        gdprHelper = builder.gdprHelper;
        topaz = builder.topaz;
        sentOnce = context.getSharedPreferences("analytics_sent_once", Context.MODE_PRIVATE);
        if (topaz) {
            keepInstallData();
        }
    }

    /**
     * Stores the install data the first time, as the Topaz retriever read it (from an earlier
     * install's file, or made new). A new install id is made unless this is the first install.
     */
    private void keepInstallData() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (!prefs.contains("fiu")) {
            String fiu = AnalyticsInfoRetriever.getFirstInstallId(context);
            String install = AnalyticsInfoRetriever.isFirstInstall(context) ? fiu : UUID.randomUUID().toString();
            prefs.edit().putString("fiu", fiu).putString("last_install", install)
                    .putString("activation_date", AnalyticsInfoRetriever.getActivationDate(context)).apply();
        }
    }

    public void addHeaderModifier(AnalyticsHeaderModifier modifier) {
        headerModifiers.add(modifier);
    }

    /**
     * With Topaz, counts the session and stores today as the last access date.
     */
    public void startSession(Activity activity) {
        if (topaz) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            prefs.edit().putLong("session_count", prefs.getLong("session_count", 0) + 1)
                    .putString("last_access", format.format(new Date())).apply();
        }
        Log.i(TAG, "Session started in " + activity.getClass().getSimpleName());
    }

    public void endSession(Activity activity) {
        Log.i(TAG, "Session ended in " + activity.getClass().getSimpleName());
    }

    public void sendEvent(String event) {
        sendEvent(event, Collections.<String, String>emptyMap());
    }

    public void sendEvent(String event, Map<String, String> parameters) {
        Map<String, String> header = new LinkedHashMap<>();
        if (topaz) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            header.put("fiu", prefs.getString("fiu", ""));
            header.put("session", String.valueOf(prefs.getLong("session_count", 0)));
        }
        if (gdprHelper != null) {
            header.put("consent", gdprHelper.getConsentStatus().name());
        }
        for (AnalyticsHeaderModifier modifier : headerModifiers) {
            modifier.editHeader(header);
        }
        Log.i(TAG, event + " " + header + " " + parameters);
    }

    public void sendEventOnce(String event) {
        sendEventOnce(event, Collections.<String, String>emptyMap());
    }

    /**
     * Sends the event only if no event of that name was sent once before on this install.
     */
    public synchronized void sendEventOnce(String event, Map<String, String> parameters) {
        if (!sentOnce.getBoolean(event, false)) {
            sentOnce.edit().putBoolean(event, true).apply();
            sendEvent(event, parameters);
        }
    }
}
