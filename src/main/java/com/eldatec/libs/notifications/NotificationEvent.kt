package com.eldatec.libs.notifications

import java.util.concurrent.TimeUnit

/**
 * Something the user did with a notification, kept in the state until it is sent to analytics.
 */
class NotificationEvent(
    val type: String,
    val code: String?,
    val title: String?,
    val text: String?,
    val remote: Boolean,
    val campaignId: String?,
    val analyticsData: Map<String, String>,
    val timeSeconds: Long,
) {
    companion object {
        const val OPEN = "open"

        @JvmStatic
        fun forOpenEvent(info: NotificationInfo) = NotificationEvent(OPEN, info.code, info.title, info.text,
            info.isRemote, info.campaignId, info.analyticsData,
            TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()))
    }
}
