/*
 * Coordinates local and push notifications for the app, driven by a shared notification state and
 * a remote JSON config. The internal constructor registers the object as the process-wide
 * instance, loads the state, clears old notifications and alarms, and applies the config; config
 * updates are applied again whenever remote config finishes refreshing. Requests to show a
 * notification are checked against the current state on a single background thread, then handed to
 * display actions that either post now or arm an AlarmManager alarm. Each alarm's request code is
 * built from the notification code and time, so clearSchedules can rebuild the same PendingIntent
 * and cancel it. The class also receives the result broadcasts of its own notification permission
 * request.
 */
package com.eldatec.libs.notifications

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.text.TextUtils
import android.util.Log

import androidx.core.app.NotificationManagerCompat

import com.eldatec.libs.analytics.AnalyticsManager
import com.eldatec.libs.core.EventListener
import com.eldatec.libs.core.EventManager
import com.eldatec.libs.core.Logger
import com.eldatec.libs.notifications.network.NotificationApi
import com.eldatec.libs.remoteconfig.RemoteConfig
import com.eldatec.libs.remoteconfig.UpdateListener

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import me.leolin.shortcutbadger.ShortcutBadger

/**
 * Extends BroadcastReceiver only so that requestPermission can register this same object for the
 * permission result broadcasts.
 */
class NotificationManager : BroadcastReceiver {

    /**
     * Holds the application context, not the caller's, so the manager can outlive the Activity
     * that created it.
     */
    val context: Context
    private val alarmManager: AlarmManager
    /**
     * Single thread, so notify and clear calls run one at a time in the order they were submitted.
     */
    internal val executor: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * Every read or change of the notification state goes through this retriever via a callback or
     * a state action object.
     */
    internal val stateRetriever: NotificationStateRetriever
    /**
     * Set only by the internal constructor; when null, sendPush does nothing.
     */
    private var notificationApi: NotificationApi? = null
    internal var notificationEventSender: NotificationEventSender? = null

    /**
     * Sets up only the fields and leaves the process-wide instance unset; the internal constructor
     * below runs this first and then completes the setup.
     */
    constructor(context: Context) {
        this.context = context.applicationContext
        alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        stateRetriever = NotificationStateRetriever(context)
    }

    internal constructor(context: Context,
                         userId: String?,
                         optOuts: List<String>?,
                         analyticsManager: AnalyticsManager,
                         remoteConfig: RemoteConfig,
                         defaultConfig: NotificationConfig,
                         debug: Boolean,
                         pushCustomizerClass: Class<out PushNotificationCustomizer>?,
                         appVersionIdentifierClass: Class<out AppVersionIdentifier>?,
                         notificationApi: NotificationApi,
    ) : this(context)
    {
        // A second construction is not rejected: it logs a warning and then replaces the earlier
        // instance.
        if (instance != null) {
            Logger.warn(this, "NotificationManager constructor is being called more than once.")
        }
        instance = this
        this.notificationApi = notificationApi

        // Gives the stored state its user id, opt-outs, customizer classes and API before any
        // config is applied.
        stateRetriever.getState(
            StateInitializer(
            userId,
            optOuts,
            debug,
            pushCustomizerClass,
            appVersionIdentifierClass,
            this,
            analyticsManager,
            context,
            notificationApi
            )
        )

        // Clear stored notifications, so we have a clean work environment.
        clear()

        // Register and start listening for analytic events to update the state
        EventManager.get().unregister(NotificationAnalyticsEventListener::class.java);
        // The unregister call above comes first so that building the manager again does not leave
        // two listeners refreshing the state for each event.
        EventManager.get().register(NotificationAnalyticsEventListener());

        // Setup remote config stuff, so we can update the notification config whenever our
        // JSON cloud config gets updated
        if (!remoteConfig.hasDefaultValue("TFGNotifications")) {
            // The default config is defined only once, so a value already loaded from the cloud is
            // not overwritten.
            remoteConfig.defineDefaultValue("TFGNotifications", defaultConfig)
        }
        setConfig(remoteConfig.getData("TFGNotifications") as NotificationConfig)

        // Automatically update the notification config whenever our JSON config file gets updated
        remoteConfig.registerListener(object : UpdateListener {
            override fun onUpdateStarted() {}
            override fun onUpdateUnnecessary() {}
            override fun onUpdateFailed() {}

            // Runs setConfig on a new thread instead of the remote config callback thread; a null
            // config is skipped.
            override fun onUpdateFinished() {
                Thread {
                    (remoteConfig.getData("TFGNotifications") as NotificationConfig?)?.let { config ->
                        setConfig(config)
                    }
                }.start()
            }
        })
    }

