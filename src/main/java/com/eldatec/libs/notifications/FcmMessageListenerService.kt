/*
 * Handles Firebase Cloud Messaging callbacks. A refreshed token is written into the persisted
 * notification state. Each incoming data message becomes a NotificationInfo that is sent as a
 * broadcast to NotificationBroadcastReceiver for display. The message path loads the persisted
 * state and checks the config switch. It then builds the title and text from the payload and lets
 * an optional customizer edit the result. Last, it prepares the notification and puts it into the
 * intent as JSON.
 */
package com.eldatec.libs.notifications

import android.content.Intent
import android.os.Bundle
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.eldatec.libs.core.Logger
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class FcmMessageListenerService : FirebaseMessagingService() {
    override fun onNewToken(token: String) {
        Logger.log(this, "FCM token received: $token")
        // Unconfined starts the block on the calling thread, so load and save run there until one
        // of them suspends. The whole loaded state is saved back with only the token changed.
        CoroutineScope(Dispatchers.Unconfined).launch {
            val newState = NotificationStatePersistence.load(applicationContext)
            newState.gcmToken = token
            NotificationStatePersistence.save(applicationContext, newState)
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        // runBlocking holds the callback's thread until the broadcast is sent or the message is
        // dropped.
        runBlocking {
            val data = message.data
            val notificationState: NotificationState

            try {
                Logger.log(this, "FCM message received; from=%s, data=%s", message.from, data)
                notificationState =
                    NotificationStatePersistence.load(this@FcmMessageListenerService.applicationContext)
            } catch (e: Exception) {
                // Errors are swallowed; the message is dropped
                return@runBlocking
            }

            try {
                // A null config does not block display; only a config that reports remote
                // notifications as off stops it here.
                if (notificationState.config != null && !notificationState.config!!.shouldShowRemoteNotifications()) {
                    Logger.warn(this, "Won't show remote notification: feature disabled")
                    return@runBlocking
                }

                var title: String? = null
                var text: String? = null
                // Text falls back from subtitle to body to title. For example, {title:"Sale",
                // body:"50% off"} gives text "50% off", and {title:"Sale"} alone gives "Sale" for
                // both. Without a title key, both stay null.
                if (data.containsKey("title")) {
                    title = data["title"]
                    text = if (data.containsKey("subtitle")) data[
                        "subtitle"
                    ] else if (data.containsKey("body")) data["body"] else title
                }
                val campaignId = if (data.containsKey("jobId")) data["jobId"] else null
                val notificationInfo = NotificationInfo().withTitle(title).withText(text).withCampaignId(
                    campaignId
                ).withCode(
                    generatePushNotificationCode()
                ).withRemote(true).withTargetMain(true)
                if (notificationState.config != null) {
                    notificationInfo.withSmallIcon(notificationState.config!!.defaultIcon)
                }
                // The customizer gets every payload entry as a string extra. It runs before
                // prepareForDisplay and toJson, so its edits to notificationInfo reach the
                // broadcast.
                if (notificationState.pushNotificationCustomizer != null) {
                    val extras = Bundle()
                    for ((key, value) in data) {
                        extras.putString(key, value)
                    }
                    notificationState.pushNotificationCustomizer!!.customize(
                        this@FcmMessageListenerService,
                        notificationInfo,
                        extras
                    )
                }
                notificationInfo.prepareForDisplay(this@FcmMessageListenerService.applicationContext, notificationState)

                // broadcast the notification
                val displayIntent = Intent("com.eldatec.libs.notifications.action.DISPLAY")
                // Naming the receiver class makes this an explicit broadcast delivered only to
                // that component.
                displayIntent.setClass(this@FcmMessageListenerService, NotificationBroadcastReceiver::class.java)
                displayIntent.putExtra(
                    NotificationInfo.EXTRA_NOTIFICATION_INFO,
                    notificationInfo.toJson(this@FcmMessageListenerService)
                )
                this@FcmMessageListenerService.sendBroadcast(displayIntent)
            } catch (e: Exception) {
                Logger.warn(this, "Push not shown", e)
            }
        }
    }

    /**
     * Each call returns a fresh random UUID string, so every push gets its own code.
     */
    fun generatePushNotificationCode(): String {
        return UUID.randomUUID().toString()
    }
}
