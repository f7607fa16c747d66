/*
 * Wraps the caller's listener and forwards every callback to it unchanged. The only extra step is
 * that views of one-time ads are reported to the conditions first. InterstitialManager hands this
 * wrapper to each kept provider.
 */
package com.eldatec.libs.ads.interstitial;

import com.eldatec.libs.ads.AdsConditions;

/**
 * Listener for handling universal logic tasks.
 * Implicitly provides AOP at listener level.
 */
public class InterstitialManagerListeners implements InterstitialListeners {
    /**
     * Caller's listener; the manager checks it for null before wrapping.
     */
    private InterstitialListeners listener;
    /**
     * Conditions object that records one-time campaign displays.
     */
    private AdsConditions conditions;


    public InterstitialManagerListeners(InterstitialListeners listener, AdsConditions conditions) {
        this.listener = listener;
        this.conditions = conditions;
    }

    @Override
    public void onInterstitialClick(Interstitial provider, String adTag) {
        listener.onInterstitialClick(provider, adTag);
    }

    @Override
    public void onInterstitialRequest(Interstitial provider, String adTag) {
        listener.onInterstitialRequest(provider, adTag);
    }

    @Override
    public void onInterstitialView(Interstitial provider, String adTag) {
        // Substring match, because the manager builds one-time tags as the prefix plus '#' and the
        // campaign name. A null adTag would throw NullPointerException here.
        if (adTag.indexOf(InterstitialManager.ONE_TIME_TAG) != -1) {
            conditions.notifyOneTimeCampaignDisplayed();
        }
        // Forwarded after the one-time bookkeeping, so the conditions are updated before the
        // caller is notified.
        listener.onInterstitialView(provider, adTag);
    }

    @Override
    public void onInterstitialClose(Interstitial provider, String adTag) {
        listener.onInterstitialClose(provider, adTag);
    }

    @Override
    public void onInterstitialFail(Interstitial provider, String adTag) {
        listener.onInterstitialFail(provider, adTag);
    }

    @Override
    public void onInterstitialNoShow(Interstitial provider, String adTag) {
        listener.onInterstitialNoShow(provider, adTag);
    }

    @Override
    public void onInterstitialCache(Interstitial provider, String adTag) {
        listener.onInterstitialCache(provider, adTag);
    }
}
