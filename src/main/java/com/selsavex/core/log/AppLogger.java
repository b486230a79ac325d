/*
 * Static logcat wrappers: log and d write at debug level, i at info, e and error at error, warn at
 * warning; the one-argument forms use the fixed AppLogger tag.
 */
package com.selsavex.core.log;

import android.util.Log;

/**
 * The app's logger: writes to logcat under the given tag, or under "AppLogger".
 */
public class AppLogger {
    private static final String TAG = "AppLogger";

    public static void log(String msg) {
        // String.valueOf turns a null message into the text null before it reaches Log.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}
