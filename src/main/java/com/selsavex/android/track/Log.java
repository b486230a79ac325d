/*
 * Forwards each call unchanged to android.util.Log at debug or error level; the class is visible
 * only inside its package, and the three-argument error form also logs the throwable's stack
 * trace.
 */
package com.selsavex.android.track;

/**
 * The tracker's log, under the tag "JiaTrack" when none is given.
 */
class Log {
    private static final String TAG = "JiaTrack";

    static void d(String msg) {
        android.util.Log.d(TAG, msg);
    }

    static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    static void e(String msg) {
        android.util.Log.e(TAG, msg);
    }

    static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }

    static void e(String tag, String msg, Throwable e) {
        android.util.Log.e(tag, msg, e);
    }
}
