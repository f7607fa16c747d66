/*
 * Stand-in for the Chartboost SDK (com.chartboost.sdk, served only as an AAR): no ads and no
 * network. It keeps the delegate it is given and calls it back on the main thread as the SDK
 * would: a cache makes the location available and reports it cached; a show uses the cached ad up,
 * displays it, completes a rewarded video with its reward, and dismisses and closes it.
 */
package com.chartboost.sdk.Model;

public class CBError {
    public enum CBImpressionError {
        NO_AD_FOUND
    }
}
