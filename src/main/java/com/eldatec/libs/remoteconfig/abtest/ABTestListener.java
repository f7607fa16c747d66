package com.eldatec.libs.remoteconfig.abtest;

import java.util.Collection;

/**
 * Told about the player's A/B tests; every method does nothing unless overridden.
 */
public interface ABTestListener {

    /**
     * Called on the main thread after a config update joined tests that were not joined before,
     * or joined them in another version or group. The state is saved by then.
     */
    default void onTestsJoined(Collection<ABTest> tests) {
    }
}
