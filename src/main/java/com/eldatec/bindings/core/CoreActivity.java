/*
 * Hosts the Cocos2d-x activity and lets other code hook into its lifecycle. Static sets hold
 * callbacks for each event, and each override calls super and then runs every callback in the
 * matching set. onCreate stores the instance and the debug flag in static fields, which the static
 * device and app getters read, and then registers an application-wide listener. That listener
 * counts started activities to report foreground and background moves to native code, and it
 * reports pause and resume of the stored activity. Most getters return a fixed fallback instead of
 * throwing.
 */
package com.eldatec.bindings.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import com.eldatec.libs.analytics.AnalyticsInfoRetriever;
import com.eldatec.libs.core.DeviceInfoRetriever;
import com.eldatec.libs.jni.util.LegacyDeviceID;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxActivity;

public class CoreActivity extends Cocos2dxActivity{

    /**
     * Argument-free hook, run by the lifecycle override it was registered for.
     */
    public interface Callback {
        public abstract void call();
    }

    /**
     * Receives the same three values that onActivityResult got.
     */
    public interface ActivityResultCallback {
        public abstract void call(int requestCode, int resultCode, Intent data);
    }

    /**
     * Static sets outlive any one activity instance; a HashSet drops duplicates and runs callbacks
     * in no fixed order. A callback must not register or unregister in the set being iterated,
     * since the fail-fast iterator can throw ConcurrentModificationException.
     */
    private static Set<Callback> onCreateCallbacks = new HashSet<>();
    private static Set<Callback> onStartCallbacks = new HashSet<>();
    private static Set<Callback> onResumeCallbacks = new HashSet<>();
    private static Set<Callback> onPauseCallbacks = new HashSet<>();
    private static Set<Callback> onStopCallbacks = new HashSet<>();
    private static Set<Callback> onDestroyCallbacks = new HashSet<>();
    private static Set<Callback> onRestartCallbacks = new HashSet<>();
    private static Set<Callback> onBackPressedCallbacks = new HashSet<>();
    private static Set<ActivityResultCallback> onActivityResultCallbacks = new HashSet<>();

    /**
     * Null is ignored. A callback added after this instance's onCreate has run waits for the next
     * instance's onCreate.
     */
    public static void registerToOnCreate(Callback callback) {
        if(callback != null)
            onCreateCallbacks.add(callback);
    }

    public static void registerToOnStart(Callback callback) {
        if(callback != null)
            onStartCallbacks.add(callback);
    }

    public static void registerToOnResume(Callback callback) {
        if(callback != null)
            onResumeCallbacks.add(callback);
    }

    public static void registerToOnPause(Callback callback) {
        if(callback != null)
            onPauseCallbacks.add(callback);
    }

    public static void registerToOnStop(Callback callback) {
        if(callback != null)
            onStopCallbacks.add(callback);
    }

    public static void registerToOnDestroy(Callback callback) {
        if(callback != null)
            onDestroyCallbacks.add(callback);
    }

    public static void registerToOnRestart(Callback callback) {
        if(callback != null)
            onRestartCallbacks.add(callback);
    }

    public static void registerToOnBackPressed(Callback callback) {
        if(callback != null)
            onBackPressedCallbacks.add(callback);
    }

    public static void registerToActivityResult(ActivityResultCallback callback) {
        if(callback != null)
            onActivityResultCallbacks.add(callback);
    }

    /**
     * Removing a callback that was never added does nothing.
     */
    public static void unregisterToOnCreate(Callback callback) { onCreateCallbacks.remove(callback);}

    public static void unregisterToOnStart(Callback callback) {
        onStartCallbacks.remove(callback);
    }

    public static void unregisterToOnResume(Callback callback) {
        onResumeCallbacks.remove(callback);
    }

    public static void unregisterToOnPause(Callback callback) {
        onPauseCallbacks.remove(callback);
    }

    public static void unregisterToOnStop(Callback callback) {
        onStopCallbacks.remove(callback);
    }

    public static void unregisterToOnDestroy(Callback callback) {
        onDestroyCallbacks.remove(callback);
    }

    public static void unregisterToOnRestart(Callback callback) {
        onRestartCallbacks.remove(callback);
    }

    public static void unregisterToOnBackPressed(Callback callback) {
        onBackPressedCallbacks.remove(callback);
    }

    public static void unregisterToActivityResult(ActivityResultCallback callback) {
        onActivityResultCallbacks.remove(callback);
    }

    /**
     * Set to each new instance in onCreate, so it refers to the latest one; it is null until the
     * first onCreate.
     */
    private static Activity sActivity;
    private static boolean sDebug;

    public static Activity getInstance()
    {
        return sActivity;
    }

    /**
     * Requires onCreate to have run, since sActivity is dereferenced directly.
     */
    public static Context getContext()
    {
        return sActivity.getApplicationContext();
    }

    public static boolean isDebug()
    {
        return sDebug;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stored before the callbacks run, so they can already use getInstance, getContext and
        // isDebug.
        sActivity = this;
        // True when the app is built debuggable, according to the FLAG_DEBUGGABLE bit.
        sDebug = ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        for (Callback callback : onCreateCallbacks) {
            callback.call();
        }

        // Runs after this instance's onCreate callbacks but before its onStart, so the listener
        // counts this activity's own start.
        appSetup();
    }

