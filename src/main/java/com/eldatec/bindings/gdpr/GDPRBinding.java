/*
 * Wires the consent helper to CoreActivity. finishInit builds a GDPRHelper with listeners that log
 * status changes and pass each resolved status to native code, and then it forwards every activity
 * start to the helper. The two public methods delegate straight to the helper's shared instance.
 */
package com.eldatec.bindings.gdpr;

import android.util.Log;

import com.eldatec.bindings.core.CoreActivity;
import com.eldatec.libs.gdpr.GDPRHelper;
import com.eldatec.libs.gdpr.OnConsentResolvedCallback;
import com.eldatec.libs.gdpr.OnShouldAskForConsentListener;

public class GDPRBinding {
    /**
     * Builds the GDPR helper around the current CoreActivity, so CoreActivity.onCreate must have
     * run. The current activity is evaluated at once, and every later onStart is forwarded to the
     * helper.
     */
    private static void finishInit() {
        OnShouldAskForConsentListener onShouldAskForConsentListener = new OnShouldAskForConsentListener() {
            @Override
            public void gdprConsentStatusUpdated(GDPRHelper.ConsentStatus status) {
                Log.d("GDPRHelper","Consent Status updated");
            }

            @Override
            public void shouldAskForConsentUpdated(boolean shouldAskForConsent) {
                Log.d("GDPRHelper","shouldAskForConsent updated");
            }
        };

        OnConsentResolvedCallback onConsentResolvedCallback = new OnConsentResolvedCallback() {
            @Override
            public void onConsentResolved(GDPRHelper.ConsentStatus status) {
                // The native side receives the enum's ordinal, so reordering the ConsentStatus
                // constants changes the numbers it sees.
                GDPRBinding.onConsentCallback(status.ordinal());
            }
        };

        GDPRHelper.Builder gdprBuilder = new GDPRHelper.Builder(CoreActivity.getInstance());
        gdprBuilder.addListener(onShouldAskForConsentListener);
        gdprBuilder.addOnConsentResolvedCallback(onConsentResolvedCallback);
        gdprBuilder.build();

        // Passes whatever CoreActivity.getInstance returns at call time, so starts of a recreated
        // activity reach the helper with the new instance.
        CoreActivity.Callback startCallback = new CoreActivity.Callback() {
            @Override
            public void call() {
                // Skips the forward when no shared helper instance exists.
                if(GDPRHelper.getInstance()!=null) {
                    GDPRHelper.getInstance().onActivityStart(CoreActivity.getInstance());
                }
            }
        };
        CoreActivity.registerToOnStart(startCallback);

        // The activity has already started, so the callback above missed that start.
        startCallback.call();
    }

    public static boolean shouldAskForConsent() {
        // Unlike the start callback, these calls do not check for a null instance, so the helper
        // must already be built.
        return GDPRHelper.getInstance().shouldAskForConsent();
    }

    public static void grantConsent() {
        GDPRHelper.getInstance().grantConsent();
    }

    /**
     * Implemented in native code; it receives the ordinal from the resolved-consent callback.
     */
    public static native void onConsentCallback(int state);
}
