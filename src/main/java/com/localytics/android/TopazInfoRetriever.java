package com.localytics.android;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.eldatec.libs.core.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.UUID;

/**
 * Reads Topaz values from a serialized file on external storage, then from the default
 * SharedPreferences, and caches the result statically.
 */
public class TopazInfoRetriever {
    private static Map<String, String> topazData;
    private static String advertisingId;

    /**
     * Topaz initialization
     *
     * @param context context
     */
    protected static void init(final Context context) {
        // Once an ID is known, this returns at once. A failed lookup leaves it null, so a later
        // call tries again.
        if (advertisingId != null)
            return;

        // The advertising ID lookup blocks and must not run on the main thread.
        new Thread(new Runnable() {
            public void run() {
                try {
                    advertisingId = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
                } catch (Exception e) {
                    Logger.warn(TopazInfoRetriever.class, "Couldn't get advertising ID", e);
                }
            }
        }).start();
    }

    /**
     * Retrieves Topaz's Advertisement Id or null when it is not available yet.
     *
     * @return Topaz Advertisement Id
     */
    public static String getAdvertisingId() {
        return advertisingId;
    }

    /**
     * Retrieves Topaz's last access timestamp
     *
     * @param context context
     * @return last access timestamp or null if not available
     */
    public static String getLastAccessDate(Context context) {
        loadTopazData(context);
        return topazData.get("last_access");
    }

    /**
     * Retrieves Topaz's install activation timestamp
     *
     * @param context context
     * @return activation timestamp or null if not available
     */
    public static String getActivationDate(Context context) {
        loadTopazData(context);
        return topazData.get("activation_date");
    }

    /**
     * Retrieves Topaz's first install id
     *
     * @param context context
     * @return first install id or null if not available
     */
    public static String getFirstInstallId(Context context) {
        loadTopazData(context);
        return topazData.get("fiu");
    }

    /**
     * Retrieves Topaz's first install flag
     *
     * @param context context
     * @return first install flag
     */
    public static boolean isFirstInstall(Context context) {
        loadTopazData(context);
        return "true".equals(topazData.get("FIRSTINSTALL"));
    }

    /**
     * Retrieves Topaz's first run flag
     *
     * @param context context
     * @return first run flag
     */
    public static boolean isFirstRun(Context context) {
        loadTopazData(context);
        return "true".equals(topazData.get("FIRSTRUN"));
    }

    /**
     * Retrieves the session count stored in the default SharedPreferences
     *
     * @param context context
     * @return number of sessions or 1 if not available
     */
    public static long getSessionCount(Context context) {
        loadTopazData(context);
        // The count is read from the preferences directly, not from topazData.
        return PreferenceManager.getDefaultSharedPreferences(context).getLong("session_count", 1);
    }

