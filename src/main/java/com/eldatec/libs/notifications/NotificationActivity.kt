package com.eldatec.libs.notifications

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.eldatec.libs.core.Logger
import kotlinx.coroutines.runBlocking

/**
 * A proxy activity used for handling notification intents.
 *
 *
 * Opened notifications are recorded as pending events and forwarded to their
 * target activity.
 */
class NotificationActivity : Activity() {
    private var targetStarted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context: Context = this
        // When the info can't be read, the opened event is skipped but the launch and finish below
        // still run.
        val notificationInfo = NotificationInfo.fromIntent(intent, context)
        if (notificationInfo != null) {
            when (intent.action) {
                "com.eldatec.libs.notifications.action.OPEN" -> open(context, notificationInfo)
            }
        }
        // Without this, opening a notification while the app is closed would end on this proxy
        // with nothing behind it. A target that open() started is not launched again.
        if (isTaskRoot && !targetStarted) {
            // launch the app if the activity is the last one in the stack
            val launchIntent = packageManager
                .getLaunchIntentForPackage(packageName)
            if (launchIntent != null) {
                // transfer the notification info to the launch intent
                launchIntent.putExtra(
                    NotificationInfo.EXTRA_NOTIFICATION_INFO,
                    intent.getStringExtra(NotificationInfo.EXTRA_NOTIFICATION_INFO)
                )
                startActivity(launchIntent)
            }
        }
        // This runs on every path, so the proxy never stays on screen.
        finish() // end activity
    }

    private fun open(context: Context, notificationInfo: NotificationInfo) {
        // This blocks the calling thread until the state is loaded and saved. That way the opened
        // event is persisted before any target activity starts.
        runBlocking {
            Logger.log(this, "Notification opened: %s", notificationInfo)

            // add opened event to the persisted state
            val notificationState = NotificationStatePersistence.load(context)
                .addPendingEvent(NotificationEvent.forOpenEvent(notificationInfo))
            // save state
            NotificationStatePersistence.save(context, notificationState)
            val targetActivity = if (notificationInfo.isTargetMain)
                packageManager.getLaunchIntentForPackage(packageName)?.component?.className
            else
                notificationInfo.targetActivity
            // With no target, the event is still recorded but nothing is opened.
            if (TextUtils.isEmpty(targetActivity)) {
                Logger.warn(this, "No target defined")
                return@runBlocking
            }
            // An unknown class name is logged and the open is abandoned. The event stays saved.
            var targetClass: Class<*>? = null
            try {
                targetClass = Class.forName(targetActivity!!)
            } catch (e: Exception) {
                Logger.warn(this, "Unable to find target activity: $targetActivity", e)
                return@runBlocking
            }
            // create intent
            val intent = Intent(context, targetClass)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) // clear activities on top of the target
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) // start in a new task
            // restrict the intent to this application's package
            intent.setPackage(context.packageName)
            // This uses the same extra key that the launch path in onCreate copies over.
            intent.putExtra(
                NotificationInfo.EXTRA_NOTIFICATION_INFO,
                notificationInfo.toJson(context)
            )
            // A start failure is only logged, and the activity still finishes.
            try {
                context.startActivity(intent)
                targetStarted = true
            } catch (e: Exception) {
                Logger.warn(this, "No suitable activity to open", e)
                return@runBlocking
            }
        }
    }
}
