package com.baidu.mobstat;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Stand-in for Baidu Mobile Statistics (analytics SDK reporting to a server, not on Maven Central): nothing is recorded or sent. */
public class StatService {

    public static void start(Context context) { }

    public static void setAppChannel(String channel) { }

    public static void setDebugOn(boolean on) { }

    public static void onEvent(Context context, String eventId, String label) { }

    public static void onResume(Activity activity) { }

    public static void onPause(Activity activity) { }

    public static void onResume(android.support.v4.app.Fragment fragment) { }

    public static void onPause(android.support.v4.app.Fragment fragment) { }

    /** Would hand the page's statistics calls to the SDK; leaves the WebView and its client as they are. */
    public static void bindJSInterface(Context context, WebView webView, WebViewClient client) { }
}
