package com.eldatec.libs.remoteconfig

import android.content.Context
import android.os.Handler
import android.os.Looper

/**
 * A [RemoteConfigSource] that downloads the [RemoteConfig] values from the internet.
 *
 */
internal class RemoteConfigOnlineSource(private val context: Context, private val additionalUrlParams: Map<String, String>?, private val debug: Boolean) : RemoteConfigSource {
    private var internalListener: RemoteConfigSource.Listener? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    internal val internalListenerReference: RemoteConfigSource.Listener?
        get() = internalListener

    /**
     * Downloads the configuration values and parses them to the [RemoteConfig]'s live data.
     *
     * @param listener A [Listener] to be notified about the result of the download.
     */
    override fun retrieve(listener: RemoteConfigSource.Listener?) {
        internalListener = object : RemoteConfigSource.Listener {
            override fun onSuccess(result: String?) {
                // Results are reposted to the main looper, so callbacks fire on the main thread as
                // RemoteConfigSource.Listener promises.
                mainHandler.post { listener!!.onSuccess(result) }
            }

            override fun onError(e: Exception?) {
                mainHandler.post { listener!!.onError(e) }
            }
        }
        // Both additionalUrlParams and listener must be non-null. A null here throws
        // NullPointerException before any download starts.
        RemoteConfigDownloader(context, additionalUrlParams!!, internalListener!!, debug).start()
    }
}
