/*
 * Holds an ad type and a tag, both fixed at construction by final fields.
 */
package com.eldatec.libs.ads.network;

import com.eldatec.libs.ads.AdType;

public class AdCacheEvent {

    public final AdType adType;
    public final String tag;

    public AdCacheEvent(AdType adType, String tag) {
        this.adType = adType;
        this.tag = tag;
    }
}
