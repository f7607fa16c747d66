/*
 * Builds the "ab_tests" analytics header from the test state shared with the A/B test manager,
 * which is read again on each call.
 */
package com.eldatec.libs.remoteconfig.abtest;

import com.eldatec.libs.analytics.AnalyticsHeaderModifier;

import java.util.Map;

/**
 * Tags each analytics event with the joined tests that are trackable, as
 * "ab_tests" = "name:group,...".
 */
class ABTestAnalyticsHeaderModifier implements AnalyticsHeaderModifier {

    private final ABTestManager.SharedState sharedState;

    ABTestAnalyticsHeaderModifier(ABTestManager.SharedState sharedState) {
        this.sharedState = sharedState;
    }

    @Override
    public void editHeader(Map<String, String> header) {
        StringBuilder tests = new StringBuilder();
        for (ABTest test : sharedState.getTestState().getJoinedTests()) {
            if (test.isTrackable()) {
                // A comma goes before every pair but the first, so two trackable tests give
                // "name:group,name:group".
                tests.append(tests.length() > 0 ? "," : "").append(test.getName()).append(':').append(test.getGroup());
            }
        }
        // With no trackable test the key is left untouched rather than set to an empty value.
        if (tests.length() > 0) {
            header.put("ab_tests", tests.toString());
        }
    }
}
