/*
 * Loads each link into the same WebView itself and returns true to mark the navigation as handled.
 */
package com.quavavo.o2o.index.message;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the links of a message's page inside its web view.
 */
class MsgWebViewClient extends WebViewClient {
    private final MsgContentWeb activity;

    MsgWebViewClient(MsgContentWeb activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
