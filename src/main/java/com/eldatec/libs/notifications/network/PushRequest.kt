package com.eldatec.libs.notifications.network

/** The body of a push sent to another user: {"notification": {"message": {"name", "params"}}}. */
internal class PushRequest(val notification: PushNotification)

internal class PushNotification(val message: PushMessage)

internal class PushMessage(val name: String, val params: Map<String, String>)
