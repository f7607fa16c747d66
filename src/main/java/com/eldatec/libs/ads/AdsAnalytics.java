package com.eldatec.libs.ads;

import com.eldatec.libs.analytics.AnalyticsManager;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Sends the ad events to analytics.
 */
public class AdsAnalytics {
    private final AnalyticsManager analyticsManager;

    public AdsAnalytics(AnalyticsManager analyticsManager) {
        this.analyticsManager = analyticsManager;
    }

    public AnalyticsManager getAnalyticsManager() {
        return analyticsManager;
    }

    /**
     * Sends "ads_&lt;type&gt;_&lt;event&gt;", e.g. "ads_video_start", with the provider's analytics
     * acronym and the tag of the request.
     */
    public void sendEvent(AdType adType, String event, String provider, String tag) {
        Map<String, String> parameters = new LinkedHashMap<>();
        parameters.put("provider", provider);
        parameters.put("tag", tag);
        analyticsManager.sendEvent("ads_" + adType.name().toLowerCase(Locale.US) + "_" + event, parameters);
    }
}
