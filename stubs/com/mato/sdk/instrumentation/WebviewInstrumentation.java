package com.mato.sdk.instrumentation;

import android.webkit.WebView;

import java.util.Map;

/** Stand-in for the Mato (Tingyun network acceleration) agent's WebView probe: loads the URL as WebView does. */
public class WebviewInstrumentation {

    public static void loadUrl(WebView view, String url) {
        view.loadUrl(url);
    }

    public static void loadUrl(WebView view, String url, Map<String, String> headers) {
        view.loadUrl(url, headers);
    }
}