    @Override
    protected void onStart() {
        // As in every override here, super runs first and the callbacks follow.
        super.onStart();

        for (Callback callback : onStartCallbacks) {
            callback.call();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        for (Callback callback : onResumeCallbacks) {
            callback.call();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        for (Callback callback : onPauseCallbacks) {
            callback.call();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        for (Callback callback : onStopCallbacks) {
            callback.call();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        for (Callback callback : onDestroyCallbacks) {
            callback.call();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        for (Callback callback : onRestartCallbacks) {
            callback.call();
        }
    }

    @Override
    public void onBackPressed()
    {
        // The framework's default handling may finish the activity before these callbacks run.
        super.onBackPressed();

        for (Callback callback : onBackPressedCallbacks) {
            callback.call();
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        for (ActivityResultCallback callback : onActivityResultCallbacks) {
            callback.call(requestCode, resultCode, data);
        }
    }

    //Notifications
    public native void notifyWillResignActive();
    public native void notifyWillEnterForeground();
    public native void notifyOnForeground();
    public native void notifyOnBackground();

    /**
     * Number of this application's activities between onStart and onStop, updated by the listener
     * in appSetup.
     */
    private int started;

    /**
     * The listener sees every activity of the application. Start and stop are counted for all of
     * them, while pause and resume are reported only for sActivity.
     */
    private void appSetup()
    {
        sActivity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle b)
            {
            }

            public void onActivityResumed(Activity activity)
            {
                // Compared by identity with the latest instance, so an older instance that is
                // still alive is not reported.
                if (sActivity == activity) {
                    notifyOnForeground();
                }
                Log.v("CoreActivity", "Activity resumed; count started: " + CoreActivity.this.started);
            }

            public void onActivityPaused(Activity activity)
            {
                if (sActivity == activity) {
                    notifyWillResignActive();
                }
                Log.v("CoreActivity", "Activity paused; count started: " + CoreActivity.this.started);
            }

            public void onActivityStarted(Activity activity)
            {
                // Example: the first start moves the count from 0 to 1 and reports entering the
                // foreground; a second activity starting moves it to 2 without reporting.
                if (CoreActivity.this.started == 0) {
                    notifyWillEnterForeground();
                }

                CoreActivity.this.started++;

                Log.v("CoreActivity", "Activity started; count started: " + CoreActivity.this.started);
            }

            public void onActivityStopped(Activity activity)
            {
                // The count drops first: a stop taking it from 2 to 1 reports nothing, and only
                // the move from 1 to 0 reports going to the background.
                CoreActivity.this.started--;
                if (CoreActivity.this.started == 0) {
                    notifyOnBackground();
                }
                Log.v("CoreActivity", "Activity stopped; count started: " + CoreActivity.this.started);
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle b)
            {
            }

            public void onActivityDestroyed(Activity activity)
            {
                // Each instance registers its own callbacks in onCreate, so they end with it.
                if (activity == CoreActivity.this) {
                    activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                }
            }
        });
    }

    public static String getUDID()
    {
        return LegacyDeviceID.getID(sActivity);
    }

    public static String getRandomUUID()
    {
        // Gives the 36-character dashed form in upper case.
        return UUID.randomUUID().toString().toUpperCase();
    }

    public static String getBuildNumber() {
        // Catching Exception also turns a null sActivity into an empty string, as in the getters
        // below that use a try.
        try {
            int build = DeviceInfoRetriever.getAppVersionCode(sActivity.getApplicationContext());
            return Integer.toString(build);
        } catch (Exception e) {
            return "";
        }
    }

    public static String getVersionNumber() {
        try {
            return DeviceInfoRetriever.getAppVersionName(sActivity.getApplicationContext());
        } catch (Exception e) {
            return "";
        }
    }

    public static String getBundleId()
    {
        try {
            return sActivity.getPackageName();
        } catch (Exception e){
            return "";
        }
    }

    public static String getSystemVersion() {
        try {
            return DeviceInfoRetriever.getSystemVersion();
        } catch (Exception e){
            return "";
        }

    }

    public static String getLocaleCountryCode() {
        try {
            String country = DeviceInfoRetriever.getRegionCode();
            // A missing or failed lookup gives the upper-case placeholder "XX"; the language
            // getter uses lower-case "xx".
            return country!=null ? country : "XX";
        } catch (Exception e){
            return "XX";
        }
    }

    public static String getDeviceLanguage()
    {
        try {
            String language = DeviceInfoRetriever.getLanguageCode();
            return language!=null ? language : "xx";
        } catch (Exception e){
            return "xx";
        }
    }

    public static String getDeviceLanguageScriptCode()
    {
        // Locale.getScript exists from API 21 on, and it returns "" when the locale has no script.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return Locale.getDefault().getScript();
        }else {
            return "";
        }
    }

    public static String getDeviceName() {
        // Reads the "device_name" system setting. Unlike the getters around it, this has no try,
        // so onCreate must have run.
        String deviceName = Settings.System.getString(sActivity.getContentResolver(), "device_name");
        return deviceName != null ? deviceName : "";
    }

    public static String getDeviceModel()
    {
        try {
            return DeviceInfoRetriever.getDeviceModel();
        } catch (Exception e){
            return "";
        }
    }

    /**
     * Example: "123e4567-e89b-12d3-a456-426614174000" gives true and "abc" gives false, since
     * UUID.fromString throws IllegalArgumentException on bad input and never returns null.
     */
    public static boolean checkUUID(String uuid) {
        UUID parsed;
        try {
            parsed = UUID.fromString(uuid);
        } catch (IllegalArgumentException e) {
            return false;
        }
        return parsed != null;
    }

    public static String getAdvertisingId()
    {
        try {
            String advertisingId = AnalyticsInfoRetriever.getAdvertisingId(sActivity.getApplicationContext());
            // A null advertising id becomes an empty string, as does any exception.
            return advertisingId!=null ? advertisingId : "";
        } catch (Exception e){
            return "";
        }
    }
}
