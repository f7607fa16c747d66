/*
 * Keeps only the providers that the conditions enable, forwards the activity lifecycle to them,
 * and caches and shows interstitials through a strategy picked by the switching policy: a priority
 * scan from the head of the list, or a round-robin rotation. The strategies and the public cache
 * method share the currentProvider field, so a strategy scan aims cacheInterstitial at whichever
 * provider it is inspecting. Provider events pass through an InterstitialManagerListeners wrapper.
 * onActivityCreate must run before any method that calls checkSetup. A one-time campaign ad is
 * tried on every activity start and, if it is not yet cached, again when a matching AdCacheEvent
 * arrives within the timeout.
 */
package com.eldatec.libs.ads.interstitial;

import android.app.Activity;

import com.eldatec.libs.ads.AdRequestResult;
import com.eldatec.libs.ads.AdType;
import com.eldatec.libs.ads.AdUtils;
import com.eldatec.libs.ads.AdsConditions;
import com.eldatec.libs.ads.AdsController;
import com.eldatec.libs.ads.network.AdCacheEvent;
import com.eldatec.libs.core.EventListener;
import com.eldatec.libs.core.EventManager;
import com.eldatec.libs.core.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Manages the interstitial providers and picks one to cache and show ads,
 * following the configured switching policy.
 */
public class InterstitialManager implements EventListener {
    /**
     * Prefix of one-time tags. showOneTimeAd appends '#' and the campaign name, and the listener
     * wrapper matches the prefix as a substring.
     */
    public static final String ONE_TIME_TAG = "one_time_ad";
    /**
     * Cross-promotion placement. InterstitialProvider.isSupported handles it apart from every
     * other placement.
     */
    public static final String CROSSPROMO_TAG = "xp_interstitial";

    private AdsConditions conditions;

    /**
     * Holds only the providers enabled at construction, in the caller's order, which the priority
     * strategy follows.
     */
    private List<Interstitial> providersList;
    /**
     * Target of cacheInterstitial(tag, placement). Both strategies overwrite it while scanning,
     * and a priority scan that reaches the end of the list leaves it null, so the public
     * cacheInterstitial does nothing until a later scan sets it again.
     */
    private Interstitial currentProvider;
    private InterstitialListeners listener;
    private InterstitialProviderStrategy providerStrategy;

    /**
     * Set at the end of the constructor and checked first in checkSetup.
     */
    private boolean hasCalledSetup;
    /**
     * Set only by onActivityCreate. Until then every method that calls checkSetup throws
     * IllegalStateException.
     */
    private boolean hasCalledActivitySetup;

    /**
     * Start of the wait that onEventReceived compares against the cross-promo timeout.
     */
    private long timeMillisWhenOneTimeAdCacheWasCalled;
    /**
     * True only between an activity start that found no one-time ad ready and the first matching
     * cache event.
     */
    private boolean waitingForOneTimeAdCache;

    public InterstitialManager(List<Interstitial> providersList,
                               AdsController.SwitchingPolicy policy,
                               int maxRetries,
                               InterstitialListeners listener,
                               AdsConditions conditions) {

        // sanity checks
        if (providersList == null) {
            throw new IllegalArgumentException("List cannot be null!");
        }
        if (conditions == null) {
            throw new IllegalArgumentException("Conditions cannot be null!");
        }
        if (listener == null) {
            throw new IllegalArgumentException("Listener cannot be null!");
        }

        this.conditions = conditions;
        this.providersList = new ArrayList<>();
        // Providers get this wrapper instead of the caller's listener, so one-time ad views reach
        // the conditions before the caller.
        this.listener = new InterstitialManagerListeners(listener, conditions);
        // Any policy other than PRIORITY, including null, selects round-robin.
        this.providerStrategy = policy == AdsController.SwitchingPolicy.PRIORITY
                ? new PriorityListProviderStrategy()
                : new RoundRobinProviderStrategy();

        // Disabled providers are dropped and never receive the listener.
        for (int i = 0; i < providersList.size(); ++i) {
            Interstitial provider = providersList.get(i);

            // keep only the enabled providers.
            if (conditions.isProviderEnabled(provider)) {
                provider.setListeners(this.listener);
                this.providersList.add(provider);
            }
        }

        // if at least one provider was kept, set the initially preferred provider.
        if (this.providersList.size() > 0) {
            // Index 0 matches the round-robin strategy's starting index, so both begin with the
            // same provider.
            currentProvider = this.providersList.get(0);
        }

        EventManager.get().unregister(InterstitialManager.class);
        // Registration routes posted AdCacheEvent objects to onEventReceived; an unregister keyed
        // on this class runs first.
        EventManager.get().register(this);
        hasCalledSetup = true;
    }

