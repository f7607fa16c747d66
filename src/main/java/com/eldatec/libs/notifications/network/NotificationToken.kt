package com.eldatec.libs.notifications.network

/** The body of a token registration with the push API. */
internal class NotificationToken(
    val gcmToken: String,
    val appVersion: Int,
    val userId: String,
    val optOuts: List<String>,
    val languageCode: String,
    val regionCode: String,
    val timezone: String,
    val installId: String,
    val advertisingId: String,
)
