package com.eldatec.libs.gdpr;

/**
 * Told when consent becomes resolved: granted, or not required where the player is.
 */
public interface OnConsentResolvedCallback {
    void onConsentResolved(GDPRHelper.ConsentStatus status);
}
