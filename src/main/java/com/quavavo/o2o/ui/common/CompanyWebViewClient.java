/*
 * Routes every link in the company detail WebView through the activity's handleUrl.
 */
package com.quavavo.o2o.ui.common;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The company page's web client: each link goes to the activity's handleUrl, and the page loads
 * it itself only when handleUrl leaves it.
 */
final class CompanyWebViewClient extends WebViewClient {
    final CompanyDetailWebActivity activity;

    CompanyWebViewClient(CompanyDetailWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // True tells the WebView not to load the link; false lets it load the link itself.
        return activity.handleUrl(url);
    }
}
