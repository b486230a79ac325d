package com.igexin.base.util.log;

import android.util.Log;

/** Stand-in for the Getui (igexin) push SDK's internal logger (device/server push SDK, not on Maven Central): writes to the Android log. */
public class Logger {
    public static void log(String message) {
        Log.d("GTSDK", message);
    }
}