    /**
     * Synchronized so that the startup call and remote update threads apply configs one at a time;
     * enablePush and reschedule share the same lock.
     */
    @Synchronized internal fun setConfig(config: NotificationConfig) {
        Logger.log(this, "Applying notification config: %s", config)
        // Fills a missing default title with the app's label, so notifications without their own
        // title still pass the check in notify.
        if (TextUtils.isEmpty(config.defaultTitle)) {
            config.defaultTitle = context.applicationInfo.loadLabel(context.packageManager).toString()
        }

        // Stores the new config in the state before the retention and FCM steps below act on it.
        stateRetriever.getState(ConfigStateUpdater(config, this))

        // Always clear retention schedules, even if this method returns early because
        // notifications are disabled.
        clearSchedules(NotificationManager.RETENTION_CODE)

        // Disabled notifications still get their retention alarms removed, because that clearing
        // happens before this return.
        if (!config.isEnabled) {
            return
        }

        // Handle retention
        if (config.shouldScheduleRetentionNotifications()) {
            Logger.log(this, "Scheduling retention notifications")
            // One retention notification is built with a delay for each entry in retentionDays and
            // a random text from retentionMessages; notify then validates it and sends it to the
            // timed display path.
            val info = NotificationInfo()
                .withCode(RETENTION_CODE)
                .withSmallIcon(config.defaultIcon)
                .withTitle(config.retentionTitle)
                .withRandomTexts(config.retentionMessages)
                .withDelayInDays(*config.retentionDays)
                .withTargetMain(true)
            notify(info)
        }

        // Request FCM registration when remote notifications are enabled.
        if (config.isRemoteEnabled) {
            Logger.log(this, "Checking GCM registration")
            FcmController.getInstance()?.requestRegistration()
        }

    }

    /**
     * Turns remote push on in the stored config, saves the state and asks FCM to register, all
     * inside one state callback.
     */
    @Synchronized fun enablePush(userId: String?) {
        stateRetriever.getState { state ->
            if (Logger.isEnabled()) {
                // Joins the opt-outs with commas, so ["a", "b"] logs as "a, b"; null opt-outs log
                // as an empty string.
                Logger.log(this, "Enabling push notifications for user: %s. With opOuts: {%s}", userId, state.optOuts?.fold("") { acc, s -> acc + (if (acc.isEmpty()) "" else ", ") + s } ?: "")
            }

            // Make sure remote is enabled and store the user id
            state.config?.let { it.isRemoteEnabled = true }
            state.userId = userId
            // Zero marks the user as not yet registered, so the next registration is forced to
            // sync again.
            state.registeredOnTfg = 0L // Force resync
            NotificationStatePersistence.save(context, state)
            FcmController.getInstance()?.requestRegistration()
        }
    }

    /**
     * Stores the opt-outs first and then calls the other enablePush; this works because JVM
     * monitors are reentrant.
     */
    @Synchronized fun enablePush(userId: String?, optOuts: Array<String>?) {
        stateRetriever.getState(OptOutsUpdater(optOuts))
        enablePush(userId)
    }

    /**
     * Returns at once and does the checks later on the executor; failures are only logged, never
     * thrown.
     */
    fun notify(info: NotificationInfo?) {
        executor.execute {
            stateRetriever.getState { state ->
                if (info == null) {
                    Logger.warn(this, "Can't show: null NotificationInfo given")
                    return@getState
                }
                val config = state.config
                // A missing config does not block display; only a config that is present and
                // disabled does.
                if (config != null && !config.isEnabled) {
                    Logger.warn(this, "Can't show: notifications are disabled")
                    return@getState
                }
                // An icon of 0 means none was set, and it is accepted only if the config gives a
                // default icon; with no config at all it is rejected.
                if (info.smallIcon == 0 && state.config?.defaultIcon == null) {
                    Logger.warn(this, "Can't show: NotificationInfo must have a small icon, or the config should specify a default one")
                    return@getState
                }
                if (TextUtils.isEmpty(info.code)){
                    Logger.warn(this, "Can't show: NotificationInfo must have a code")
                    return@getState
                }
                // Plain notifications need a title (their own or the default) plus text or
                // randomTexts, while custom ones need a package name and a nonzero remote view id.
                val customNotification = info.customNotification
                if (customNotification == null) {
                    if (TextUtils.isEmpty(info.title) && TextUtils.isEmpty(state.config?.defaultTitle)) {
                        Logger.warn(this, "Can't show: NotificationInfo must have a title, or the remote config should specify a default title")
                    } else if (info.text.isNullOrEmpty() && info.randomTexts.isNullOrEmpty()) {
                        Logger.warn(this, "Can't show: NotificationInfo must have: text or randomTexts")
                    } else if (!info.isTimestamped()) {
                        // Untimestamped notifications are posted at once; timestamped ones go
                        // through displayLater, which works with schedule.
                        displayNow(info)
                    } else {
                        displayLater(info)
                    }
                } else {
                    if (customNotification.packageName.isNullOrEmpty()) {
                        Logger.warn(this, "Can't show: CustomNotification must have a package name")
                    } else if (customNotification.remoteViewId == 0) {
                        Logger.warn(this, "Can't show: CustomNotification must have a valid remote view id")
                    } else if (!info.isTimestamped()) {
                        displayNow(info)
                    } else {
                        displayLater(info)
                    }
                }
            }
        }
    }

