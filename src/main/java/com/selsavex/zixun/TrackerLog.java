/*
 * One threshold, shared by every caller and changed by setLogLevel, decides which messages reach
 * Logcat under the tag TrackerAgent: with the default INFO, DEBUG is dropped and WARN is printed.
 */
package com.selsavex.zixun;

import android.util.Log;

/** The statistics agent's log: messages at or above the level (android.util.Log's) are written. */
public final class TrackerLog {

    private static int level = Log.INFO;

    private TrackerLog() {
    }

    public static void setLogLevel(int logLevel) {
        level = logLevel;
    }

    static void log(int priority, String message) {
        if (priority >= level) {
            Log.println(priority, "TrackerAgent", message);
        }
    }
}