    public boolean onActivityBackPressed() {
        checkSetup();
        boolean shouldCallSuperImplementation = true;
        for (int i = 0; i < providersList.size(); ++i) {
            // &= does not short-circuit, so every provider sees the back press even after one
            // returns false. The result is true only when all return true, and true for an empty
            // list.
            shouldCallSuperImplementation &= providersList.get(i).onActivityBackPressed();
        }
        return shouldCallSuperImplementation;
    }

    public void onActivityCreate(Activity activity) {
        // No checkSetup here, because this method sets the flag checkSetup would test.
        if (activity == null) {
            throw new IllegalArgumentException("activity cannot be null!");
        }

        for (int i = 0; i < providersList.size(); ++i) {
            Interstitial provider = providersList.get(i);
            // forward the event only to enabled providers.
            if (conditions.isProviderEnabled(provider)) {
                provider.onActivityCreate(activity);
            }
        }
        hasCalledActivitySetup = true;
    }

    public void onActivityDestroy() {
        checkSetup();
        for (int i = 0; i < providersList.size(); ++i) {
            providersList.get(i).onActivityDestroy();
        }
    }

    public void onActivityStart() {
        checkSetup();
        for (int i = 0; i < providersList.size(); ++i) {
            providersList.get(i).onActivityStart();
        }

        try {
            // One-time ad failures are only logged, so they cannot abort the activity start.
            showOneTimeAd(true);
        } catch (Exception e) {
            Logger.warn(this, e);
        }
    }

    public void onActivityResume() {
        checkSetup();
        for (int i = 0; i < providersList.size(); ++i) {
            providersList.get(i).onActivityResume();
        }
    }

    public void onActivityPause() {
        checkSetup();
        for (int i = 0; i < providersList.size(); ++i) {
            providersList.get(i).onActivityPause();
        }
    }

    public void onActivityStop() {
        checkSetup();
        for (int i = 0; i < providersList.size(); ++i) {
            providersList.get(i).onActivityStop();
        }
    }

    protected void checkSetup() {
        if (!hasCalledSetup) {
            throw new IllegalStateException("Call setup() first!");
        }
        if (!hasCalledActivitySetup) {
            throw new IllegalStateException("Call setActivity() first!");
        }
    }

    // === PUBLIC INTERFACE ===================================================

    /**
     * Call for caching the ad without calling show to it.
     */
    public void cacheInterstitial(String tag) throws Exception {
        // The tag doubles as the placement.
        cacheInterstitial(tag, tag);
    }

    public void cacheInterstitial(String tag, String placement) throws Exception {
        Logger.log(this, "Caching interstitial; tag=" + tag + ", placement=" + placement);
        checkSetup();

        // Returns silently with no providers, no current provider, or the feature off for this
        // tag.
        if (providersList.size() < 1
                || currentProvider == null
                || !conditions.areInterstitialsEnabled(tag)) {
            return;
        }

        // notify only if we need to cache the ad.
        if (!currentProvider.isAvailable(placement)) {
            listener.onInterstitialRequest(currentProvider, tag);
            currentProvider.fetch(tag, placement);
        }
    }