    /**
     * Null arguments become an empty string or map, and a missing gcmAppName becomes an empty
     * string, before the API call.
     */
    fun sendPush(toUserId: String?, messageName: String?, messageParams: Map<String, String>?) {
        stateRetriever.getState { state ->
            val gcmAppName = state.config?.gcmAppName ?: ""
            notificationApi?.sendPush(toUserId ?: "", messageName?: "", messageParams ?: mapOf(), gcmAppName)
        }
    }

    /**
     * Runs the display inside a state callback, so the action sees the current config and state.
     */
    internal fun displayNow(info: NotificationInfo) {
        stateRetriever.getState(DisplayNowAction(info, this))
    }

    internal fun displayLater(info: NotificationInfo) {
        stateRetriever.getState(DisplayLaterAction(info, this))
    }

    /**
     * A null schedule time arms no alarm, and any exception from AlarmManager is logged and not
     * rethrown.
     */
    @SuppressLint("UnspecifiedImmutableFlag")
    internal fun schedule(info: NotificationInfo) {
        Logger.log(this, "Scheduling notification: %s", info.code)
        // The intent carries the whole NotificationInfo as JSON, so the receiver can rebuild it
        // when the alarm fires.
        val displayIntent = createDisplayIntent(info)

        // The request code is derived from the notification code and time, so each delay gets its
        // own alarm, and the alarm can be cancelled later
        val pending = PendingIntent.getBroadcast(
            context,
            "${info.code}@${info.schedule}".hashCode(),
            displayIntent,
            NotificationUtils.getPendingIntentFlag()
        )
        // Uses RTC_WAKEUP, so schedule is wall-clock time in milliseconds and the alarm wakes the
        // device.
        try {
            info.schedule?.let { schedule: Long ->
                alarmManager[AlarmManager.RTC_WAKEUP, schedule] = pending
            }
        } catch (e: Exception){
            Logger.log(this, e.message)
        }
    }

    /**
     * Sets the class explicitly, so the broadcast goes only to NotificationBroadcastReceiver.
     */
    internal fun createDisplayIntent(info: NotificationInfo): Intent {
        val intent = Intent("com.eldatec.libs.notifications.action.DISPLAY")
        intent.setClass(context, NotificationBroadcastReceiver::class.java)
        intent.putExtra(NotificationInfo.EXTRA_NOTIFICATION_INFO, info.toJson(context))
        return intent
    }

    /**
     * Runs on the executor after any queued notify calls, removing posted notifications, the
     * launcher badge and every stored alarm.
     */
    @Synchronized
    fun clear() {
        executor.execute {
            Logger.log(this, "Clearing all notifications")
            // Clear stored notifications
            NotificationManagerCompat.from(context).cancelAll()
            // Bye bye badge!
            ShortcutBadger.removeCount(context)
            // Clear scheduled notification calls
            clearSchedules(null)
        }
    }

