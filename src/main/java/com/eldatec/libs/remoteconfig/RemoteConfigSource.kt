package com.eldatec.libs.remoteconfig

/**
 * This is the contract for fetching raw configuration content. Each outcome is reported through a
 * Listener, whose callbacks run on the main thread.
 */
interface RemoteConfigSource {

    /**
     * Notifies to the calling class when the contents have been retrieved and saved
     */
    interface Listener {

        /**
         * Called when the contents have been successfully retrieved.
         * Fired in the Main Thread.
         *
         * @param result A [String] representing the retrieved contents or null if there are no contents
         */
        fun onSuccess(result: String?)

        /**
         * Called when the contents can't be retrieved because of an error.
         * Fired in the Main Thread.
         *
         * @param e The occurred error
         */
        fun onError(e: Exception?)
    }

    /**
     * Downloads the configuration values and parses them to the [RemoteConfig]'s live data.
     *
     * @param listener A [Listener] to be notified about the result of the download.
     */
    fun retrieve(listener: Listener?)
}
