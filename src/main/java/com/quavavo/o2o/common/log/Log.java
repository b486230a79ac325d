/*
 * Every entry goes to logcat first. When its priority reaches LogLevel, it also goes to each
 * writer, in the order the writers were added, with its text and the caller's stack frame. Writers
 * are added and called under the class lock, so an addWriter made during a write waits for it to
 * finish.
 */
package com.quavavo.o2o.common.log;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's log: every entry goes to logcat; entries at LogLevel or above also go to the added
 * writers, with the caller's stack.
 */
public class Log {

    /**
     * Receives an entry's priority, caller frame, tag and text.
     */
    public interface ILogWriter {
        int write(int prio, StackTraceElement[] stackTrace, String tag, String msg);
    }

    /** The lowest priority (android.util.Log.VERBOSE .. ASSERT) that the writers get. */
    public static int LogLevel = android.util.Log.VERBOSE;
    private static final List<ILogWriter> writers = new ArrayList<>();

    public static synchronized void addWriter(ILogWriter writer) {
        writers.add(writer);
    }

    public static int v(String tag, String msg) {
        return println(android.util.Log.VERBOSE, tag, msg);
    }

    public static int d(String tag, String msg) {
        return println(android.util.Log.DEBUG, tag, msg);
    }

    public static int d(String tag, String msg, Throwable tr) {
        return println(android.util.Log.DEBUG, tag, msg + '\n' + getStackTraceString(tr));
    }

    public static int i(String tag, String msg, Throwable tr) {
        return println(android.util.Log.INFO, tag, msg + '\n' + getStackTraceString(tr));
    }

    public static int i(String tag, String msg) {
        return println(android.util.Log.INFO, tag, msg);
    }

    public static int w(String tag, String msg) {
        return println(android.util.Log.WARN, tag, msg);
    }

    public static int w(String tag, String msg, Throwable tr) {
        return println(android.util.Log.WARN, tag, msg + '\n' + getStackTraceString(tr));
    }

    public static int e(String tag, String msg) {
        return println(android.util.Log.ERROR, tag, msg);
    }

    public static int e(String tag, String msg, Throwable tr) {
        return println(android.util.Log.ERROR, tag, msg + '\n' + getStackTraceString(tr));
    }

    public static int wtf(String tag, String msg) {
        return println(android.util.Log.ASSERT, tag, msg);
    }

    public static int wtf(String tag, String msg, Throwable tr) {
        return println(android.util.Log.ASSERT, tag, msg + '\n' + getStackTraceString(tr));
    }

    public static String getStackTraceString(Throwable tr) {
        return android.util.Log.getStackTraceString(tr);
    }

    private static int println(int prio, String tag, String msg) {
        // String.valueOf turns a null message into "null", so logcat and the writers always get
        // text.
        String text = String.valueOf(msg);
        int ret = android.util.Log.println(prio, tag, text);
        if (prio >= LogLevel) {
            // stack[0] is println and stack[1] is the level method such as d or w, so stack[2] is
            // the method that called it; for calls through Logger that is the Logger method. A
            // shorter stack gives an empty array.
            StackTraceElement[] stack = new Throwable().getStackTrace();
            StackTraceElement[] caller = stack.length > 2
                    ? new StackTraceElement[]{stack[2]} : new StackTraceElement[0];
            synchronized (Log.class) {
                for (ILogWriter writer : writers) {
                    writer.write(prio, caller, tag, text);
                }
            }
        }
        // The logcat result is returned; whatever the writers return is dropped.
        return ret;
    }
}
