/*
 * Web client of the group-buy screen. Every link the page tries to load goes to the activity's
 * handleUrl, whose return value decides whether the WebView skips the load (true) or loads it
 * itself (false).
 */
package com.quavavo.o2o.ui.common;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The group-buy page's web client: links go to the activity's handleUrl, and the loading dialog
 * closes when a page has finished.
 */
final class TGWebViewClient extends WebViewClient {
    final TGWebViewActivity activity;

    TGWebViewClient(TGWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return activity.handleUrl(url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The null check keeps a finished page from failing when the activity never created the
        // dialog; it runs again on every finished page.
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
    }
}
