/*
 * Asks the platform ConnectivityManager, through any Context, whether the active network is up.
 */
package com.eldatec.libs.jni.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionUtils {

    /**
     * True when the active network is connected.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // A null active network counts as not connected.
        return network != null && network.isConnected();
    }
}
