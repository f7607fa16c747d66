/*
 * Ad kinds; AdsAnalytics lowercases the name into every ads event name.
 */
package com.eldatec.libs.ads;

public enum AdType {
    BANNER,
    INTERSTITIAL,
    VIDEO
}
