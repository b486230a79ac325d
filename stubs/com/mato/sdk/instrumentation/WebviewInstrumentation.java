package com.mato.sdk.instrumentation;

import android.webkit.WebView;

import java.util.Map;

/**
 * Stand-in for the Mato APM agent's WebView wrapper, which times page loads for its server: here
 * it only loads the page.
 */
public class WebviewInstrumentation {
    public static void loadUrl(WebView webView, String url, Map<String, String> headers) {
        webView.loadUrl(url, headers);
    }

    public static void loadUrl(WebView webView, String url) {
        webView.loadUrl(url);
    }
}