    /**
     * Call for caching the ad's data for each interstitial provider.
     */
    public void cacheAllInterstitials(String tag) throws Exception {
        checkSetup();

        if (providersList.size() < 1 || !conditions.areInterstitialsEnabled(tag)) {
            return;
        }
        // In cross-promo mode every provider is fetched for the cross-promo placement instead of
        // the tag.
        String placement = conditions.isCrossPromoModeEnabled(AdType.INTERSTITIAL)
                ? CROSSPROMO_TAG : tag;

        // Load the data for each provider.
        for (int i = 0; i < providersList.size(); i++) {
            Interstitial provider = providersList.get(i);
            // Null entries are skipped. Providers that already report an ad for the placement get
            // no request event and no fetch.
            if (provider != null && !provider.isAvailable(placement)) {
                listener.onInterstitialRequest(provider, tag);
                provider.fetch(tag, placement);
            }
        }
    }

    /**
     * Call for showing the ad.
     */
    public AdRequestResult showInterstitial(String tag) throws Exception {
        AdRequestResult retval;
        boolean success;

        checkSetup();
        // Checks run in a fixed order: feature flag first (DISABLED), then an empty list
        // (MISSING_PROVIDER), then the show conditions (DENIED). Only after all three pass is a
        // strategy asked.
        if (!conditions.areInterstitialsEnabled(tag)) {
            Logger.warn(this, "Won't show interstitial: feature disabled");
            retval = AdRequestResult.DISABLED;
        } else if (providersList.isEmpty()) {
            Logger.warn(this, "Won't show interstitial: no provider available");
            retval = AdRequestResult.MISSING_PROVIDER;
        } else if (!conditions.shouldShowInterstitial(tag)) {
            Logger.warn(this, "Won't show interstitial: conditions unmet");
            retval = AdRequestResult.DENIED;
        } else {
            if (conditions.isCrossPromoModeEnabled(AdType.INTERSTITIAL)) {
                success = providerStrategy.showInterstitial(tag, CROSSPROMO_TAG);
            } else {
                // Outside cross-promo mode the regular placement is tried first, then the whole
                // strategy runs again for the cross-promo placement.
                success = providerStrategy.showInterstitial(tag, tag);
                if (!success) {
                    // if a regular ad is not showing, show a xp ad.
                    success = providerStrategy.showInterstitial(tag, CROSSPROMO_TAG);
                }
            }
            // Exceptions from the strategy propagate to the caller; every other path yields a
            // result code.
            if (success) {
                Logger.log(this, "Interstitial to be displayed");
                retval = AdRequestResult.SUCCESS;
            } else {
                Logger.warn(this, "Won't show interstitial: no data available");
                retval = AdRequestResult.UNAVAILABLE;
            }
        }

        return retval;
    }

    public boolean isInterstitialReadyToShow(String tag) {
        boolean isReady = false;
        // Any exception, including a checkSetup failure, turns into false. The strategy scans may
        // start fetches as a side effect.
        try {
            checkSetup();
            if (conditions.areInterstitialsEnabled(tag)) {
                if (conditions.isCrossPromoModeEnabled(AdType.INTERSTITIAL)) {
                    isReady = providerStrategy.isReadyToShow(tag, CROSSPROMO_TAG);
                } else {
                    isReady = providerStrategy.isReadyToShow(tag, tag)
                            || providerStrategy.isReadyToShow(tag, CROSSPROMO_TAG);
                }
            }
        } catch (Exception e) {
            Logger.warn(this, e);
        }
        return isReady;
    }

    public void showOneTimeAd(boolean isCallFromOnActivityStart) throws Exception {
        if (isCallFromOnActivityStart) {
            // Each activity start lifts the one-time block; other callers keep whatever block
            // blockOneTimeAd set.
            conditions.setOneTimeAdBlocked(false);
        }

        if (conditions.isOneTimeAdEnabled()) {
            // For example, campaign "summer" gives the tag "one_time_ad#summer". One-time ads
            // always use the cross-promo placement.
            String oneTimeAdTag = ONE_TIME_TAG + "#" + conditions.getOneTimeCampaignName();
            if (providerStrategy.isReadyToShow(oneTimeAdTag, CROSSPROMO_TAG)) {
                Logger.log(this, "Displaying one time ad now");
                waitingForOneTimeAdCache = false;
                boolean didOpenOneTimeAd = providerStrategy.showInterstitial(oneTimeAdTag, CROSSPROMO_TAG);
                // Notifies the conditions only when a provider actually showed. The wrapper's
                // onInterstitialView also notifies for tags holding this prefix.
                if (didOpenOneTimeAd) {
                    conditions.notifyOneTimeCampaignDisplayed();
                }
            } else if (isCallFromOnActivityStart) {
                Logger.log(this, "No one time ad available, waiting for cache");
                timeMillisWhenOneTimeAdCacheWasCalled = System.currentTimeMillis();
                waitingForOneTimeAdCache = true;
            }
        }
    }

