/*
 * Reports app lifecycle changes and device details to native code. The constructor registers
 * application-wide lifecycle callbacks. A count of started activities turns the first start into
 * notifyWillEnterForeground and the last stop into notifyOnBackground. Resume and pause of the
 * wrapped activity alone map to notifyOnForeground and notifyWillResignActive. The getters answer
 * native queries for identifiers, build and version strings, the locale country and a device name.
 */
package com.eldatec.libs.jni;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;

import com.eldatec.libs.jni.logger.Logger;

import java.util.Locale;
import java.util.Random;
import java.util.UUID;

import com.eldatec.libs.jni.util.LegacyDeviceID;

public class AppWrapper implements AppJNI {

    private Activity activity;
    /**
     * Counts starts minus stops across every activity of the application since registration, not
     * just the wrapped one.
     */
    private int started;

    public AppWrapper(final Activity activity) {
        this.activity = activity;
        this.started = 0;

        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity a, Bundle bundle) {}

            @Override
            public void onActivityStarted(Activity a) {
                // Only the transition from 0 to 1 notifies. When one activity opens another, the
                // second starts (count 2) before the first stops (count 1), so no foreground or
                // background notice is sent.
                if(started == 0) {
                    notifyWillEnterForeground();
                }
                started += 1;

                Logger.verbose("Activity started; count started: " + started);
            }

            @Override
            public void onActivityResumed(Activity a) {
                if(activity == a) {
                    notifyOnForeground();
                }
                Logger.verbose("Activity resumed; count started: " + started);
            }

            @Override
            public void onActivityPaused(Activity a) {
                if(activity == a) {
                    notifyWillResignActive();
                }
                Logger.verbose("Activity paused; count started: " + started);
            }

            @Override
            public void onActivityStopped(Activity a) {
                started -= 1;
                if(started == 0) {
                    notifyOnBackground();
                }
                Logger.verbose("Activity stopped; count started: " + started);
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle bundle) {}

            @Override
            public void onActivityDestroyed(Activity a) {
                // A destroyed activity's wrapper is done; a new activity gets a wrapper of its own.
                if(activity == a) {
                    // Removing the callbacks here means a later wrapper's registration is the only
                    // one left counting.
                    a.getApplication().unregisterActivityLifecycleCallbacks(this);
                }
            }
        });
    }

    @Override
    public String getUDID() {
        return LegacyDeviceID.getID(activity);
    }

    @Override
    public String getRandomUUID() {
        // A random version-4 UUID, rendered in upper-case hex.
        return UUID.randomUUID().toString().toUpperCase();
    }

    @Override
    public String getBuildNumber() {
        // An empty string is returned when the package lookup throws.
        String ret = "";
        try {
            ret = String.valueOf(getPackageInfo().versionCode);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return ret;
    }

    @Override
    public String getVersionNumber() {
        String ret = "";
        try {
            ret = getPackageInfo().versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return ret;
    }

    @Override
    public String getLocaleCountryCode() {
        return Locale.getDefault().getCountry();
    }

    @Override
    public String getDeviceName() {
        String name = Settings.System.getString(this.activity.getContentResolver(), "device_name");
        // Falls back to "Player N", with N drawn from 0 to 999 on every call, so repeated calls
        // can return different names when the setting is missing.
        if(name == null || name.length() <= 0) {
            // No device_name available, so we create a generated one
            Random rand = new Random();
            int number = rand.nextInt(1000);
            name = "Player " + number;
        }
        return name;
    }

    @Override
    public native void notifyWillEnterForeground();

    @Override
    public native void notifyOnForeground();

    @Override
    public native void notifyWillResignActive();

    @Override
    public native void notifyOnBackground();

    /**
     * Flags of 0 request the basic package info, which already carries versionCode and
     * versionName.
     */
    private PackageInfo getPackageInfo() throws PackageManager.NameNotFoundException {
        return this.activity.getPackageManager().getPackageInfo(this.activity.getPackageName(), 0);
    }
}
