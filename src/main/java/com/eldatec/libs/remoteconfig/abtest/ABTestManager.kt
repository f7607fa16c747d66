/*
 * Wires A/B test handling into analytics and remote config. It loads the saved test state, wraps
 * it in one SharedState, and hands that object to a header modifier, an update callback and an
 * update listener. It registers them with the AnalyticsManager and RemoteConfig and sets an empty
 * ABTestConfig as the default under ABTestConfig.TAG.
 */
package com.eldatec.libs.remoteconfig.abtest

import android.content.Context

import com.google.gson.Gson
import com.eldatec.libs.analytics.AnalyticsHeaderModifier
import com.eldatec.libs.analytics.AnalyticsManager
import com.eldatec.libs.remoteconfig.RemoteConfig

import java.util.ArrayList

class ABTestManager {

    private val managerSharedState: SharedState

    constructor(context: Context, analyticsManager: AnalyticsManager, remoteConfig: RemoteConfig, abTestListener: ABTestListener) {
        // All three helpers get the same SharedState reference, so a change to testState or the
        // flags made through one is seen by the others and by setUpdatesAllowed.
        managerSharedState = SharedState(ABTestState.load(context))
        val analyticsHeaderModifier: AnalyticsHeaderModifier = ABTestAnalyticsHeaderModifier(managerSharedState)
        val updateCallback = ABTestUpdateCallback(context, managerSharedState)
        val updateListener = ABTestUpdateListener(context, analyticsManager, abTestListener, remoteConfig, managerSharedState)

        analyticsManager.addHeaderModifier(analyticsHeaderModifier)
        remoteConfig.defineDefaultValue(ABTestConfig.TAG, ABTestConfig())
        remoteConfig.registerCallback(updateCallback)
        remoteConfig.registerListener(updateListener)
    }

    fun setUpdatesAllowed(value: Boolean) {
        managerSharedState.areUpdatesAllowed = value
    }

    /**
     * Copied into a new list, so callers hold a snapshot rather than a view of the state's map.
     */
    val tests: Collection<ABTest>
        get() = ArrayList(managerSharedState.testState.joinedTests)

    data class SharedState(
            var testState: ABTestState,
            var areUpdatesAllowed: Boolean = true,
            var isRetryModeEnabled: Boolean = false)

    companion object {
        const val SHARED_PREFS_NAME = "com.eldatec.libs.abtest.ABTestManager.ABTestUpdateListener"

        @JvmField
        val GSON = Gson()

        @JvmStatic
        fun init(context: Context): ABTestManagerBuilder {
            return ABTestManagerBuilder(context)
        }
    }
}
