package com.eldatec.libs.ads.videoad;

import android.app.Activity;

import com.eldatec.libs.ads.AdRequestResult;
import com.eldatec.libs.ads.AdType;
import com.eldatec.libs.ads.AdsConditions;
import com.eldatec.libs.ads.AdsController;
import com.eldatec.libs.core.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Manages the video ad providers and picks one to cache and show ads, following the configured
 * switching policy: PRIORITY always tries the providers from the first, ROUND_ROBIN from the one
 * after the provider that showed last.
 */
public class VideoAdManager {
    public static final String CROSSPROMO_TAG = "xp_video";

    private final AdsConditions conditions;
    private final List<VideoAd> providersList = new ArrayList<>();
    private final VideoAdListeners listener;
    private final AdsController.SwitchingPolicy policy;

    private int firstProviderIndex;
    private boolean lastUseReward;

    public VideoAdManager(List<VideoAd> providersList,
                          AdsController.SwitchingPolicy policy,
                          VideoAdListeners listener,
                          AdsConditions conditions) {
        this.conditions = conditions;
        this.listener = listener;
        this.policy = policy;

        // keep only the enabled providers.
        for (VideoAd provider : providersList) {
            if (conditions.isProviderEnabled(provider)) {
                provider.setListeners(listener);
                this.providersList.add(provider);
            }
        }
    }

    public void onActivityCreate(Activity activity) {
        for (VideoAd provider : providersList) {
            if (conditions.isProviderEnabled(provider)) {
                provider.onActivityCreate(activity);
            }
        }
    }

    public void onActivityPause() {
        for (VideoAd provider : providersList) {
            provider.onActivityPause();
        }
    }

    public void onActivityResume() {
        for (VideoAd provider : providersList) {
            provider.onActivityResume();
        }
    }

    public void onActivityDestroy() {
        for (VideoAd provider : providersList) {
            provider.onActivityDestroy();
        }
    }

    /**
     * Each provider that supports the tag's placement (the cross-promo one in cross-promo mode)
     * and has no ad for it starts caching one.
     */
    public void cacheVideoAd(String tag, boolean useReward) {
        Logger.log(this, "Caching video; tag=" + tag);
        if (!conditions.areVideoAdsEnabled()) {
            return;
        }
        String placement = conditions.isCrossPromoModeEnabled(AdType.VIDEO) ? CROSSPROMO_TAG : tag;
        for (VideoAd provider : providersList) {
            if (provider.isSupported(placement) && !provider.isAvailable(placement, useReward)) {
                provider.cache(tag, placement, useReward);
            }
        }
    }

    /**
     * Caches again the placement of a video that closed.
     */
    public void onVideoAdClose(String tag) {
        cacheVideoAd(tag, lastUseReward);
    }

    public boolean isVideoAdReadyToShow(String tag, boolean useReward) {
        if (conditions.areVideoAdsEnabled() && conditions.shouldShowVideoAd(tag)) {
            for (String placement : placementsOf(tag)) {
                if (readyProviderIndex(placement, useReward) != -1) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The checks come in the order of the interstitial manager's: DISABLED wins over
     * MISSING_PROVIDER, which wins over DENIED. No dialog is shown: the dialog arguments are not
     * read.
     */
    public AdRequestResult showVideoAd(String tag, boolean useReward, boolean useRewardConfirmationDialog,
                                       boolean useRewardResultsDialog, VideoAdRewardDialogs rewardDialogs) {
        if (!conditions.areVideoAdsEnabled()) {
            Logger.warn(this, "Won't show video: feature disabled");
            return AdRequestResult.DISABLED;
        } else if (providersList.isEmpty()) {
            Logger.warn(this, "Won't show video: no provider available");
            return AdRequestResult.MISSING_PROVIDER;
        } else if (!conditions.shouldShowVideoAd(tag)) {
            Logger.warn(this, "Won't show video: conditions unmet");
            return AdRequestResult.DENIED;
        }
        for (String placement : placementsOf(tag)) {
            int index = readyProviderIndex(placement, useReward);
            if (index != -1) {
                if (policy == AdsController.SwitchingPolicy.ROUND_ROBIN) {
                    firstProviderIndex = (index + 1) % providersList.size();
                }
                lastUseReward = useReward;
                providersList.get(index).show(tag, placement, useReward);
                return AdRequestResult.SUCCESS;
            }
        }
        Logger.warn(this, "Won't show video: no data available");
        return AdRequestResult.UNAVAILABLE;
    }

    /**
     * In cross-promo mode only the cross-promo placement; otherwise the regular one first, with
     * the cross-promo one as the fallback.
     */
    private String[] placementsOf(String tag) {
        return conditions.isCrossPromoModeEnabled(AdType.VIDEO)
                ? new String[]{CROSSPROMO_TAG}
                : new String[]{tag, CROSSPROMO_TAG};
    }

    /**
     * The index of the first enabled provider, in the policy's order, that supports the
     * placement and has an ad for it; -1 when there is none.
     */
    private int readyProviderIndex(String placement, boolean useReward) {
        for (int i = 0; i < providersList.size(); i++) {
            int index = (firstProviderIndex + i) % providersList.size();
            VideoAd provider = providersList.get(index);
            if (conditions.isProviderEnabled(provider) && provider.isSupported(placement)
                    && provider.isAvailable(placement, useReward)) {
                return index;
            }
        }
        return -1;
    }
}
