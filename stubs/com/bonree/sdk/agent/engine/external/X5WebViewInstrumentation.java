package com.bonree.sdk.agent.engine.external;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/** Stand-in for the Bonree APM agent's X5 WebView probes: nothing is measured; the client is set as WebView does. */
public class X5WebViewInstrumentation {
    public static void onReceivedError(WebView view, int errorCode, String description, String failingUrl) { }
    public static void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) { }
    public static void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) { }
    public static void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) { }
    public static void webViewPageFinished(WebView view, String url) { }

    public static void setsetWebViewClient(WebView view, WebViewClient client) {
        view.setWebViewClient(client);
    }
}
