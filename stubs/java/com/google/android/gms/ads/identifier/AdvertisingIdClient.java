/*
 * Stand-in for Play services' advertising id client (served only as an AAR, and a device service):
 * the device's advertising id is a random id made once per process.
 */
package com.google.android.gms.ads.identifier;

import android.content.Context;

import java.util.UUID;

public class AdvertisingIdClient {
    private static final String ID = UUID.randomUUID().toString();

    public static Info getAdvertisingIdInfo(Context context) {
        return new Info();
    }

    public static class Info {
        public String getId() {
            return ID;
        }
    }
}
