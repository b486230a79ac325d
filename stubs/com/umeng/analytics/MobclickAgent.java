package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

/** Stand-in for the Umeng analytics SDK (analytics reporting to a server; not used from Maven here): nothing is recorded or sent. */
public class MobclickAgent {

    /** The SDK's start-up settings: app key and channel. */
    public static class UMAnalyticsConfig {
        public final Context context;
        public final String appKey;
        public final String channelId;

        public UMAnalyticsConfig(Context context, String appKey, String channelId) {
            this.context = context;
            this.appKey = appKey;
            this.channelId = channelId;
        }
    }

    /**
     * The config is ignored, so no session or reporting starts.
     */
    public static void startWithConfigure(UMAnalyticsConfig config) { }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) { }

    public static void onPageStart(String page) { }

    public static void onPageEnd(String page) { }

    public static void onResume(Context context) { }

    public static void onPause(Context context) { }
}
