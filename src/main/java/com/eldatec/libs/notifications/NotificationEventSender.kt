package com.eldatec.libs.notifications

import com.eldatec.libs.analytics.AnalyticsManager

/**
 * Sends the notification events to analytics: an opened notification as "notification_accepted"
 * with its id, title, body, source, time and campaign, then the notification's analytics data.
 */
internal class NotificationEventSender(private val analyticsManager: AnalyticsManager) {

    fun send(event: NotificationEvent) {
        if (event.type != NotificationEvent.OPEN) return
        val params = LinkedHashMap<String, String>()
        params["id"] = event.code ?: ""
        params["title"] = event.title ?: ""
        params["body"] = event.text ?: ""
        params["source"] = if (event.remote) "remote" else "local"
        params["accept_time_seconds_since_epoch"] = event.timeSeconds.toString()
        event.campaignId?.let { params["campaign_id"] = it }
        params.putAll(event.analyticsData)
        analyticsManager.sendEvent("notification_accepted", params)
    }
}
