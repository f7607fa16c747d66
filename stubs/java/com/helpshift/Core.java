/*
 * Stand-in for the Helpshift customer-support SDK (not on Maven Central; its help desk is the
 * vendor's service): install checks and logs under the "Helpshift" tag the app id, key, domain and
 * config it is given. No help desk is reached.
 */
package com.helpshift;

import android.app.Application;
import android.util.Log;

import com.helpshift.exceptions.InstallException;
import com.helpshift.support.Support;

public class Core {
    private static Support module;

    public static void init(Support support) {
        module = support;
    }

    public static void install(Application application, String apiKey, String domain, String appId,
                               InstallConfig config) throws InstallException {
        if (module == null) {
            throw new InstallException("Core.init must be called before install");
        }
        if (apiKey == null || apiKey.trim().isEmpty()) {
            throw new InstallException("Invalid api key: " + apiKey);
        }
        if (appId == null || appId.trim().isEmpty() || domain == null || domain.trim().isEmpty()) {
            throw new InstallException("Invalid app id " + appId + " or domain " + domain);
        }
        Log.i(Support.TAG, "Installed app " + appId + " of " + domain + " with key " + apiKey
                + " for " + application.getPackageName() + ", " + config);
    }
}
