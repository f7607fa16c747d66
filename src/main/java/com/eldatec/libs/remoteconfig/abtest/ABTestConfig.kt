package com.eldatec.libs.remoteconfig.abtest

import com.eldatec.libs.remoteconfig.RemoteConfigCustomDataType

/**
 * Custom object on top of [com.eldatec.libs.remoteconfig.RemoteConfig] to handle AB test for the library implementation
 * and further listeners. Tests are grouped in a [List]
 */
class ABTestConfig
    : RemoteConfigCustomDataType<ABTestConfig> {
    var tests: List<ABTest> = emptyList()
        private set

    fun hasTests(): Boolean {
        return tests.isNotEmpty()
    }

    // Replaces the whole list; earlier tests are not kept or combined.
    override fun mergeData(newData: ABTestConfig) {
        tests = newData.tests
    }

    companion object {
        const val TAG = "TFGABTests"
    }
}
