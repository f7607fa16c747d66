package com.eldatec.libs.ads.banner;

/**
 * Listener of banner events. No network in the tree makes banners, so none is sent yet.
 */
public interface BannerEventListener {
}
