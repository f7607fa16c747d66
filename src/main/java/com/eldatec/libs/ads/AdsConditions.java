/*
 * Stands in front of the app's three condition objects and implements the same interfaces, so a
 * manager given it gets the config rules first and then the app's answer. The config is swapped
 * whole by updateAdsConfig and read fresh on each check. The interstitial interval and cap use the
 * view count and time kept by AdsListener. The opening-ad flag combines the config, two setters
 * and a per-campaign preference.
 */
package com.eldatec.libs.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.eldatec.libs.ads.banner.BannerConditions;
import com.eldatec.libs.ads.interstitial.Interstitial;
import com.eldatec.libs.ads.interstitial.InterstitialConditions;
import com.eldatec.libs.ads.videoad.VideoAd;
import com.eldatec.libs.ads.videoad.VideoAdConditions;
import com.eldatec.libs.analytics.AnalyticsInfoRetriever;
import com.eldatec.libs.analytics.AnalyticsManager;

/**
 * The rules of the {@link AdsConfig}, on top of the conditions the app gives. An ad type shows
 * when ads and that type are enabled, on the first session only if allowed there, and to a paying
 * user only if allowed for them. An interstitial also waits the minimum interval after the last
 * one and stops at the impressions per session. The opening ad of a cross-promo campaign shows
 * once per campaign, as kept in the preferences.
 */
public class AdsConditions implements BannerConditions, InterstitialConditions, VideoAdConditions {
    /**
     * A preferences file of its own, so the per-campaign flags persist across restarts apart from
     * the app's other settings.
     */
    private static final String PREFERENCES = "ads_conditions";
    /**
     * One key per campaign: campaign "spring" gives "one_time_campaign_displayed#spring", so a new
     * campaign name starts as not displayed.
     */
    private static final String DISPLAYED_CAMPAIGN_PREFIX = "one_time_campaign_displayed#";

    private final Context context;
    private final BannerConditions bannerConditions;
    private final InterstitialConditions interstitialConditions;
    private final VideoAdConditions videoAdConditions;
    private final AdsListener listener;
    private final boolean payingUser;
    private final SharedPreferences preferences;

    /**
     * A freshly built AdsConfig applies until updateAdsConfig replaces it.
     */
    private AdsConfig config = new AdsConfig();
    /**
     * Starts true, so only setOneTimeAdEnabledExternalValue(false) holds the opening ad back from
     * outside.
     */
    private boolean oneTimeAdExternalValue = true;
    private boolean oneTimeAdBlocked;

