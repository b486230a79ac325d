/*
 * Wraps the private "zxpt_user" preferences file behind SharedPreferenceKey keys. The single
 * instance is made lazily from AppContext's context on the first getInstance call, under the class
 * lock, so AppContext must have a context by then. Reads default to null for strings and false for
 * booleans. Writes use apply, which updates memory at once and saves to disk in the background.
 */
package com.selsavex.zixun;

import android.content.Context;
import android.content.SharedPreferences;

import com.selsavex.zxpt.user.constant.SharedPreferenceKey;

/** The app's shared preferences of the signed-in user (phone, ids, tokens ...). */
public final class SharedPrefManager {

    private static final String FILE = "zxpt_user";
    private static SharedPrefManager sInstance;

    private final SharedPreferences mPreferences;

    private SharedPrefManager(Context context) {
        mPreferences = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static synchronized SharedPrefManager getInstance() {
        if (sInstance == null) {
            sInstance = new SharedPrefManager(AppContext.getContext());
        }
        return sInstance;
    }

    /** Tells the listener of each change of the preferences (held weakly by the system). */
    public void addListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        // Because the listener is held weakly, the caller must keep its own reference to it, or
        // the listener may be dropped.
        mPreferences.registerOnSharedPreferenceChangeListener(listener);
    }

    public void removeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        mPreferences.unregisterOnSharedPreferenceChangeListener(listener);
    }

    public String getString(SharedPreferenceKey key) {
        return mPreferences.getString(key.getKey(), null);
    }

    public boolean getBoolean(SharedPreferenceKey key) {
        return mPreferences.getBoolean(key.getKey(), false);
    }

    public void putBoolean(SharedPreferenceKey key, boolean value) {
        mPreferences.edit().putBoolean(key.getKey(), value).apply();
    }

    public void putString(SharedPreferenceKey key, String value) {
        mPreferences.edit().putString(key.getKey(), value).apply();
    }
}
