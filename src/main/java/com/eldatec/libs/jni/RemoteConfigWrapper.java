/*
 * Keeps default values mapped from native code and mirrors them into a RemoteConfig built by
 * startSession. The defaults live in a local map, so a config built later, or rebuilt by another
 * startSession call, receives all of them. Each default is reported to native code as soon as it
 * is defined. Acting as the RemoteConfig update listener, the class pushes the current value of
 * every mapped key to native code after an update finishes, and reports success or failure.
 */
package com.eldatec.libs.jni;

import android.content.Context;

import com.eldatec.libs.analytics.AnalyticsManager;
import com.eldatec.libs.jni.logger.Logger;
import com.eldatec.libs.remoteconfig.RemoteConfig;
import com.eldatec.libs.remoteconfig.RemoteConfigBuilder;
import com.eldatec.libs.remoteconfig.UpdateListener;

import java.util.HashMap;
import java.util.Map;

public class RemoteConfigWrapper implements UpdateListener, RemoteConfigJNI {

    // One hour
    private static final long UPDATE_INTERVAL = 3600000;

    private Context context;
    private AnalyticsManagerWrapper analyticsWrapper;
    private RemoteConfig config;

    /**
     * Keys are unique: mapping a key again replaces its default, both here and in a live config.
     */
    private Map<String, Object> defaults;

    private boolean debug;

    public RemoteConfigWrapper(Context context, AnalyticsManagerWrapper analyticsWrapper, boolean debug) {
        this.context = context;
        this.defaults = new HashMap<String, Object>();
        this.analyticsWrapper = analyticsWrapper;
        this.debug = debug;
    }

    public RemoteConfig getConfig() {
        return config;
    }

    @Override
    public void mapBoolean(String key, boolean value) {
        map(key, value);
    }

    @Override
    public void mapDouble(String key, double value) {
        map(key, value);
    }

    @Override
    public void mapFloat(String key, float value) {
        map(key, value);
    }

    @Override
    public void mapInteger(String key, int value) {
        map(key, value);
    }

    @Override
    public void map(String key, Object value) {
        defaults.put(key ,value);
        // Before startSession, values are only stored locally; startSession later defines them all
        // on the new config.
        if (config != null) {
            config.defineDefaultValue(key, value);
        }

        Logger.debug("Remote Config mapping: (" + key + "," + value + ").");
    }

    @Override
    public void forceUpdate() {
        // Needs a prior startSession, because config stays null until then.
        config.forceUpdate();
    }

    @Override
    public void startSession() {
        // Each call builds a new config. A/B tests tag analytics events, so they are left out
        // until the analytics wrapper's session has started.
        RemoteConfigBuilder builder = new RemoteConfigBuilder(context);
        AnalyticsManager analytics = analyticsWrapper.getAnalytics();
        if (analytics != null) {
            builder.withAnalyticsManager(analytics);
        } else {
            builder.disableABTestInitialization();
        }
        this.config = builder.withDebug(debug)
            .withUpdateInterval(UPDATE_INTERVAL).withUpdateListener(this).build();

        // Map defaults and notify them already down
        for (Map.Entry<String, Object> entry : defaults.entrySet()) {
            // Native code receives each key's value as getData reports it right after its default
            // is defined, which happens before config.onStart.
            config.defineDefaultValue(entry.getKey(), entry.getValue());
            notifyUpdatedKey(entry.getKey());
        }

        config.onStart();

        Logger.info("Remote Config session started.");
    }

    @Override
    public void onUpdateStarted() {
        Logger.debug("Remote Config update started.");
    }

    @Override
    public void onUpdateFinished() {
        Logger.info("Remote Config update finished.");

        // We are sure keys have changed then
        for (String key : defaults.keySet()) {
            // Only keys mapped as defaults are pushed; keys that exist only remotely are never
            // reported.
            notifyUpdatedKey(key);
        }

        // Finished updating
        notifySuccess();
    }

    @Override
    public void onUpdateFailed() {
        Logger.info("Remote Config update failed.");

        // We failed to update it
        notifyFailure();
    }

    @Override
    public void onUpdateUnnecessary() {
        Logger.info("Remote Config update unnecessary.");

        // Everything good still
        notifySuccess();
    }

    @Override
    public native void notifySuccess();

    @Override
    public native void notifyFailure();

    @Override
    public native void notifyUpdatedKey(String key, Object value);

    /**
     * Reads the current value from config, so it depends on startSession having run.
     */
    private void notifyUpdatedKey(String key) {
        notifyUpdatedKey(key, config.getData(key));
    }

}
