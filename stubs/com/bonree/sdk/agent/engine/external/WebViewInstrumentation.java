package com.bonree.sdk.agent.engine.external;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Stand-in for the Bonree APM agent's WebView probes: nothing is measured; the client is set as WebView does. */
public class WebViewInstrumentation {
    public static void onReceivedError(WebView view, int errorCode, String description, String failingUrl) { }
    public static void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) { }
    public static void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) { }
    public static void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) { }
    public static void setProgressChanged(WebView view, int progress) { }
    public static void webViewPageFinished(WebView view, String url) { }

    public static void setsetWebViewClient(WebView view, WebViewClient client) {
        view.setWebViewClient(client);
    }
}
