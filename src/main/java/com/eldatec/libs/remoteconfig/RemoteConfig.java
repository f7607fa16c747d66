package com.eldatec.libs.remoteconfig;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.eldatec.libs.core.Logger;
import com.eldatec.libs.remoteconfig.abtest.ABTestManager;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonParseException;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Values by key: the defaults defined here, overlaid by the last document accepted from the
 * server. A value the server sends is read as the class of the key's default (so 2 becomes 2.0
 * for a Double default and "5" becomes 5 for an Integer one); one that can't be read so is refused
 * and the default stays. A {@link RemoteConfigCustomDataType} value is merged into a copy of the
 * default with mergeData.
 */
public class RemoteConfig {

    private static final Gson GSON = new Gson();

    private static RemoteConfig instance;

    private final Context context;
    private final long updateIntervalMillis;
    private final boolean passiveMode;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<UpdateListener> listeners = new CopyOnWriteArrayList<>();
    private final List<UpdateCallback> callbacks = new CopyOnWriteArrayList<>();
    private final Map<String, Object> defaults = new HashMap<>();
    private boolean debug;
    private ABTestManager abTestManager;
    private boolean updating;
    /** The last accepted document, as received and parsed; null before the first. */
    private String content;
    private JsonObject document;

    private final Runnable periodicUpdate = new Runnable() {
        @Override
        public void run() {
            update();
            mainHandler.postDelayed(this, updateIntervalMillis);
        }
    };

    /**
     * The new config becomes the instance. In passive mode it downloads only on forceUpdate;
     * else from onStart on, every updateIntervalMillis.
     */
    public RemoteConfig(Context context, long updateIntervalMillis, boolean passiveMode) {
        this.context = context.getApplicationContext();
        this.updateIntervalMillis = updateIntervalMillis;
        this.passiveMode = passiveMode;
        instance = this;
    }

    /** The config built last, or null before the first. */
    public static RemoteConfig getInstance() {
        return instance;
    }

    /** Debug downloads from the staging server with its credentials. */
    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setABTestManager(ABTestManager abTestManager) {
        this.abTestManager = abTestManager;
    }

    public void registerListener(UpdateListener listener) {
        listeners.add(listener);
    }

    public void registerCallback(UpdateCallback callback) {
        callbacks.add(callback);
    }

    public synchronized void defineDefaultValue(String key, Object value) {
        defaults.put(key, value);
    }

    public synchronized boolean hasDefaultValue(String key) {
        return defaults.containsKey(key);
    }

    /**
     * @throws DefaultValueNotDefinedException when the key has no default
     */
    @SuppressWarnings("unchecked")
    public synchronized Object getData(String key) {
        if (!defaults.containsKey(key)) {
            throw new DefaultValueNotDefinedException(key);
        }
        Object value = defaults.get(key);
        JsonElement remote = document != null ? document.get(key) : null;
        if (remote == null) {
            return value;
        }
        try {
            Object received = GSON.fromJson(remote.toString(), value.getClass());
            if (received == null) {
                return value;
            }
            if (value instanceof RemoteConfigCustomDataType) {
                Object merged = GSON.fromJson(GSON.toJson(value), value.getClass());
                ((RemoteConfigCustomDataType<Object>) merged).mergeData(received);
                return merged;
            }
            return received;
        } catch (JsonParseException | NumberFormatException e) {
            Logger.warn(this, "Refused " + key + "=" + remote + ", keeping the default", e);
            return value;
        }
    }

    public void onStart() {
        if (!passiveMode) {
            mainHandler.removeCallbacks(periodicUpdate);
            periodicUpdate.run();
        }
    }

    public void forceUpdate() {
        update();
    }

    /** Does nothing while an update is running. */
    private void update() {
        synchronized (this) {
            if (updating) {
                Logger.log(this, "Update already running");
                return;
            }
            updating = true;
        }
        for (UpdateListener listener : listeners) {
            listener.onUpdateStarted();
        }
        Map<String, String> params = new HashMap<>();
        for (UpdateCallback callback : callbacks) {
            Map<String, String> additional = callback.retrieveAdditionalParams();
            if (additional != null) {
                params.putAll(additional);
            }
        }
        new RemoteConfigOnlineSource(context, params, debug).retrieve(new RemoteConfigSource.Listener() {
            @Override
            public void onSuccess(String result) {
                apply(result);
            }

            @Override
            public void onError(Exception e) {
                Logger.warn(RemoteConfig.this, "Download failed", e);
                ended(false, false);
            }
        });
    }

    /** Each UpdateCallback must accept the document before it is used. */
    private void apply(String result) {
        if (result == null || result.equals(content)) {
            ended(true, false);
            return;
        }
        try {
            JSONObject data = new JSONObject(result);
            for (UpdateCallback callback : callbacks) {
                if (!callback.shouldAcceptConfig(data)) {
                    Logger.log(this, "Config refused by %s", callback);
                    ended(false, false);
                    return;
                }
            }
            synchronized (this) {
                document = JsonParser.parseString(result).getAsJsonObject();
                content = result;
            }
        } catch (Exception e) {
            Logger.warn(this, "Unreadable config", e);
            ended(false, false);
            return;
        }
        ended(true, true);
    }

    private void ended(boolean succeeded, boolean changed) {
        synchronized (this) {
            updating = false;
        }
        for (UpdateListener listener : listeners) {
            if (!succeeded) {
                listener.onUpdateFailed();
            } else if (changed) {
                listener.onUpdateFinished();
            } else {
                listener.onUpdateUnnecessary();
            }
        }
    }
}
