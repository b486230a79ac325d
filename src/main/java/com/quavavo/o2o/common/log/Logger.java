/*
 * Forwards each call to the Log method of the same level, so entries reach logcat and Log's
 * writers alike, and the return value is Log's. The frame the writers see is the Logger method,
 * not its caller.
 */
package com.quavavo.o2o.common.log;

/**
 * The log calls of the web view and the older screens, written to the app's Log.
 */
public class Logger {
    public static int debug(String tag, String msg) {
        return Log.d(tag, msg);
    }

    public static int info(String tag, String msg) {
        return Log.i(tag, msg);
    }

    public static int warn(String tag, String msg) {
        return Log.w(tag, msg);
    }

    public static int error(String tag, String msg) {
        return Log.e(tag, msg);
    }

    public static int error(String tag, String msg, Throwable e) {
        return Log.e(tag, msg, e);
    }

    public static int warn(String tag, String msg, Throwable e) {
        return Log.w(tag, msg, e);
    }

    public static int info(String tag, String msg, Throwable e) {
        return Log.i(tag, msg, e);
    }
}
