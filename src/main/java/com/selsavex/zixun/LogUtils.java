/*
 * Thin aliases that forward to Logger. debug with a tag logs at the debug level just like log(tag,
 * msg), and error logs under Logger's fixed tag.
 */
package com.selsavex.zixun;

/**
 * The app's log under the names the push and live code use; see {@link Logger}.
 */
public final class LogUtils {

    private LogUtils() {
    }

    public static void d(String msg) {
        Logger.d(msg);
    }

    public static void log(String msg) {
        Logger.log(msg);
    }

    public static void log(String tag, String msg) {
        Logger.log(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Logger.log(tag, msg);
    }

    public static void error(String msg) {
        Logger.e(msg);
    }
}
