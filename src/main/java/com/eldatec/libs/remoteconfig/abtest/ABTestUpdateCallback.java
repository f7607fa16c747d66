package com.eldatec.libs.remoteconfig.abtest;

import android.content.Context;

import com.eldatec.libs.remoteconfig.UpdateCallback;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * While updates are not allowed, a received config is refused and the tests it offers that are
 * not joined yet are kept as skipped. Each download tells the server the joined and skipped tests
 * as "ab_tests" = "name:version,...", skipped ones with a negative version.
 */
class ABTestUpdateCallback extends UpdateCallback {

    private final Context context;
    private final ABTestManager.SharedState sharedState;

    ABTestUpdateCallback(Context context, ABTestManager.SharedState sharedState) {
        this.context = context;
        this.sharedState = sharedState;
    }

    @Override
    public boolean shouldAcceptConfig(JSONObject data) {
        if (sharedState.getAreUpdatesAllowed()) {
            return true;
        }
        JSONObject tests = data.optJSONObject(ABTestConfig.TAG);
        if (tests != null) {
            ABTestState state = sharedState.getTestState();
            state.handleIntermediateConfig(ABTestManager.GSON.fromJson(tests.toString(), ABTestConfig.class));
            ABTestState.save(context, state);
        }
        return false;
    }

    @Override
    public Map<String, String> retrieveAdditionalParams() {
        ABTestState state = sharedState.getTestState();
        List<ABTest> known = new ArrayList<>(state.getJoinedTests());
        known.addAll(state.getSkippedTests());
        StringBuilder tests = new StringBuilder();
        for (ABTest test : known) {
            tests.append(tests.length() > 0 ? "," : "").append(test.getName()).append(':').append(test.getVersion());
        }
        return tests.length() > 0 ? Collections.singletonMap("ab_tests", tests.toString()) : null;
    }
}
