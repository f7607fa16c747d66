package com.eldatec.libs.remoteconfig;

/**
 * Told how each update of a {@link RemoteConfig} ends, on the main thread; onUpdateStarted comes
 * on the thread that started the update.
 */
public interface UpdateListener {

    void onUpdateStarted();

    /** A new configuration was accepted: getData returns its values from now on. */
    void onUpdateFinished();

    /** The download failed, or the configuration was unreadable or refused by an UpdateCallback. */
    void onUpdateFailed();

    /** The server sent nothing new: the same document as the one in use, or no contents. */
    void onUpdateUnnecessary();
}
