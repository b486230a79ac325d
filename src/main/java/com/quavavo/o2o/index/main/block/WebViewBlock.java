/*
 * Hosts a full-size web page inside the main frame layout and keeps it loaded for the current
 * city. The constructor picks the given URL or the default, stores the layout, then builds the web
 * view once, places it at index 0 and loads the page. updateLayout moves that same view into a new
 * layout. Each load canonicalizes the base URL and appends a random query parameter read from
 * Settings. A city change reloads the page, a plain refresh reuses the current one, and scroll
 * events go to one optional listener.
 */
package com.quavavo.o2o.index.main.block;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quavavo.o2o.common.Settings;
import com.quavavo.o2o.common.UrlProvider;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.controller.HandleUtil;
import com.quavavo.o2o.index.main.BaseBlock;
import com.quavavo.o2o.index.main.MainFrameLayout;
import com.quavavo.o2o.ui.common.webview.QJWebView;

import java.util.Locale;

public class WebViewBlock extends BaseBlock<MainFrameLayout> implements QJWebView.OnScrollListener {
    /**
     * Used whenever the constructor receives a null or empty URL.
     */
    private static final String DEF_BASE_URL = String.format(Locale.getDefault(), "%s://%s%s", "http",
            "h5.shop.example", "/@city");

    private final String baseUrl;

    private MainFrameLayout rootView;

    private QJWebView webView;

    private QJWebView.OnScrollListener onScrollListener;

    public WebViewBlock(Context mContext, MainFrameLayout rootView, String url_) {
        super(mContext, null);

        this.baseUrl = TextUtils.isEmpty(url_) ? DEF_BASE_URL : url_;

        // On this first call webView is still null, so updateLayout only stores rootView, which
        // createWebView needs before it adds the view.
        updateLayout(rootView);

        createWebView();
    }

    @Override
    public void updateLayout(MainFrameLayout rootView) {
        this.rootView = rootView;
        if (webView != null) {
            // A view can have only one parent, so it is detached from the old layout first; adding
            // it while it is still attached throws IllegalStateException.
            if (webView.getParent() != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            // Index 0 places the web view beneath the layout's other children.
            this.rootView.addView(webView, 0);
            this.rootView.setWebView(webView);
        }
    }

    @Override
    synchronized protected void onCityChanged(String new_city) {
        // reload
        loadData();
    }

    private void loadData() {
        if (webView != null) {
            String url = UrlProvider.canonicalUrl(baseUrl);

            // If building the URI throws, the error is logged and the canonical URL is loaded
            // without the random parameter.
            try {
                Uri uri = Uri.parse(url).buildUpon().appendQueryParameter("random", Settings.read("URL_RANDOM_KEY"))
                             .build();
                url = uri.toString();
            } catch (Exception exp) {
                Log.e(TAG, exp.getMessage(), exp);
            }

            webView.loadUrl(url);
        }
    }

    private void createWebView() {
        // The guard makes this method a no-op after the first call.
        if (webView == null) {
            webView = new QJWebView(mContext);

            webView.setHorizontalScrollBarEnabled(false);
            webView.setVerticalScrollBarEnabled(false);

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                                       ViewGroup.LayoutParams.MATCH_PARENT);
            webView.setLayoutParams(params);

            WebViewClient webViewClient = new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // links not handled by the app are loaded in place
                    if (!HandleUtil.handUri(mContext, url)) {
                        view.loadUrl(url);
                    }

                    // Always returning true means the WebView never navigates on its own, and
                    // every link goes through HandleUtil first.
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }
            };

            webView.setWebViewClient(webViewClient);
            // Done here because updateLayout skipped the attach step while webView was still null.
            rootView.addView(webView, 0);
            rootView.setWebView(webView);

            webView.setOnScrollListener(this);

            loadData();
        }
    }

    @Override
    public void onResume() {
        // WebView pause and resume are skipped below API 11.
        if (webView != null && Build.VERSION.SDK_INT >= 11) {
            webView.onResume();
        }
    }

    @Override
    public void onPause() {
        if (webView != null && Build.VERSION.SDK_INT >= 11) {
            webView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // webView is nulled after destroy, so later load, refresh or lifecycle calls fall
            // through their null checks.
            webView.destroy();
            webView = null;
        }
    }

    public void setOnScrollListener(QJWebView.OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    public void onScroll(int l, int t, int oldl, int oldt) {
        if (onScrollListener != null) {
            // Scroll events are forwarded only when a listener has been set through
            // setOnScrollListener.
            onScrollListener.onScroll(l, t, oldl, oldt);
        }
    }

    @Override
    public void onRefresh(Bundle extras) {
        // A refresh caused by a city change is only logged, because onCityChanged has already
        // reloaded the page. Otherwise a view with no URL yet gets a full load, and a loaded page
        // is refreshed in place.
        if (!extras.getBoolean("CITY_CHANGED", false)) {
            if (webView != null) {
                String url = webView.getUrl();
                if (TextUtils.isEmpty(url)) {
                    loadData();
                } else {
                    webView.refresh();
                }
            }
        } else {
            Log.w(TAG, "city change refresh ,but already reload by city changed event");
        }
    }
}
