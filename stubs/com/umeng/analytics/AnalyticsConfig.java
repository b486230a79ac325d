package com.umeng.analytics;

import android.content.Context;

/** Stand-in for the Umeng analytics SDK's settings (analytics reporting to a server): keeps what is set. */
public class AnalyticsConfig {
    private static String appKey;
    private static String channel;

    /**
     * The key and channel are only held in these fields; no getter reads them back and nothing is
     * sent.
     */
    public static void setAppkey(Context context, String key) {
        appKey = key;
    }

    public static void setChannel(String value) {
        channel = value;
    }
}
