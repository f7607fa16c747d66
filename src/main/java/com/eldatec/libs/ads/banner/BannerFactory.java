package com.eldatec.libs.ads.banner;

/**
 * Makes the banners of one ad network.
 */
public interface BannerFactory {
    void destroy();
}
