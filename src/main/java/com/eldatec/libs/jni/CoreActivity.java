package com.eldatec.libs.jni;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.eldatec.libs.jni.mqtt.MQTTClient;

/**
 * The game activity's base: the bindings CoreActivity, so that every bindings helper sees the
 * running activity, with the static activity and context and the hooks a game activity overrides.
 */
public class CoreActivity extends com.eldatec.bindings.core.CoreActivity {

    protected static Activity activity;
    protected static Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;
        context = getApplicationContext();
        MQTTClient.setContext(context);
        UTF8StringHelperWrapperJNI.setContext(context);
    }

    protected boolean isDebugMode() {
        return isDebug();
    }

    protected String getServerClientId() {
        return null;
    }
}
