/*
 * Forwards the overridden callbacks to an inner client given in the constructor or through
 * setWebClient. Calls whose result steers loading (URL override, request interception, SSL errors)
 * fall back to WebViewClient's own answer when there is no inner client. Page start and finish,
 * resource loads and load errors are dropped when there is none. The two DOM methods are not
 * WebView callbacks: other code calls them, and they pass on only when the inner client is itself
 * a QJWebViewClient, so wrappers can be chained.
 */
package com.quavavo.o2o.ui.common.webview;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A WebViewClient that hands each call to the client the page's user set (when there is one),
 * so the web view can add its own handling around it.
 */
public class QJWebViewClient extends WebViewClient {
    /**
     * Null with the no-argument constructor until setWebClient is called; each callback reads it
     * afresh.
     */
    private WebViewClient webClient;

    public QJWebViewClient() {
    }

    public QJWebViewClient(WebViewClient client) {
        this.webClient = client;
    }

    public void setWebClient(WebViewClient client) {
        this.webClient = client;
    }

    public WebViewClient getWebClient() {
        return webClient;
    }

    /** The page's DOM is ready (the page's script says so). */
    public void onDomContentLoaded(WebView view, String url) {
        // A plain WebViewClient has no such method, so for it the call ends here; an inner
        // QJWebViewClient receives it and may forward it down its own chain.
        if (webClient instanceof QJWebViewClient) {
            ((QJWebViewClient) webClient).onDomContentLoaded(view, url);
        }
    }

    /** The page's script reports an error. */
    public void onDomError(WebView view, String url, String message) {
        if (webClient instanceof QJWebViewClient) {
            ((QJWebViewClient) webClient).onDomError(view, url, message);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // True stops the WebView from loading the URL itself; without an inner client super
        // returns false and the page loads normally.
        return webClient != null ? webClient.shouldOverrideUrlLoading(view, url) : super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Both overloads are forwarded. An inner client that overrides only the string form is
        // still reached, because WebViewClient's default request form calls the string one.
        return webClient != null ? webClient.shouldOverrideUrlLoading(view, request) : super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (webClient != null) {
            webClient.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (webClient != null) {
            webClient.onPageFinished(view, url);
        }
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        if (webClient != null) {
            webClient.onLoadResource(view, url);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // A null result lets the WebView fetch the resource itself; a non-null response is used in
        // its place.
        return webClient != null ? webClient.shouldInterceptRequest(view, url) : super.shouldInterceptRequest(view, url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return webClient != null ? webClient.shouldInterceptRequest(view, request) : super.shouldInterceptRequest(view, request);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (webClient != null) {
            webClient.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        if (webClient != null) {
            webClient.onReceivedHttpError(view, request, errorResponse);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // An inner client takes over the choice of calling proceed or cancel on the handler;
        // without one, WebViewClient's default cancels the load.
        if (webClient != null) {
            webClient.onReceivedSslError(view, handler, error);
        } else {
            super.onReceivedSslError(view, handler, error);
        }
    }
}
