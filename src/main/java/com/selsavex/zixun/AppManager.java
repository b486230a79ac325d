/*
 * A single instance reads and writes the started_once flag in the app_manager preferences.
 * isFirstInstall is synchronized, so two threads can't both see the flag unset.
 */
package com.selsavex.zixun;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's install state: whether this is the first start since the app was installed. The first
 * check records the start, so only that one start counts as the first.
 */
public final class AppManager {

    private static final AppManager INSTANCE = new AppManager();
    private static final String PREFS = "app_manager";
    private static final String KEY_STARTED = "started_once";

    private AppManager() {
    }

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isFirstInstall() {
        SharedPreferences prefs = MyApp.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getBoolean(KEY_STARTED, false)) {
            return false;
        }
        // apply updates the in-memory preferences at once and writes to disk later, so a call
        // right after already returns false: true on the first call, false on every later one.
        prefs.edit().putBoolean(KEY_STARTED, true).apply();
        return true;
    }
}