    public void blockOneTimeAd() {
        conditions.setOneTimeAdBlocked(true);
    }

    // === EventListener ======================================================
    @Override
    public boolean onEventReceived(Object event) {
        if (event instanceof AdCacheEvent) {
            AdCacheEvent adCacheEvent = (AdCacheEvent) event;
            // All three must hold. The flag is cleared before anything else, so only the first
            // matching event is handled per wait.
            if (adCacheEvent.adType == AdType.INTERSTITIAL
                    && AdUtils.isOneTimeAdTag(adCacheEvent.tag)
                    && waitingForOneTimeAdCache) {
                waitingForOneTimeAdCache = false;
                long timeWhenOneTimeAdCacheEventIsReceived = System.currentTimeMillis();
                // The timeout is in seconds and elapsed time in milliseconds. With a 5-second
                // timeout the limit is 5000 ms: an event 3200 ms after the start shows the ad, and
                // one at 6000 ms only logs.
                if (timeWhenOneTimeAdCacheEventIsReceived - timeMillisWhenOneTimeAdCacheWasCalled
                        < conditions.getCrossPromoOpeningOneTimeAdTimeoutInSec() * 1000f) {
                    try {
                        showOneTimeAd(false);
                    } catch (Exception e) {
                        Logger.warn(this, e);
                    }
                } else {
                    Logger.log(this, "OneTimeAdCacheAndShow timeout");
                }
            }
        }
        // Always false; the return value carries nothing for this listener.
        return false;
    }

    // === STRATEGY: PRIORITY LIST APPROACH ===================================
    private class PriorityListProviderStrategy implements InterstitialProviderStrategy {

        /**
         * Index of the provider last returned by the scan, or the list size once the scan runs off
         * the end.
         */
        private int currentProviderIndex = 0;

        private Interstitial firstProvider() {
            return nextProvider_internal(0);
        }

        private Interstitial nextProvider() {
            return nextProvider_internal(currentProviderIndex + 1);
        }

        /**
         * The for loop writes currentProviderIndex itself, so nextProvider resumes right after the
         * provider just returned. Providers disabled since construction are skipped.
         */
        private Interstitial nextProvider_internal(int startingIndex) {
            int providersCount = providersList.size();
            Interstitial provider = null;

            for (currentProviderIndex = startingIndex; currentProviderIndex < providersCount; ++currentProviderIndex) {
                provider = providersList.get(currentProviderIndex);
                if (conditions.isProviderEnabled(provider)) {
                    return provider;
                }
            }

            return null;
        }

        @Override
        public boolean showInterstitial(String tag, String placement) throws Exception {
            // continue trying providers until one says its ready
            currentProvider = firstProvider();
            // Walks providers in list order and returns true at the first one that supports the
            // placement, has an ad and is allowed to show it.
            while (null != currentProvider) {

                // If the current provider is compatible with the request...
                if (currentProvider.isSupported(placement)) {

                    // If the current provider has a cached ad...
                    if (currentProvider.isAvailable(placement)) {

                        // If the conditions are met to show an ad...
                        if (conditions.shouldShowInterstitial(tag)) {
                            // cacheInterstitial runs after show while currentProvider still names
                            // this provider, so the refill fetch goes to the provider whose ad was
                            // consumed.
                            currentProvider.show(tag, placement);
                        } else {
                            // A denial at the first provider holding an ad ends the scan; later
                            // providers are not tried.
                            return false;
                        }

                        // refresh the cache, since the shown ad has been consumed.
                        cacheInterstitial(tag, placement);
                        return true;

                        // If the current provider has no cached ad...
                    } else {
                        if (conditions.shouldShowInterstitial(tag)) {
                            // A failure is reported only when an ad would have been allowed.
                            listener.onInterstitialFail(currentProvider, tag);
                        }
                        // Fetches for this provider, since currentProvider points at it.
                        cacheInterstitial(tag, placement);
                    }
                }

                currentProvider = nextProvider();
            }

            // Reached with currentProvider null after every provider was tried.
            return false;
        }

