/*
 * Stores NotificationState as JSON in an app-private file and keeps one cached copy for the whole
 * process. save serializes with Gson and rewrites the whole file on a single-lane IO dispatcher.
 * load returns the cache or, on its first call, reads the file through loadFromPersistence. Read
 * or parse failures are logged, and callers get a default NotificationState instead.
 */
package com.eldatec.libs.notifications

import android.content.Context
import com.google.gson.Gson
import com.eldatec.libs.core.Logger
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object NotificationStatePersistence {

    private const val NOTIFICATION_STATE_FILE = "NotificationState.txt"

    // Cached state, loaded from disk on first access
    internal var instance: NotificationState? = null

    // One write at a time, in call order, so the file ends with the last state saved
    private val writer = Dispatchers.IO.limitedParallelism(1)

    /**
     * Returns at once; errors show up only in the log. A null state is written as the JSON text
     * null, which load reads back as a default state.
     */
    fun save(context: Context, notificationState: NotificationState?) {
        CoroutineScope(writer).launch {
            try {
                val json = Gson().toJson(notificationState)
                // MODE_PRIVATE truncates the file, so it holds only this snapshot.
                val output = OutputStreamWriter(
                    context.openFileOutput(
                        NOTIFICATION_STATE_FILE, Context.MODE_PRIVATE
                    )
                )
                output.use { it.write(json) }
            } catch (e: Exception) {
                Logger.warn(NotificationStatePersistence::class.java, e)
            }
        }
    }

    suspend fun load(context: Context): NotificationState {
        return withContext(CoroutineScope(Dispatchers.IO).coroutineContext) {
            // Only the first call reads the file; later calls return the cached object.
            if (instance == null) {
                instance = loadFromPersistence(context)
            }
            return@withContext instance!!
        }
    }

    private fun loadFromPersistence(context: Context): NotificationState {
        try {
            val inputStream = context.openFileInput(NOTIFICATION_STATE_FILE)
            inputStream?.use {
                val reader = BufferedReader(InputStreamReader(inputStream))
                var json = StringBuilder()
                var receiveString: String? = ""

                // Each line gets a newline in front, so the text starts with one extra newline,
                // which Gson skips as whitespace. An empty file gives empty text, and Gson returns
                // null for it.
                while (reader.readLine().also { receiveString = it } != null) {
                    json.append("\n").append(receiveString)
                }

                inputStream.close()
                return Gson().fromJson(
                    json.toString(),
                    NotificationState::class.java
                ) ?: NotificationState()
            }
        } catch (e: Exception) {
            Logger.warn(NotificationStatePersistence::class.java, e)
        }
        // Reached when openFileInput throws because the file is missing, or when reading or
        // parsing fails.
        return NotificationState()
    }
}
