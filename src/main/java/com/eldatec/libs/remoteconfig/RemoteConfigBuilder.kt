/*
 * Collects settings for a RemoteConfig through chained calls and turns them into one in build().
 * build() creates the RemoteConfig with the interval and passive mode, applies the debug flag and
 * registers the update listener if one was set. Unless disableABTestInitialization() was called,
 * it also builds an ABTestManager tied to the analytics manager and the new RemoteConfig, and
 * attaches it.
 */
package com.eldatec.libs.remoteconfig

import android.content.Context
import com.eldatec.libs.analytics.AnalyticsManager
import com.eldatec.libs.remoteconfig.abtest.ABTestListener
import com.eldatec.libs.remoteconfig.abtest.ABTestManager
import java.util.concurrent.TimeUnit

class RemoteConfigBuilder(context: Context) {

    private val context: Context

    /**
     * Read only in build() when AB test initialization is left on; if withAnalyticsManager was
     * never called, that read throws UninitializedPropertyAccessException.
     */
    internal lateinit var analyticsManager: AnalyticsManager
    /**
     * Defaults to 300000 ms (5 minutes).
     */
    internal var updateIntervalMillis: Long = TimeUnit.MINUTES.toMillis(5)
    internal var updateListener: UpdateListener? = null
    internal var debug = false
    internal var abTestListener: ABTestListener? = null
    internal var passiveMode: Boolean = false
    internal var disableABTestInitialization = false

    init {
        this.context = context
    }

    fun withUpdateInterval(updateIntervalMillis: Long): RemoteConfigBuilder {
        // require throws IllegalArgumentException for zero or negative values, so 0 fails and 1 is
        // the smallest accepted interval.
        require(updateIntervalMillis >= 1) { "Update interval can't be smaller than 1" }
        this.updateIntervalMillis = updateIntervalMillis
        return this
    }

    fun withUpdateListener(updateListener: UpdateListener): RemoteConfigBuilder {
        this.updateListener = updateListener
        return this
    }

    fun withAnalyticsManager(analyticsManager: AnalyticsManager): RemoteConfigBuilder {
        this.analyticsManager = analyticsManager
        return this
    }

    fun withPassiveMode(passiveMode: Boolean): RemoteConfigBuilder {
        this.passiveMode = passiveMode
        return this
    }

    fun withDebug(debug: Boolean): RemoteConfigBuilder {
        this.debug = debug
        return this
    }

    fun withABTestListener(abTestListener: ABTestListener): RemoteConfigBuilder {
        this.abTestListener = abTestListener
        return this
    }

    // Skips creating the default ABTestManager in build().
    // The abTestListener defined in the builder won't be used
    fun disableABTestInitialization(): RemoteConfigBuilder {
        this.disableABTestInitialization = true
        return this
    }

    fun build(): RemoteConfig {
        val remoteConfig = RemoteConfig(context, updateIntervalMillis, passiveMode)
        remoteConfig.setDebug(debug)

        if (updateListener != null) {
            remoteConfig.registerListener(updateListener!!)
        }

        if (!disableABTestInitialization) {
            // Used when withABTestListener was never called, so the manager always gets a
            // listener.
            val defaultABTestListener = object : ABTestListener {}

            val abTestManager = ABTestManager.init(context).withAnalyticsManager(analyticsManager)
                    .withRemoteConfig(remoteConfig).withListener(abTestListener ?: defaultABTestListener)
                    .build()
            // The RemoteConfig must exist before the manager is built, because the manager is
            // given it and is then attached back to it.
            remoteConfig.setABTestManager(abTestManager)
        }

        return remoteConfig
    }
}
