/*
 * Each short method (d, i, w, e) writes under the fixed TAG, and the long names and log(msg)
 * forward to them, so every untagged message shares one tag. Only log(tag, msg) and error(tag,
 * msg, throwable) let the caller pick the tag.
 */
package com.selsavex.zixun;

import android.util.Log;

/**
 * The app's log: each level writes to the Android log under the tag "zixun", or under the tag
 * given.
 */
public final class Logger {

    private static final String TAG = "zixun";

    private Logger() {
    }

    public static void d(String msg) {
        // String.valueOf turns a null message into the text "null" before it reaches Log.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        d(msg);
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        i(msg);
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void warn(String msg) {
        w(msg);
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        e(msg);
    }

    public static void error(String tag, String msg, Throwable throwable) {
        Log.e(tag, String.valueOf(msg), throwable);
    }

    public static void log(String msg) {
        d(msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
