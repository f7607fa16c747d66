package com.eldatec.libs.notifications

import android.content.Context
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.eldatec.libs.core.Logger
import com.eldatec.libs.notifications.network.NotificationApi
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.runBlocking

/**
 * Registers the device for push notifications: takes a token from Firebase, then registers it with
 * the push API for the state's user. Each step runs in FcmWorker, which WorkManager retries.
 */
class FcmController internal constructor(
    private val context: Context,
    private val state: NotificationState,
    private val notificationApi: NotificationApi,
) {
    /** Does nothing while the state holds a registration (enablePush clears it) or no user. */
    fun requestRegistration() {
        if (state.registeredOnTfg != 0L || state.userId == null) return
        enqueue(if (state.gcmToken == null) FcmWorker.TAG_REG_GOOGLE else FcmWorker.TAG_REG_TFG)
    }

    /** Keeps Firebase's token in the state, then asks for the push API registration. */
    fun registerOnGoogle(): Boolean = try {
        state.gcmToken = Tasks.await(FirebaseMessaging.getInstance().token)
        NotificationStatePersistence.save(context, state)
        enqueue(FcmWorker.TAG_REG_TFG)
        true
    } catch (e: Exception) {
        Logger.warn(this, e)
        false
    }

    /** Registers the token with the user, opt-outs and app name; notes the time when it succeeded. */
    fun registerOnTfg(): Boolean = try {
        val registered = runBlocking {
            notificationApi.registerToken(state.gcmToken!!, state.userId!!, state.optOuts, state.config?.gcmAppName ?: "", context)
        }
        if (registered) {
            state.registeredOnTfg = System.currentTimeMillis()
            NotificationStatePersistence.save(context, state)
        }
        registered
    } catch (e: Exception) {
        Logger.warn(this, e)
        false
    }

    private fun enqueue(tag: String) {
        Logger.log(this, "Requesting %s", tag)
        WorkManager.getInstance(context).enqueue(
            OneTimeWorkRequest.Builder(FcmWorker::class.java)
                .setInputData(Data.Builder().putString(FcmWorker.TAG_WORK, tag).build())
                .build()
        )
    }

    companion object {
        @JvmField
        var instance: FcmController? = null

        @JvmStatic
        fun getInstance(): FcmController? = instance
    }
}