    /**
     * Loads only once per process; synchronized so that concurrent first callers do not both load.
     */
    private synchronized static void loadTopazData(Context context) {
        if (topazData != null)
            return;

        topazData = new HashMap<String, String>();
        Logger.log(TopazInfoRetriever.class, "Retrieving Topaz information");

        // Only these keys are copied from either source.
        String[] keys = new String[]{"fiu", "last_access", "activation_date", "FIRSTINSTALL", "FIRSTRUN", "session_count"};

        // Load Topaz info from external storage
        try {
            boolean canAccessSDCard = true;
            // From API 23 the read permission is granted at runtime, so it has to be checked here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                canAccessSDCard = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) ==
                        PackageManager.PERMISSION_GRANTED;
            }

            String externalStorage = Environment.getExternalStorageState();

            if (canAccessSDCard && (Environment.MEDIA_MOUNTED.equals(externalStorage) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(externalStorage))) {
                String tazprefs = context.getPackageName().replace('.', '-');
                // For package com.cyrator.boomforce this gives
                // "com-cyrator-boomforce/com-cyrator-boomforceshared-pref_topaz.ser" under the
                // external storage root.
                String serFileName = tazprefs + "/" + tazprefs + "shared-pref_topaz.ser";
                File serFile = new File(Environment.getExternalStorageDirectory(), serFileName);

                if (serFile.exists()) {
                    Map<String, ?> topazValues;
                    try (FileInputStream fistream = new FileInputStream(serFile); ObjectInputStream oistream = new ObjectInputStream(fistream) {
                        @Override
                        protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                            // Only listed classes may be deserialized. Any other class aborts the
                            // read, and the catch below then leaves only the preference values.
                            if (!isTopazValueClass(desc.getName()))
                                throw new InvalidClassException(desc.getName(), "Unexpected class in Topaz data");
                            return super.resolveClass(desc);
                        }

                        @Override
                        protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
                            throw new InvalidClassException("Unexpected proxy class in Topaz data");
                        }
                    }) {
                        // Closed also when the read or the cast fails.
                        topazValues = (HashMap<String, ?>) oistream.readObject();
                    }

                    for (String key : keys) {
                        // String.valueOf turns Boolean true into "true" and numbers into their
                        // decimal text.
                        if (topazValues.containsKey(key))
                            topazData.put(key, String.valueOf(topazValues.get(key)));
                    }

                } else {
                    Logger.warn(TopazInfoRetriever.class, "Can't retrieve Topaz info: serialized file not available");
                }

            } else {
                Logger.warn(TopazInfoRetriever.class, "Can't retrieve Topaz info: no permission or SD card not available");
            }

        } catch (Exception e) {
            Logger.warn(TopazInfoRetriever.class, "Can't retrieve Topaz info", e);
        }

        // Load/overload Topaz info from SharedPreferences
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Map<String, ?> topazValues = prefs.getAll();

        // Preference values overwrite file values for the same key.
        for (String key : keys) {
            if (topazValues.containsKey(key))
                topazData.put(key, String.valueOf(topazValues.get(key)));
        }

        if (topazData.containsKey("fiu")) {
            // FIRSTRUN is true only when the preferences lack fiu, so the fiu came from the file.
            // The differing defaults stop a missing fiu from matching a missing last_install.
            boolean firstInstall = prefs.contains("fiu") && prefs.getString("fiu", "[fiu]").equals(prefs.getString("last_install", "[last_install]"));
            boolean firstRun = !prefs.contains("fiu");
            topazData.put("FIRSTINSTALL", String.valueOf(firstInstall));
            topazData.put("FIRSTRUN", String.valueOf(firstRun));

        } else {
            // If we don't have any Topaz info, generate it
            topazData.put("fiu", UUID.randomUUID().toString());
            topazData.put("last_access", formatDate(new Date()));
            topazData.put("activation_date", formatDate(new Date()));
            topazData.put("FIRSTINSTALL", Boolean.TRUE.toString());
            topazData.put("FIRSTRUN", Boolean.TRUE.toString());
        }

        // Default to one session when no count was found
        if (!topazData.containsKey("session_count")) {
            // Matches the default of 1 used by getSessionCount.
            topazData.put("session_count", "1");
        }

        Logger.log(TopazInfoRetriever.class, "Retrieved Topaz data: %s", topazData);
    }

    private static boolean isTopazValueClass(String name) {
        // Names must match exactly. Number is listed because deserializing Integer, Long, Float or
        // Double also resolves their superclass descriptor.
        return "java.util.HashMap".equals(name) || "java.util.HashSet".equals(name)
                || "java.lang.String".equals(name) || "java.lang.Boolean".equals(name)
                || "java.lang.Number".equals(name) || "java.lang.Integer".equals(name)
                || "java.lang.Long".equals(name) || "java.lang.Float".equals(name)
                || "java.lang.Double".equals(name);
    }

    private static String formatDate(Date date) {
        // Date only, with no time part. Locale.US keeps the digits ASCII.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        formatter.setTimeZone(new SimpleTimeZone(0, "UTC"));
        return formatter.format(date);
    }
}
