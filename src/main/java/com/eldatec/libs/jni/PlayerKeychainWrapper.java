/*
 * Stores each player's private id in its own SharedPreferences file, named from the public id, so
 * each public id maps to a single private id. Reads return "" when nothing is stored. Reset writes
 * "" rather than deleting anything, so a reset id reads the same as an unknown one.
 */
package com.eldatec.libs.jni;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Implementation of PlayerKeychainJNI based on a local
 * persistence implemented with SharedPreferences.
 */

public class PlayerKeychainWrapper implements PlayerKeychainJNI {


    /**
     * For example, public id "p1" uses the file "playerkeychain_p1".
     */
    private static final String SHARED_PREFS_BASE = "playerkeychain_";                  // SharedPreference file name (playerkeychain_<playerId> )
    private static final String KEY_PRIVATE_ID ="privateId";                            // SharedPreference key for privateId

    private Activity activity;

    public PlayerKeychainWrapper(Activity activity) {
        this.activity=activity;
    }


    @Override
    public String getPlayerPrivateId(String publicPlayerId) {
            SharedPreferences prefs = activity.getSharedPreferences(SHARED_PREFS_BASE+publicPlayerId, Context.MODE_PRIVATE);
            return prefs.getString(KEY_PRIVATE_ID, "");
    }

    @Override
    public boolean setPlayerId(String privatePlayerId, String publicPlayerId) {
            SharedPreferences prefs = activity.getSharedPreferences(SHARED_PREFS_BASE+publicPlayerId, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(KEY_PRIVATE_ID, privatePlayerId);
            // apply writes to disk in the background, so true is returned before the write
            // finishes, though reads in this process see the new value at once.
            editor.apply();
            return true;
    }

    @Override
    public boolean resetPlayerId(String publicPlayerId) {
        return this.setPlayerId("",publicPlayerId);
    }


}
