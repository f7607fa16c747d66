/*
 * No-op listener whose shared SINGLETON instance ignores every interstitial callback.
 * InterstitialProvider uses it as the default and as the replacement for a null listener, so
 * providers can fire callbacks without checking for null.
 */
package com.eldatec.libs.ads.interstitial;

/**
 * Sentinel InterstitialListeners.
 */
public class EmptyInterstitialListener implements InterstitialListeners{
    /**
     * One shared instance is enough because the class holds no state.
     */
    public static final InterstitialListeners SINGLETON = new EmptyInterstitialListener();

    @Override
    public void onInterstitialClick(Interstitial provider, String tag) {}

    @Override
    public void onInterstitialRequest(Interstitial provider, String tag) {}

    @Override
    public void onInterstitialView(Interstitial provider, String tag) {}

    @Override
    public void onInterstitialClose(Interstitial provider, String tag) {}

    @Override
    public void onInterstitialFail(Interstitial provider, String tag) {}

    @Override
    public void onInterstitialNoShow(Interstitial provider, String tag) {}

    @Override
    public void onInterstitialCache(Interstitial provider, String tag) {}
}
