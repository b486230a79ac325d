package com.selsavex.zixun;

import android.util.Log;

/**
 * Log writer of the quick base library: each line is logged and kept in a bounded in-memory log
 * that can be read back.
 */
public class tg3 {
    private static final int MAX_LINES = 200;
    private static final java.util.LinkedList<String> lines = new java.util.LinkedList<>();

    public static synchronized void ˋ(String line) {
        Log.w("QuickLog", line);
        lines.add(line);
        if (lines.size() > MAX_LINES) {
            lines.removeFirst();
        }
    }

    public static synchronized java.util.List<String> lines() {
        return new java.util.ArrayList<>(lines);
    }
}
