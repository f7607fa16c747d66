/*
 * Fluent builder in which each with method stores one value and returns the builder. build checks
 * the three required values and passes the rest to NotificationManager. The constructor slots it
 * never sets get null, and it adds a NotificationApi made with the same debug flag.
 */
package com.eldatec.libs.notifications

import android.content.Context
import com.eldatec.libs.analytics.AnalyticsManager
import com.eldatec.libs.notifications.network.NotificationApi
import com.eldatec.libs.remoteconfig.RemoteConfig

/**
 * Builds the NotificationManager; the context, remote config and analytics manager are required.
 */
class NotificationManagerBuilder(private val context: Context?) {
    private var remoteConfig: RemoteConfig? = null
    private var analyticsManager: AnalyticsManager? = null
    /**
     * Without withDefaultConfig, a new NotificationConfig is used, so its default icon is read
     * from NotificationsHelper when the builder is created.
     */
    private var defaultConfig = NotificationConfig()
    private var debug = false
    private var userId: String? = null

    fun withRemoteConfig(remoteConfig: RemoteConfig?) = apply { this.remoteConfig = remoteConfig }

    fun withAnalyticsManager(analyticsManager: AnalyticsManager?) = apply { this.analyticsManager = analyticsManager }

    fun withDefaultConfig(defaultConfig: NotificationConfig) = apply { this.defaultConfig = defaultConfig }

    fun withDebug(debug: Boolean) = apply { this.debug = debug }

    fun withUserId(userId: String?) = apply { this.userId = userId }

    /**
     * requireNotNull throws IllegalArgumentException with the given message. It checks the context
     * first, then the analytics manager, then the remote config.
     */
    fun build() = NotificationManager(
        requireNotNull(context) { "A context is required" },
        userId,
        null,
        requireNotNull(analyticsManager) { "An AnalyticsManager is required: start the analytics session first" },
        requireNotNull(remoteConfig) { "A RemoteConfig is required: start the remote config session first" },
        defaultConfig,
        debug,
        null,
        null,
        NotificationApi(debug),
    )
}
