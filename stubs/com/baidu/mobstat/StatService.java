package com.baidu.mobstat;

import android.content.Context;

/**
 * Stand-in for Baidu Mobile Statistics' StatService (sends usage statistics to Baidu's server):
 * it takes the calls and sends nothing.
 */
public class StatService {
    public static void start(Context context) {
    }

    public static void setAppChannel(String channel) {
    }

    public static void setDebugOn(boolean on) {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void bindJSInterface(Context context, android.webkit.WebView webView, android.webkit.WebViewClient client) {
    }

    public static void onResume(Object fragment) {
    }

    public static void onPause(Object fragment) {
    }

    public static void onPageStart(Context context, String pageName) {
    }

    public static void onPageEnd(Context context, String pageName) {
    }
}
