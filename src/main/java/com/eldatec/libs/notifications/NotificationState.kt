package com.eldatec.libs.notifications

import com.eldatec.libs.core.EventManager

/**
 * What the notifications keep between runs (saved as JSON by NotificationStatePersistence): the
 * config, the push registration, the scheduled notifications and the events not sent yet.
 */
class NotificationState {
    var config: NotificationConfig? = null
    var userId: String? = null
    var optOuts: List<String>? = null
    var registeredOnTfg: Long = 0L
    var gcmToken: String? = null
    private val scheduled: MutableList<NotificationInfo> = ArrayList()
    internal val pendingEvents: MutableList<NotificationEvent> = ArrayList()
    @Transient var pushNotificationCustomizer: PushNotificationCustomizer? = null

    /** A copy, so callers may add and remove schedules while they go through it. */
    val schedules: List<NotificationInfo?>
        get() = synchronized(scheduled) { ArrayList(scheduled) }

    fun addSchedule(info: NotificationInfo) {
        synchronized(scheduled) { scheduled.add(info) }
    }

    /** Removes the schedules of the info's code at the info's time. */
    fun removeSchedule(info: NotificationInfo) {
        synchronized(scheduled) { scheduled.removeAll { it.code == info.code && it.schedule == info.schedule } }
    }

    /** Tells the EventManager listeners that an event waits to be sent. */
    fun addPendingEvent(event: NotificationEvent): NotificationState {
        synchronized(pendingEvents) { pendingEvents.add(event) }
        EventManager.get().post(NotificationEventAddedEvent())
        return this
    }

    class NotificationEventAddedEvent
}
