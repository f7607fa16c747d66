/*
 * Keeps one consent status per helper, plus a process-wide instance set by the last build.
 * onActivityStart derives the status from a stored granted flag or from the device region, and
 * grantConsent stores the flag. Both go through update, which is the only place the status changes
 * and the only place that notifies. Listeners hear every change, and resolved callbacks hear only
 * changes to GRANTED or NOT_REQUIRED.
 */
package com.eldatec.libs.gdpr;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.eldatec.libs.core.DeviceInfoRetriever;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * GDPR consent. Consent is required in the EEA, the United Kingdom and Switzerland, and where the
 * device names no region; elsewhere it is not. A granted consent is kept across restarts. The status
 * is evaluated on each activity start; listeners hear of each change and the resolved callbacks of
 * each change to a resolved status.
 */
public class GDPRHelper {

    /** The game receives the ordinal. */
    public enum ConsentStatus { UNKNOWN, REQUIRED, NOT_REQUIRED, GRANTED }

    /**
     * Two-letter upper-case country codes, matched against Locale.getCountry.
     */
    private static final Set<String> GDPR_REGIONS = new HashSet<>(Arrays.asList(
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT",
            "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "IS", "LI", "NO",
            "GB", "CH"));
    private static final String GRANTED_KEY = "consent_granted";

    /**
     * Null until a Builder's build runs; each build replaces it.
     */
    private static GDPRHelper instance;

    private final SharedPreferences prefs;
    private final List<OnShouldAskForConsentListener> listeners;
    private final List<OnConsentResolvedCallback> resolvedCallbacks;
    private ConsentStatus status = ConsentStatus.UNKNOWN;

    public static GDPRHelper getInstance() {
        return instance;
    }

    public static class Builder {
        private final Activity activity;
        /**
         * The helper keeps these lists themselves, not copies, so anything added to the builder
         * after build still reaches the built helper.
         */
        private final List<OnShouldAskForConsentListener> listeners = new CopyOnWriteArrayList<>();
        private final List<OnConsentResolvedCallback> resolvedCallbacks = new CopyOnWriteArrayList<>();

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder addListener(OnShouldAskForConsentListener listener) {
            listeners.add(listener);
            return this;
        }

        public Builder addOnConsentResolvedCallback(OnConsentResolvedCallback callback) {
            resolvedCallbacks.add(callback);
            return this;
        }

        /**
         * Makes the helper the instance. The status stays UNKNOWN until the first onActivityStart.
         */
        public GDPRHelper build() {
            instance = new GDPRHelper(this);
            return instance;
        }
    }

    private GDPRHelper(Builder builder) {
        prefs = builder.activity.getApplicationContext().getSharedPreferences("gdpr", Context.MODE_PRIVATE);
        listeners = builder.listeners;
        resolvedCallbacks = builder.resolvedCallbacks;
    }

    public ConsentStatus getConsentStatus() {
        return status;
    }

    public void onActivityStart(Activity activity) {
        // A stored grant takes precedence over the region, so after grantConsent every later start
        // resolves to GRANTED.
        if (prefs.getBoolean(GRANTED_KEY, false)) {
            update(ConsentStatus.GRANTED);
        } else {
            String region = DeviceInfoRetriever.getRegionCode();
            // For example, region "DE" or no region at all gives REQUIRED, while "US" gives
            // NOT_REQUIRED.
            update(region == null || GDPR_REGIONS.contains(region) ? ConsentStatus.REQUIRED : ConsentStatus.NOT_REQUIRED);
        }
    }

    public boolean shouldAskForConsent() {
        return status == ConsentStatus.REQUIRED;
    }

    public void grantConsent() {
        // SharedPreferences.apply writes the flag asynchronously, but the status changes at once,
        // whether or not the write has finished.
        prefs.edit().putBoolean(GRANTED_KEY, true).apply();
        update(ConsentStatus.GRANTED);
    }

    private synchronized void update(ConsentStatus newStatus) {
        // Setting the current status again notifies nobody, so each start with an unchanged region
        // is silent.
        if (newStatus == status) {
            return;
        }
        // Read before the status changes, so the loop can tell whether the ask flag flipped. Going
        // from UNKNOWN to REQUIRED flips it from false to true, so each listener also gets
        // shouldAskForConsentUpdated(true); going from REQUIRED to GRANTED, each listener gets
        // false.
        boolean asked = shouldAskForConsent();
        status = newStatus;
        for (OnShouldAskForConsentListener listener : listeners) {
            listener.gdprConsentStatusUpdated(status);
            if (asked != shouldAskForConsent()) {
                listener.shouldAskForConsentUpdated(shouldAskForConsent());
            }
        }
        // A change from NOT_REQUIRED to GRANTED runs the callbacks a second time, this time with
        // GRANTED.
        if (status == ConsentStatus.GRANTED || status == ConsentStatus.NOT_REQUIRED) {
            for (OnConsentResolvedCallback callback : resolvedCallbacks) {
                callback.onConsentResolved(status);
            }
        }
    }
}
