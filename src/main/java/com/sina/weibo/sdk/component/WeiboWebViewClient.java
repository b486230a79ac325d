package com.sina.weibo.sdk.component;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bonree.sdk.agent.engine.external.Instrumented;
import com.bonree.sdk.agent.engine.external.WebViewInstrumentation;

/**
 * Each override calls the WebViewClient default first, then reports to the instrumentation.
 * Subclasses that override these must call super to keep that reporting.
 */
@Instrumented
public abstract class WeiboWebViewClient extends WebViewClient {
    public BrowserRequestCallBack mCallBack;

    public void setBrowserRequestCallBack(BrowserRequestCallBack callBack) {
        mCallBack = callBack;
    }

    @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        WebViewInstrumentation.webViewPageFinished(view, url);
    }
    @Override
	public void onReceivedError(WebView view, int errorCode, String description,
			String failingUrl) {
		// This is the older error callback. Both forms are overridden so failures are reported on
		// API levels before and after 23.
		super.onReceivedError(view, errorCode, description, failingUrl);
		WebViewInstrumentation.onReceivedError(view, errorCode, description, failingUrl);
	}

    @Override
	public void onReceivedError(WebView view, WebResourceRequest request,
			WebResourceError error) {
		// Added in API 23, this form also fires for subresource requests, not only the main page.
		super.onReceivedError(view, request, error);
		WebViewInstrumentation.onReceivedError(view, request, error);
	}

    @Override
	public void onReceivedHttpError(WebView view, WebResourceRequest request,
			WebResourceResponse errorResponse) {
		super.onReceivedHttpError(view, request, errorResponse);
		WebViewInstrumentation.onReceivedHttpError(view, request, errorResponse);
	}

    @Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		// The default handler cancels the load, and the error is reported after that.
		super.onReceivedSslError(view, handler, error);
		WebViewInstrumentation.onReceivedSslError(view, handler, error);
	}
}
