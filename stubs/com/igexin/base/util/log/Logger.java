package com.igexin.base.util.log;

import android.util.Log;

/** Stand-in for the Getui push SDK (push needs its service): the SDK's log. */
public class Logger {
    public static void log(String msg) {
        Log.d("Getui", msg);
    }
}
