package com.eldatec.bindings.remoteconfig;

import com.eldatec.libs.remoteconfig.RemoteConfig;

public class RemoteConfigHelper {

    /**
     * The config built last, by the game's RemoteConfigWrapper.startSession; null before it.
     */
    public static RemoteConfig getRemoteConfig() {
        return RemoteConfig.getInstance();
    }
}
