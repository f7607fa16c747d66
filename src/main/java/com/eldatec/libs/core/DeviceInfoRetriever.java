/*
 * Reads the app's version from the package manager for the app's own package, and reads the OS
 * release, locale, time zone and device model from the platform. Every method is static and reads
 * the value again on each call.
 */
package com.eldatec.libs.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Locale;
import java.util.TimeZone;

/**
 * App and device details.
 */
public class DeviceInfoRetriever {

    public static int getAppVersionCode(Context context) throws PackageManager.NameNotFoundException {
        // A NameNotFoundException from the package lookup propagates to the caller.
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
    }

    public static String getAppVersionName(Context context) throws PackageManager.NameNotFoundException {
        String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        // A package without a version name gives an empty string, never null.
        return versionName != null ? versionName : "";
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Null when the locale names no region.
     */
    public static String getRegionCode() {
        String country = Locale.getDefault().getCountry();
        // Locale.getCountry gives an empty string when no region is set, and callers see that as
        // null.
        return country.isEmpty() ? null : country;
    }

    /**
     * Null when the locale names no language.
     */
    public static String getLanguageCode() {
        String language = Locale.getDefault().getLanguage();
        return language.isEmpty() ? null : language;
    }

    public static String getRegionTimezone() {
        return TimeZone.getDefault().getID();
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }
}