        @Override
        public boolean isReadyToShow(String tag, String placement) throws Exception {
            // continue trying providers until one says its ready
            currentProvider = firstProvider();
            while (null != currentProvider) {

                if (currentProvider.isSupported(placement)) {
                    // The first supported provider holding an ad decides the answer through the
                    // show conditions. Unready providers before it are fetched.
                    if (currentProvider.isAvailable(placement)) {
                        if (conditions.shouldShowInterstitial(tag)) {
                            return true;
                        } else {
                            return false;
                        }
                    } else {
                        cacheInterstitial(tag, placement);
                    }
                }

                currentProvider = nextProvider();
            }

            return false;
        }
    }


    // === STRATEGY: ROUND-ROBIN APPROACH =====================================
    private class RoundRobinProviderStrategy implements InterstitialProviderStrategy {
        /**
         * Starts at 0, matching the constructor's initial currentProvider.
         */
        private int currentProviderIndex = 0;

        private Interstitial nextProvider() throws Exception {
            // Wraps around the list: with 3 providers, index 2 becomes 3 % 3 = 0. An empty list
            // makes the modulo throw ArithmeticException.
            currentProviderIndex = ++currentProviderIndex % providersList.size();
            return providersList.get(currentProviderIndex);
        }

        @Override
        public boolean showInterstitial(String tag, String placement) throws Exception {
            // fetch the next provider if none available at this moment
            if (null == currentProvider) {
                // Restores a provider when currentProvider is null, skipping ahead one index.
                currentProvider = nextProvider();
            }

            // continue trying providers until one says its ready
            for (int i = 0; i < providersList.size(); ++i) {

                // At most one pass of list-size steps, so each provider is considered once per
                // call.
                if (conditions.isProviderEnabled(currentProvider)) {

                    // If the current provider is compatible with the request...
                    if (currentProvider.isSupported(placement)) {

                        // If the current provider has a cached ad...
                        if (currentProvider.isAvailable(placement)) {

                            // If the conditions are met to show an ad...
                            if (conditions.shouldShowInterstitial(tag)) {
                                currentProvider.show(tag, placement);
                            } else {
                                return false;
                            }

                            // refresh the cache, since the shown ad has been consumed.
                            cacheInterstitial(tag, placement);
                            // Advances after the refill so the next call starts at the following
                            // provider; this is what rotates shows across providers.
                            currentProvider = nextProvider();
                            return true;

                            // If the current provider has no cached ad...
                        } else {
                            if (conditions.shouldShowInterstitial(tag)) {
                                listener.onInterstitialFail(currentProvider, tag);
                            }
                            cacheInterstitial(tag, placement);
                        }
                    }
                }

                // A full pass with no success advances size times and lands back on the starting
                // provider. With 3 providers starting at 1, it visits 2, 0 and 1, so the rotation
                // point is unchanged.
                currentProvider = nextProvider();
            }

            return false;
        }

        @Override
        public boolean isReadyToShow(String tag, String placement) throws Exception {
            // fetch the next provider if none available at this moment
            if (null == currentProvider) {
                currentProvider = nextProvider();
            }

            // continue trying providers until one says its ready
            for (int i = 0; i < providersList.size(); ++i) {

                // Unlike showInterstitial, this scan does not ask whether the provider is enabled.
                if (currentProvider.isSupported(placement)) {
                    if (currentProvider.isAvailable(placement)) {
                        if (conditions.shouldShowInterstitial(tag)) {
                            // Leaves currentProvider on the ready provider, so a following
                            // showInterstitial starts there.
                            return true;
                        } else {
                            return false;
                        }
                    } else {
                        cacheInterstitial(tag, placement);
                    }
                }

                currentProvider = nextProvider();
            }

            return false;
        }
    }
}
