package com.selsavex.zixun.activity.other;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.bonree.sdk.agent.engine.external.ActivityInfo;
import com.bonree.sdk.agent.engine.external.Instrumented;
import com.bonree.sdk.agent.engine.external.MethodInfo;
import com.bonree.sdk.agent.engine.external.WebViewInstrumentation;
import com.selsavex.zixun.ColorUtil;
import com.selsavex.zixun.activity.base.HeadActivity;
import com.selsavex.zixun.widget.ZXWebView;
import com.quavavo.o2o.R;

/**
 * Screen that loads a URL from its intent into one web view and blocks in-page navigation. Header
 * colours and title also come from the intent.
 */
@Instrumented
public class MyWebActivity extends HeadActivity implements View.OnClickListener {

    public ZXWebView mWebView;
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The start and end trace calls bracket the whole onCreate, so the measured time includes
        // layout inflation and web view setup.
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myweb);
        initHeaderViews();
        init();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    public final void init() {
        leftImg.setVisibility(View.VISIBLE);
        // This header image is the only view given this listener, so every onClick here means
        // "back".
        leftImg.setOnClickListener(this);
        progressBar = findViewById(R.id.progress_bar);
        mWebView = findViewById(R.id.webView);

        mWebView.setOnLoadingStateListener(new ZXWebView.OnLoadingStateListener() {
            @Override
            public void showProgress() {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void hideProgress() {
                progressBar.setVisibility(View.GONE);
            }
        });

        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                WebViewInstrumentation.webViewPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                WebViewInstrumentation.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                WebViewInstrumentation.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
                super.onReceivedHttpError(view, request, response);
                WebViewInstrumentation.onReceivedHttpError(view, request, response);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                WebViewInstrumentation.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Navigation away from the loaded page is blocked
                return true;
            }
        };
        // When the view is a WebView, the client goes through the instrumentation wrapper so page
        // events are recorded. Otherwise it is set directly.
        if (!(mWebView instanceof WebView)) {
            mWebView.setWebViewClient(webViewClient);
        } else {
            WebViewInstrumentation.setsetWebViewClient(mWebView, webViewClient);
        }
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The page title is not copied into the header; the header title comes only from
                // the "title" extra.
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress is reported to instrumentation before the default handling runs.
                WebViewInstrumentation.setProgressChanged(view, newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });
        mWebView.getSettings().setTextZoom(100);
        initData(getIntent());
    }

    /**
     * Called from init and again from onNewIntent, so a reused activity reloads with the new
     * intent's URL and header style.
     */
    public final void initData(Intent intent) {
        String url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");

        String result = intent.getStringExtra("textColor");
        // Only the exact value "white" gives the red header with white text and white back icon. A
        // missing or other value gives the white header with black text.
        if ("white".equals(result)) {
            titleText.setTextColor(getResources().getColor(R.color.color_white));
            headerLayout.setBackgroundColor(getResources().getColor(R.color.color_ee2d1b));
            leftImg.setVisibility(View.VISIBLE);
            leftImg.setImageResource(R.drawable.ic_back_white);
        } else {
           titleText.setTextColor(ColorUtil.getColor(this, R.color.color_text_black));
           headerLayout.setBackgroundColor(ColorUtil.getColor(this,R.color.color_white));
           leftImg.setImageResource(R.drawable.ic_back_nav);
        }

        // A missing or empty title keeps whatever title the header already shows, including one
        // from an earlier intent.
        if (!TextUtils.isEmpty(title)) {
           titleText.setText(title);
        }
        mWebView.loadUrl(url);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The activity is torn down first, then the web view is destroyed.
        if (mWebView != null) mWebView.destroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initData(intent);
    }

    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(getClass().getName());
        super.onResume();
        // Forwarding resume and pause keeps the page's state in step with the activity.
        if (mWebView != null)
            mWebView.onResume();
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    public void onPause() {
        ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();
        if (mWebView != null)
            mWebView.onPause();
        ActivityInfo.endPauseActivity(getClass().getName());
    }

    @Override
    public void onStop() {
        ActivityInfo.stopActivity();
        super.onStop();
        if (mWebView != null)
            mWebView.onStop();
    }

    @Override
    public void onClick(View view) {
        MethodInfo.onClickEventEnter(view, this);
        onBackPressed();
        MethodInfo.onClickEventEnd();
    }

}
