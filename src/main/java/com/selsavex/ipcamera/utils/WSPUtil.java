/*
 * Keeps one lazily created instance that reads and writes a single preferences file for the
 * process.
 */
package com.selsavex.ipcamera.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferences of the camera screens (the saved audio and playback states), kept in one
 * preferences file for the whole process.
 */
public class WSPUtil {
    private static WSPUtil instance;
    private final SharedPreferences preferences;

    private WSPUtil(Context context) {
        // The application context is used, so the singleton never holds on to the Activity passed
        // in.
        preferences = context.getApplicationContext().getSharedPreferences("ipcamera_state", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so two first calls cannot make two instances.
     */
    public static synchronized WSPUtil getInstance(Context context) {
        if (instance == null) {
            instance = new WSPUtil(context);
        }
        return instance;
    }

    /** Returns "" for a key that was never saved. */
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        // apply writes in the background; the value can be read back at once through getString.
        preferences.edit().putString(key, value).apply();
    }
}
