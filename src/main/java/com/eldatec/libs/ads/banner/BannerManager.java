package com.eldatec.libs.ads.banner;

import android.app.Activity;
import android.view.View;

import com.eldatec.libs.ads.AdsConditions;
import com.eldatec.libs.ads.AdsController;
import com.eldatec.libs.ads.AdsListener;

import java.util.List;

/**
 * Banners of the containers the fragments give. A BannerFactory can only be destroyed, and no
 * network in the tree provides one, so no banner view is made: the fragment calls have nothing to
 * do, and show only sets whether the container is visible.
 */
public class BannerManager {
    private final AdsConditions conditions;

    public BannerManager(List<BannerFactory> factories,
                         AdsController.SwitchingPolicy policy,
                         AdsListener listener,
                         AdsConditions conditions) {
        this.conditions = conditions;
    }

    public void createAdView(Activity activity, BannerContainerView container) {
    }

    public void destroyAdView(BannerContainerView container) {
    }

    public void pauseAdView(BannerContainerView container) {
    }

    public void resumeAdView(BannerContainerView container) {
    }

    /**
     * The container shows when asked to and the conditions allow banners, and hides otherwise.
     */
    public void show(boolean visible, BannerContainerView container) {
        container.setVisibility(visible && conditions.shouldShowBanner() ? View.VISIBLE : View.GONE);
    }
}