    /**
     * A null code cancels every stored schedule; otherwise only schedules with that exact code are
     * cancelled, and the state is saved afterwards.
     */
    fun clearSchedules(code: String?) {
        stateRetriever.getState { state ->
            Logger.log(this, "Clearing schedules by code: %s", code)
            for (schedule in state.schedules) {
                if (schedule == null) continue
                // For example, code "retention" skips a schedule with code "promo" but cancels
                // every "retention" entry.
                if (code != null && code != schedule.code) continue
                Logger.log(this, "Cancelling scheduled notification: %s", schedule)
                // Create the scheduled pending intent again, so we can cancel it
                val displayIntent = Intent("com.eldatec.libs.notifications.action.DISPLAY")
                displayIntent.setClass(context, NotificationBroadcastReceiver::class.java)
                // PendingIntent matching ignores extras, so this intent without the JSON still
                // matches the one from schedule when action, class and the "code@time" request
                // code are the same.
                val pending = PendingIntent.getBroadcast(
                    context,
                    "${schedule.code}@${schedule.schedule}".hashCode(),
                    displayIntent,
                    NotificationUtils.getPendingIntentFlag()
                )
                // Do cancel this pending intent
                alarmManager.cancel(pending)
                // Then make sure to remove the info from the scheduled list
                state.removeSchedule(schedule)
            }
            // Saves the state once after the loop, so the removed schedules stay removed after a
            // restart.
            NotificationStatePersistence.save(context, state)
        }
    }

    fun isBadgeSupported(): Boolean {
        return ShortcutBadger.isBadgeCounterSupported(context)
    }

    /**
     * Arms every stored schedule again; each is cancelled by code, given a new alarm and added
     * back to the state, which is then saved once.
     */
    @Synchronized fun reschedule() {
        stateRetriever.getState { state ->
            // Reschedule stored schedules
            Logger.log(this, "Rescheduling notifications")
            for (info in state.schedules) {
                if (info == null) continue
                // Clear the info's previous schedule.
                clearSchedules(info.code)
                // Schedule the modified info.
                schedule(info)
                // Add the schedule all over again to our scheduled list
                state.addSchedule(info)
            }
            NotificationStatePersistence.save(context, state)
        }
    }

    /**
     * Before Android 13 no runtime permission exists, so this returns true; from Android 13 it
     * reports whether notifications are enabled for the app.
     */
    fun hasPermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            NotificationManagerCompat.from(context).areNotificationsEnabled()
        } else {
            true
        }
    }

    /**
     * Does nothing if permission is already granted or the device runs below Android 13.
     */
    fun requestPermission() {
        if (!hasPermission()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val filter = IntentFilter()
                filter.addAction("GetPermissionsActivity.permissions_granted")
                filter.addAction("GetPermissionsActivity.permissions_denied")
                // Registered as not exported, so only broadcasts from inside the app reach
                // onReceive.
                context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED)
                // FLAG_ACTIVITY_NEW_TASK is needed because the stored context is the application
                // context, not an Activity.
                val intent = Intent(context, GetPermissionsActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    putExtra("permissions", arrayOf(Manifest.permission.POST_NOTIFICATIONS))
                }
                context.startActivity(intent)
            }
        }
    }

    /**
     * Unregisters on either result, so each requestPermission call is followed by one registration
     * and one removal.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        when(intent?.action)
        {
            "GetPermissionsActivity.permissions_granted" -> {
                context?.unregisterReceiver(this)
                Log.d("permission_request", "given")
            }
            "GetPermissionsActivity.permissions_denied" -> {
                context?.unregisterReceiver(this)
                Log.d("permission_request", "denied")
            }
        }
    }

    // Listener that refreshes the state when a notification event is added
    internal inner class NotificationAnalyticsEventListener : EventListener {
        /**
         * Returns true only for NotificationEventAddedEvent, after asking the state to refresh;
         * other events are left for other listeners.
         */
        override fun onEventReceived(event: Any): Boolean {
            if (event is NotificationState.NotificationEventAddedEvent) {
                stateRetriever.getState(EventStateRefresher(this@NotificationManager))
                return true
            }
            return false
        }
    }

    /**
     * Holds the single instance set by the internal constructor, and the builder entry point.
     */
    companion object {

        const val RETENTION_CODE = "retention"
        private var instance: NotificationManager? = null

        /**
         * Throws IllegalStateException before init has built a manager, so it does not return
         * null.
         */
        @JvmStatic
        fun getInstance(): NotificationManager? {
            if (instance == null) {
                throw IllegalStateException("You must init the notification manager module before calling this method. Start by calling NotificationManager.init(context).")
            }
            return instance
        }

        /**
         * Returns a builder; the manager is created and registered as the instance only when that
         * builder constructs it.
         */
        @JvmStatic
        fun init(context: Context?): NotificationManagerBuilder {
            return NotificationManagerBuilder(context)
        }
    }
}
