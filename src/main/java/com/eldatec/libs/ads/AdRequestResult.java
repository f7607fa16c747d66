package com.eldatec.libs.ads;

/**
 * How a request to show an ad ended.
 */
public enum AdRequestResult {
    SUCCESS,
    DISABLED,
    MISSING_PROVIDER,
    DENIED,
    UNAVAILABLE,
    ERROR
}
