package com.eldatec.libs.notifications

import android.content.Context
import com.eldatec.libs.analytics.AnalyticsManager
import com.eldatec.libs.notifications.network.NotificationApi

/*
 * The actions that NotificationManager runs on the loaded state through NotificationStateRetriever.
 */

/**
 * Takes the user and opt-outs given to the builder, makes the push registration's FcmController,
 * and sends the events recorded meanwhile.
 */
internal class StateInitializer(
    private val userId: String?,
    private val optOuts: List<String>?,
    private val debug: Boolean,
    private val pushCustomizerClass: Class<out PushNotificationCustomizer>?,
    private val appVersionIdentifierClass: Class<out AppVersionIdentifier>?,
    private val manager: NotificationManager,
    private val analyticsManager: AnalyticsManager,
    private val context: Context,
    private val notificationApi: NotificationApi,
) : (NotificationState) -> Unit {
    override fun invoke(state: NotificationState) {
        userId?.let { state.userId = it }
        optOuts?.let { state.optOuts = it }
        state.pushNotificationCustomizer = pushCustomizerClass?.getDeclaredConstructor()?.newInstance()
        manager.notificationEventSender = NotificationEventSender(analyticsManager)
        FcmController.instance = FcmController(manager.context, state, notificationApi)
        EventStateRefresher(manager).invoke(state)
        NotificationStatePersistence.save(context, state)
    }
}

internal class ConfigStateUpdater(private val config: NotificationConfig, private val manager: NotificationManager) :
    (NotificationState) -> Unit {
    override fun invoke(state: NotificationState) {
        state.config = config
        NotificationStatePersistence.save(manager.context, state)
    }
}

internal class OptOutsUpdater(private val optOuts: Array<String>?) : (NotificationState) -> Unit {
    override fun invoke(state: NotificationState) {
        state.optOuts = optOuts?.toList()
    }
}

/** Hands the notification, with the config's defaults, to NotificationBroadcastReceiver now. */
internal class DisplayNowAction(private val info: NotificationInfo, private val manager: NotificationManager) :
    (NotificationState) -> Unit {
    override fun invoke(state: NotificationState) {
        info.prepareForDisplay(manager.context, state)
        manager.context.sendBroadcast(manager.createDisplayIntent(info))
    }
}

/**
 * Sets one alarm per delay, each for a copy of the notification with its own time and, from
 * random texts, its own text; the copies are kept in the state until shown or cleared.
 */
internal class DisplayLaterAction(private val info: NotificationInfo, private val manager: NotificationManager) :
    (NotificationState) -> Unit {
    override fun invoke(state: NotificationState) {
        val now = System.currentTimeMillis()
        for (delay in info.delayInMillis) {
            info.prepareForDisplay(manager.context, state)
            info.schedule = now + delay
            val scheduled = NotificationInfo.fromJson(info.toJson(manager.context), manager.context) ?: continue
            manager.schedule(scheduled)
            state.addSchedule(scheduled)
        }
        NotificationStatePersistence.save(manager.context, state)
    }
}

/** Sends the pending events once the manager has a sender. */
internal class EventStateRefresher(private val manager: NotificationManager) : (NotificationState) -> Unit {
    override fun invoke(state: NotificationState) {
        val sender = manager.notificationEventSender ?: return
        val events = synchronized(state.pendingEvents) {
            ArrayList(state.pendingEvents).also { state.pendingEvents.clear() }
        }
        if (events.isEmpty()) return
        events.forEach { sender.send(it) }
        NotificationStatePersistence.save(manager.context, state)
    }
}
