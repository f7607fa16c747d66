package com.eldatec.libs.analytics;

import java.util.Map;

/**
 * Edits the header of each event just before it is written, after the manager's own entries.
 */
public interface AnalyticsHeaderModifier {
    void editHeader(Map<String, String> header);
}
