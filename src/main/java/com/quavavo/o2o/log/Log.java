package com.quavavo.o2o.log;

import java.util.ArrayList;
import java.util.List;

/**
 * The older log: every entry goes to logcat and to the added writers (a writer gets the priority,
 * the throwable's stack as text, the tag and the message).
 */
public class Log {

    public interface ILogWriter {
        int write(int priority, String level, String module, String msg);
    }

    private static final List<ILogWriter> writers = new ArrayList<>();

    public static synchronized void addWriter(ILogWriter writer) {
        writers.add(writer);
    }

    public static int d(String tag, String msg) {
        return println(android.util.Log.DEBUG, tag, msg, null);
    }

    public static int i(String tag, String msg) {
        return println(android.util.Log.INFO, tag, msg, null);
    }

    public static int e(String tag, String msg) {
        return println(android.util.Log.ERROR, tag, msg, null);
    }

    public static int e(String tag, String msg, Throwable tr) {
        return println(android.util.Log.ERROR, tag, msg, tr);
    }

    private static synchronized int println(int priority, String tag, String msg, Throwable tr) {
        String stack = tr == null ? "" : android.util.Log.getStackTraceString(tr);
        for (ILogWriter writer : writers) {
            writer.write(priority, stack, tag, String.valueOf(msg));
        }
        return android.util.Log.println(priority, tag, String.valueOf(msg) + (tr == null ? "" : "\n" + stack));
    }
}
