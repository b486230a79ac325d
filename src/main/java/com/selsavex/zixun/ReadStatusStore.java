package com.selsavex.zixun;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Flags kept on the device by key: which items the user has read and one-time marks such as the
 * install report having been sent.
 */
public final class ReadStatusStore {

    private static final String PREFS = "read_status";

    private ReadStatusStore() {
    }

    private static SharedPreferences prefs() {
        return MyApp.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static boolean isRead(String key, boolean defaultValue) {
        return getBoolean(key, defaultValue);
    }

    public static void markRead(String key, boolean read) {
        putBoolean(key, read);
    }

    public static void setRead(String key, boolean read) {
        putBoolean(key, read);
    }
}
