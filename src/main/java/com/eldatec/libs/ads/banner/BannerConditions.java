package com.eldatec.libs.ads.banner;

/**
 * Interface for determining the conditions under which banners will be shown.
 */
public interface BannerConditions {
    boolean shouldShowBanner();
}
