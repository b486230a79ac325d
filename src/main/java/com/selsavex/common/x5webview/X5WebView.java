/*
 * A Tencent X5 WebView that enables JavaScript, DOM storage, wide viewport and overview mode in
 * every constructor, and routes each loadUrl through Backend.url before loading.
 */
package com.selsavex.common.x5webview;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

import java.util.Map;

import backend.Backend;

/**
 * The X5 web view of the app's plain web pages: scripts and DOM storage on, pages fitted to the
 * screen. Every page URL goes through {@link Backend#url} (the o2o.backend setting).
 */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        super(context);
        initSettings();
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    public X5WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSettings();
    }

    /**
     * Run from every constructor so views built in code and from layouts get the same settings.
     */
    private void initSettings() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        getSettings().setUseWideViewPort(true);
        getSettings().setLoadWithOverviewMode(true);
    }

    @Override
    public void loadUrl(String url) {
        // Only these two loadUrl overloads pass the URL through Backend.url; the headers overload
        // forwards the headers unchanged.
        super.loadUrl(Backend.url(url));
    }

    @Override
    public void loadUrl(String url, Map<String, String> headers) {
        super.loadUrl(Backend.url(url), headers);
    }
}
