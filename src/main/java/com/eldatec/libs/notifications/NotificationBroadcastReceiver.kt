/*
 * Handles DISPLAY broadcasts. It rebuilds the NotificationInfo from the intent, drops that
 * schedule from the persisted state, then posts the notification through NotificationCompat on a
 * channel that it creates when needed. The tap intent carries the info as JSON, so
 * NotificationActivity gets the same data back.
 */
package com.eldatec.libs.notifications

import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.eldatec.libs.core.Logger
import kotlinx.coroutines.runBlocking

/**
 * Shows the notification of a DISPLAY broadcast (an alarm that fired, or one to show now) and drops
 * its schedule from the state. Tapping it opens NotificationActivity with the OPEN action.
 */
class NotificationBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != "com.eldatec.libs.notifications.action.DISPLAY") return
        val info = NotificationInfo.fromIntent(intent, context) ?: return
        // runBlocking holds onReceive until the load and the save finish. The schedule is removed
        // before the check below, so a notification that can't be shown still leaves the state.
        runBlocking {
            val state = NotificationStatePersistence.load(context)
            state.removeSchedule(info)
            NotificationStatePersistence.save(context, state)
        }
        if (!info.hasRequiredElements()) {
            Logger.warn(this, "Can't show $info: it needs a small icon, and a title and text or a custom view")
            return
        }
        // The same channel id goes to createChannel and to the builder. An info without one uses
        // "default".
        val channelId = info.channelID ?: DEFAULT_CHANNEL
        createChannel(context, channelId, info)

        val open = Intent(context, NotificationActivity::class.java)
            .setAction("com.eldatec.libs.notifications.action.OPEN")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra(NotificationInfo.EXTRA_NOTIFICATION_INFO, info.toJson(context))
        // Both the pending intent's request code and the notification id are code.hashCode(). A
        // later notification whose code has the same hash replaces the shown one and updates its
        // tap intent through FLAG_UPDATE_CURRENT.
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(info.smallIcon)
            .setContentTitle(info.title)
            .setContentText(info.text)
            .setTicker(info.ticker)
            .setPriority(info.priority)
            .setAutoCancel(info.isAutoCancel)
            .setLights(info.lightColorArgb, info.lightOnMs, info.lightOffMs)
            .setContentIntent(PendingIntent.getActivity(context, info.code.hashCode(), open,
                NotificationUtils.getPendingIntentFlag()))
        // Vibration and sound are set only when the info sets them. On Android 8 and later, the
        // channel's settings decide instead.
        info.vibrationPattern?.let { builder.setVibrate(it) }
        if (info.isSoundEnabled()) builder.setDefaults(NotificationCompat.DEFAULT_SOUND)
        info.customNotification?.let { builder.setCustomContentView(RemoteViews(it.packageName, it.remoteViewId)) }
        NotificationManagerCompat.from(context).notify(info.code.hashCode(), builder.build())
    }

    /** From Android 8 the channel holds sound, lights and vibration; it is made with the first notification's. */
    private fun createChannel(context: Context, channelId: String, info: NotificationInfo) {
        // Versions before Android 8 have no channels.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager
        // An existing channel is left as it is. Later notifications on the same id with other
        // sound, light or vibration settings don't change it.
        if (manager.getNotificationChannel(channelId) != null) return
        // The channel is named after the app's label.
        val channel = NotificationChannel(channelId, context.applicationInfo.loadLabel(context.packageManager),
            android.app.NotificationManager.IMPORTANCE_DEFAULT)
        if (!info.isSoundEnabled()) channel.setSound(null, null)
        // Lights are on only when lightOnMs is nonzero. For example, 0 turns them off even when a
        // colour is set.
        channel.enableLights(info.lightOnMs != 0)
        channel.lightColor = info.lightColorArgb
        info.vibrationPattern?.let { channel.vibrationPattern = it }
        manager.createNotificationChannel(channel)
    }

    companion object {
        const val DEFAULT_CHANNEL = "default"
    }
}
