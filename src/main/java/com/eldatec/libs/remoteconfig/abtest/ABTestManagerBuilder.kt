/*
 * Fluent builder that collects the AnalyticsManager, RemoteConfig and an optional listener, then
 * constructs an ABTestManager, which registers itself with both.
 */
package com.eldatec.libs.remoteconfig.abtest

import android.content.Context

import com.eldatec.libs.analytics.AnalyticsManager
import com.eldatec.libs.remoteconfig.RemoteConfig

class ABTestManagerBuilder(private val context: Context) {

    private lateinit var analyticsManager: AnalyticsManager
    private lateinit var remoteConfig: RemoteConfig
    private var listener: ABTestListener = object : ABTestListener {}

    fun withAnalyticsManager(analyticsManager: AnalyticsManager): ABTestManagerBuilder {
        this.analyticsManager = analyticsManager
        return this
    }

    fun withRemoteConfig(remoteConfig: RemoteConfig): ABTestManagerBuilder {
        this.remoteConfig = remoteConfig
        return this
    }

    fun withListener(listener: ABTestListener): ABTestManagerBuilder {
        this.listener = listener
        return this
    }

    /**
     * withAnalyticsManager and withRemoteConfig must have been called first, or reading the
     * lateinit properties throws UninitializedPropertyAccessException. Without withListener, a
     * listener with no overrides is used.
     */
    fun build(): ABTestManager {
        return ABTestManager(context, analyticsManager, remoteConfig, listener)
    }
}
