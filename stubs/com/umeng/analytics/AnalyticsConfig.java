package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for the Umeng analytics SDK's configuration (the app key and channel its reports carry):
 * it keeps them; nothing is reported.
 */
public class AnalyticsConfig {
    private static String appKey;
    private static String channel;

    public static void setAppkey(Context context, String key) {
        appKey = key;
    }

    public static void setChannel(String value) {
        channel = value;
    }
}