    public AdsConditions(Context context, AnalyticsManager analyticsManager,
                         BannerConditions bannerConditions,
                         InterstitialConditions interstitialConditions,
                         VideoAdConditions videoAdConditions,
                         AdsListener listener,
                         boolean payingUser) {
        this.context = context;
        this.bannerConditions = bannerConditions;
        this.interstitialConditions = interstitialConditions;
        this.videoAdConditions = videoAdConditions;
        this.listener = listener;
        this.payingUser = payingUser;
        this.preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public void updateAdsConfig(AdsConfig config) {
        this.config = config;
    }

    /**
     * Every term must hold. E.g. ads and the type enabled on a first run with
     * allowedOnFirstSession false gives false, and a paying user also needs allowedForPayingUser.
     */
    private boolean isAllowed(boolean typeEnabled, boolean allowedOnFirstSession, boolean allowedForPayingUser) {
        return config.isEnabled() && typeEnabled
                && (allowedOnFirstSession || !AnalyticsInfoRetriever.isFirstRun(context))
                && (allowedForPayingUser || !payingUser);
    }

    @Override
    public boolean shouldShowBanner() {
        // The && short-circuits, so the app's condition is only asked once the config allows
        // banners.
        return isAllowed(config.isBannerEnabled(), config.isBannersAllowedOnFirstSession(), config.isBannerEnabledForPayingUser())
                && bannerConditions.shouldShowBanner();
    }

    @Override
    public boolean areInterstitialsEnabled(String tag) {
        return isAllowed(config.isInterstitialEnabled(), config.isInterstitialsAllowedOnFirstSession(), config.isInterstitialEnabledForPayingUser())
                && interstitialConditions.areInterstitialsEnabled(tag);
    }

    @Override
    public boolean areVideoAdsEnabled() {
        return isAllowed(config.isVideoAdEnabled(), config.isVideosAllowedOnFirstSession(), config.isVideoEnabledForPayingUser())
                && videoAdConditions.areVideoAdsEnabled();
    }

    @Override
    public boolean isProviderEnabled(Interstitial provider) {
        // Which providers are enabled is left wholly to the app; the config has no say here.
        return interstitialConditions.isProviderEnabled(provider);
    }

    @Override
    public boolean isProviderEnabled(VideoAd provider) {
        return videoAdConditions.isProviderEnabled(provider);
    }

    /**
     * A limit of 0 impressions means no limit.
     */
    @Override
    public boolean shouldShowInterstitial(String tag) {
        int views = listener.getInterstitialViews();
        // Before the first view there is no time to compare, so the interval is checked only when
        // views > 0. E.g. a 30 s minimum, last view at 100000 ms, now 120000 ms: 20000 < 30000, so
        // false. The 1000L keeps the product in long.
        if (views > 0 && SystemClock.elapsedRealtime() - listener.getLastInterstitialViewTime()
                < config.getInterstitialsMinIntervalSec() * 1000L) {
            return false;
        }
        int maxViews = config.getInterstitialsMaxImpressionsPerSession();
        // E.g. a cap of 3 with 3 views gives false; this method does not repeat the enabled checks
        // of areInterstitialsEnabled.
        return (maxViews == 0 || views < maxViews) && interstitialConditions.shouldShowInterstitial(tag);
    }

    @Override
    public boolean shouldShowVideoAd(String tag) {
        // Videos have no interval or cap of their own here.
        return videoAdConditions.shouldShowVideoAd(tag);
    }

    /**
     * In cross-promo mode the cross-promo ads are the only ones shown; outside it they are the
     * fallback of the regular ones.
     */
    public boolean isCrossPromoModeEnabled(AdType adType) {
        // All three must hold: priority on but no cross-promo provider for the type leaves the
        // regular ads in use.
        return config.isCrossPromoEnabled() && config.isCrossPromoPriority() && config.hasCrossPromoProviders(adType);
    }

    public void setOneTimeAdEnabledExternalValue(boolean enabled) {
        oneTimeAdExternalValue = enabled;
    }

    public void setOneTimeAdBlocked(boolean blocked) {
        oneTimeAdBlocked = blocked;
    }

    public boolean isOneTimeAdEnabled() {
        String campaign = getOneTimeCampaignName();
        // A null campaign, or one already stored as displayed, keeps the opening ad off; a new
        // campaign name turns it on again.
        return config.isEnabled() && config.isCrossPromoEnabled() && config.isCrossPromoOpeningOneTimeAdEnable()
                && oneTimeAdExternalValue && !oneTimeAdBlocked && campaign != null
                && !preferences.getBoolean(DISPLAYED_CAMPAIGN_PREFIX + campaign, false);
    }

    public String getOneTimeCampaignName() {
        return config.getCrossPromoOpeningOneTimeAdCurrentCampaign();
    }

    public void notifyOneTimeCampaignDisplayed() {
        // Keys on the campaign current now, so it must be called before a config update changes
        // the campaign; apply writes to memory at once and to disk later.
        preferences.edit().putBoolean(DISPLAYED_CAMPAIGN_PREFIX + getOneTimeCampaignName(), true).apply();
    }

    public float getCrossPromoOpeningOneTimeAdTimeoutInSec() {
        return config.getCrossPromoOpeningOneTimeAdTimeoutInSec();
    }
}
