package com.eldatec.libs.notifications.network

import com.google.gson.annotations.SerializedName

/** The body of a token registration with the push API (JSON keys: the property names, and app_version). */
internal class NotificationToken(
    val gcmToken: String,
    @SerializedName("app_version") val appVersion: Int,
    val userId: String,
    val optOuts: List<String>,
    val languageCode: String,
    val regionCode: String,
    val timezone: String,
    val installId: String,
    val advertisingId: String,
)
