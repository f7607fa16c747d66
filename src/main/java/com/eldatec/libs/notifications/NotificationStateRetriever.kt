/*
 * Starts loading the shared notification state when constructed, then hands it out by waiting for
 * the load or as it stands now.
 */
package com.eldatec.libs.notifications

import android.content.Context
import com.eldatec.libs.core.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class NotificationStateRetriever(context: Context) {

    private var state: NotificationState? = null
    /**
     * Unconfined runs the load on the constructing thread until its first suspension.
     */
    private val stateLoadJob = CoroutineScope(Dispatchers.Unconfined).launch {
        state = NotificationStatePersistence.load(context)
        Logger.log(this@NotificationStateRetriever, "state loaded")
    }

    // Blocks until the initial load has finished
    fun getState(action: (NotificationState) -> Unit) = runBlocking {
        stateLoadJob.join()
        state?.run(action)
    }

    /**
     * Null until the load job completes.
     */
    fun getStateSync(): NotificationState? = state
}
