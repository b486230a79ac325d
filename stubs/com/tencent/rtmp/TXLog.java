package com.tencent.rtmp;

import android.util.Log;

/** Stand-in for the Tencent LiteAV (TXLive/UGC) SDK's logger (live video SDK with native code, not on Maven Central): writes to the Android log. */
public class TXLog {
    public static void d(String tag, String msg) { Log.d(tag, msg); }

    public static void i(String tag, String msg) { Log.i(tag, msg); }

    public static void w(String tag, String msg) { Log.w(tag, msg); }

    public static void e(String tag, String msg) { Log.e(tag, msg); }
}
