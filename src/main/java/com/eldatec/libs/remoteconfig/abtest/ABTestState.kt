/*
 * Tracks which A/B tests were joined and which were skipped, keyed by test name in
 * insertion-ordered maps, and persists the whole object as Gson JSON in SharedPreferences. An
 * intermediate config marks tests not yet joined as skipped, and a final config moves its tests
 * into joined. getTest checks joined before skipped.
 */
package com.eldatec.libs.remoteconfig.abtest

import android.content.Context

import com.google.gson.annotations.SerializedName
import com.eldatec.libs.core.Logger

import java.util.LinkedHashMap

class ABTestState {

    // serialized names keep the persisted JSON format
    @SerializedName("joinedTests")
    private val joinedTestsMap = LinkedHashMap<String, ABTest>()
    @SerializedName("skippedTests")
    private val skippedTestsMap = LinkedHashMap<String, ABTest>()

    val joinedTests: Collection<ABTest>
        get() = joinedTestsMap.values

    val skippedTests: Collection<ABTest>
        get() = skippedTestsMap.values

    /**
     * Removal uses ABTest.equals, so it matches by name. Tests left over are changed in place to a
     * negative version and stored as skipped. Example: incoming A(3) and B(2) with A already
     * joined stores B with version -2.
     */
    fun handleIntermediateConfig(config: ABTestConfig) {
        val intermediateTests = ArrayList(config.tests)
        Logger.log(this, "Checking: %s", intermediateTests)
        intermediateTests.removeAll(joinedTests)
        Logger.log(this, "Skipping: %s", intermediateTests)
        for (test in intermediateTests) {
            test.version = -Math.abs(test.version)
            skippedTestsMap[test.name] = test
        }
    }

    /**
     * Each test here replaces any joined entry with the same name and leaves skipped. Tests joined
     * earlier but missing from this config stay joined.
     */
    fun handleFinalConfig(config: ABTestConfig) {
        Logger.log(this, "Joining: %s", config.tests)
        for (test in config.tests) {
            joinedTestsMap[test.name] = test
            skippedTestsMap.remove(test.name)
        }
    }

    fun getTest(name: String): ABTest? {
        var check: ABTest? = joinedTestsMap[name]
        if (check != null) {
            return check
        }

        check = skippedTestsMap[name]
        return check
    }

    companion object {

        const val PREFS_NAME = "ABTestState"
        const val CONTENT_PREF = "content"

        @JvmStatic
        fun load(context: Context): ABTestState {
            val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            return if (prefs.contains(CONTENT_PREF)) {
                ABTestManager.GSON.fromJson(prefs.getString(CONTENT_PREF, null), ABTestState::class.java)
            } else ABTestState()
        }

        @JvmStatic
        fun save(context: Context, state: ABTestState) {
            context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                    .edit()
                    .putString(CONTENT_PREF, ABTestManager.GSON.toJson(state))
                    .apply()
        }
    }
}
