/*
 * Only onUpdateFinished does any work; the started, failed and unnecessary callbacks are empty. It
 * reads the fetched A/B config and compares each test against the stored state to find joins that
 * are new or changed. Next it lets the state take in the config and saves it. Only then does it
 * send events and tell the listener. The comparison must come before handleFinalConfig, because it
 * has to read the state as it was before this config.
 */
package com.eldatec.libs.remoteconfig.abtest;

import android.content.Context;

import com.eldatec.libs.analytics.AnalyticsManager;
import com.eldatec.libs.remoteconfig.RemoteConfig;
import com.eldatec.libs.remoteconfig.UpdateListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * On each accepted config, joins the tests it holds, saves the state, sends "ab_test_joined" for
 * each newly joined trackable test and tells the listener.
 */
class ABTestUpdateListener implements UpdateListener {

    private final Context context;
    private final AnalyticsManager analyticsManager;
    private final ABTestListener listener;
    private final RemoteConfig remoteConfig;
    private final ABTestManager.SharedState sharedState;

    ABTestUpdateListener(Context context, AnalyticsManager analyticsManager, ABTestListener listener,
                         RemoteConfig remoteConfig, ABTestManager.SharedState sharedState) {
        this.context = context;
        this.analyticsManager = analyticsManager;
        this.listener = listener;
        this.remoteConfig = remoteConfig;
        this.sharedState = sharedState;
    }

    @Override
    public void onUpdateFinished() {
        // The cast assumes that the data stored under ABTestConfig.TAG is an ABTestConfig.
        ABTestConfig config = (ABTestConfig) remoteConfig.getData(ABTestConfig.TAG);
        ABTestState state = sharedState.getTestState();
        List<ABTest> joined = new ArrayList<>();
        for (ABTest test : config.getTests()) {
            ABTest known = state.getTest(test.getName());
            // A test counts as newly joined when no stored test has its name, the stored one is
            // not joined, or its version or group differs. For example, a stored test at version 2
            // in group A, fetched again at version 3 in group A, is reported again.
            if (known == null || !known.isJoined() || known.getVersion() != test.getVersion()
                    || !known.getGroup().equals(test.getGroup())) {
                joined.add(test);
            }
        }
        // The joined list has already been built from the state before this call, which updates it
        // to the new config.
        state.handleFinalConfig(config);
        // The state is saved before any event or callback, so it already holds the joins when the
        // listener runs.
        ABTestState.save(context, state);
        for (ABTest test : joined) {
            // Tests that are not trackable still reach the listener below; they only skip the
            // analytics event.
            if (test.isTrackable()) {
                // The LinkedHashMap keeps the parameters in the order name, group, version.
                Map<String, String> params = new LinkedHashMap<>();
                params.put("name", test.getName());
                params.put("group", test.getGroup());
                params.put("version", String.valueOf(test.getVersion()));
                analyticsManager.sendEvent("ab_test_joined", params);
            }
        }
        // The listener hears nothing when no test is new or changed.
        if (!joined.isEmpty()) {
            listener.onTestsJoined(joined);
        }
    }

    @Override
    public void onUpdateStarted() {
    }

    @Override
    public void onUpdateFailed() {
    }

    @Override
    public void onUpdateUnnecessary() {
    }
}
