/*
 * Stores boolean flags by key in the app's default SharedPreferences. isRead, markRead and setRead
 * are other names for getBoolean and putBoolean over the same keys, so a flag written through one
 * name reads back through any of the others.
 */
package com.selsavex.zixun;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Flags kept on the device by key: which items the user has read and one-time marks such as the
 * install report having been sent.
 */
public final class ReadStatusStore {

    private ReadStatusStore() {
    }

    private static SharedPreferences prefs() {
        // The app's default preferences: the lab screen clears the install-report flag there.
        return PreferenceManager.getDefaultSharedPreferences(MyApp.getAppContext());
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read right after this already sees the new value.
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
