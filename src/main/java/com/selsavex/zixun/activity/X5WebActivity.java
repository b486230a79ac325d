package com.selsavex.zixun.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bonree.sdk.agent.engine.external.ActivityInfo;
import com.bonree.sdk.agent.engine.external.Instrumented;
import com.bonree.sdk.agent.engine.external.X5WebViewInstrumentation;
import com.selsavex.common.x5webview.X5WebView;
import com.selsavex.core.widget.jia.JiaLoadingView;
import com.selsavex.zixun.StatusBarUtils;
import com.selsavex.zixun.X5ChromeClient;
import com.selsavex.zixun.ui.base.AbsActivity;
import com.quavavo.o2o.R;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/*
 * 用于显示通用的web页面
 * */
@Instrumented
public class X5WebActivity extends AbsActivity {


    /**
     * Generic web page screen. The page URL comes from the intent's EXTRA_TEXT and also serves as
     * the page id.
     */
    public JiaLoadingView loadingView;

    /**
     * The loading view is shown only for the first page start. Later navigations inside the page
     * do not show it again.
     */
    public boolean firstLoad = true;
    public String pageUrl;


    @Override
    public String getPageId() {
        return pageUrl;
    }

    public final void initView() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        setLightStatusBar(true);
        pageUrl = getIntent().getStringExtra(Intent.EXTRA_TEXT);

        X5WebView webview = findViewById(R.id.webView);
        TextView headerText = findViewById(R.id.header_title_text);
        // The URL is loaded before the clients are attached below, so the first callbacks of this
        // load may reach the default client.
        webview.loadUrl(pageUrl);

        loadingView = findViewById(R.id.loading_view);
        findViewById(R.id.header_left_img).setOnClickListener(v->onBackClicked(v));

        webview.setWebChromeClient(new X5ChromeClient(this, headerText));

        WebViewClient client = new WebViewClient() {
            @Override
            public void onPageCommitVisible(WebView webView, String s) {
                super.onPageCommitVisible(webView, s);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Reports the finish to the monitoring agent before the default handling.
                X5WebViewInstrumentation.webViewPageFinished(view, url);
               super.onPageFinished(view, url);
                // Hides the loading view half a second after the page finishes, once the first page
                // start has posted its delayed show.
                if (loadingView.getVisibility() == View.VISIBLE || !firstLoad) {
                    loadingView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (loadingView != null) {
                                loadingView.setVisibility(View.GONE);
                                loadingView.removeCallbacks(this);
                            }
                        }
                    }, 500);

                }

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (firstLoad) {
                    // Showing is delayed by 500 ms, so quick loads do not flash the loading view.
                    loadingView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadingView.setVisibility(View.VISIBLE);
                            loadingView.removeCallbacks(this);
                        }
                    }, 500);

                    firstLoad = false;
                }

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                X5WebViewInstrumentation.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                X5WebViewInstrumentation.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                X5WebViewInstrumentation.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                X5WebViewInstrumentation.onReceivedSslError(view, handler, error);
            }
        };
        // Registration goes through the monitoring wrapper when the view is an X5 WebView, so page
        // events are also reported to the agent.
        if (webview instanceof WebView) {
            X5WebViewInstrumentation.setsetWebViewClient((WebView) webview, client);
        } else {
            webview.setWebViewClient(client);
        }

    }

    private void onBackClicked(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_x5web);
        initView();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    /**
     * Only applies on API 23 and above. true asks for dark status bar icons on the white bar.
     * false replaces all UI flags with a fullscreen, stable layout.
     */
    public final void setLightStatusBar(boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && this.getWindow() != null) {
            View view = this.getWindow().getDecorView();
            if (dark) {
                view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }
    }
}
