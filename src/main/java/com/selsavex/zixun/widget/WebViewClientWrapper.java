/*
 * Forwards every WebView page callback to a delegate client that can be swapped at any time, and
 * falls back to the superclass handling while no delegate is set. The delegate lives in one field
 * that is read on each callback, so setWebClient takes effect from the next event and passing null
 * restores the superclass behaviour. When a delegate exists, the superclass method is not called
 * for that callback, so its work is skipped.
 */
package com.selsavex.zixun.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;

@NBSInstrumented
public class WebViewClientWrapper extends NBSWebViewClient {

    /**
     * Delegate that receives the callbacks; null means the superclass handles them.
     */
    private WebViewClient webClient;

    /**
     * Starts with no delegate, so every callback goes to the superclass until setWebClient is
     * called.
     */
    public WebViewClientWrapper() {
        this(null);
    }

    public WebViewClientWrapper(WebViewClient webClient) {
        this.webClient = webClient;
    }

    /**
     * Swaps the delegate without reinstalling the wrapper; ZXWebView routes its own
     * setWebViewClient through here, so the wrapper stays the registered client.
     */
    public void setWebClient(WebViewClient webClient) {
        this.webClient = webClient;
    }

    /**
     * Returns the delegate's answer unchanged; true means the WebView does not load the URL
     * itself.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (null == webClient) {
            return super.shouldOverrideUrlLoading(view, url);
        }
        return webClient.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (null != webClient) {
            webClient.onPageStarted(view, url, favicon);
            return;
        }
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (null != webClient) {
            webClient.onPageFinished(view, url);
            return;
        }
        super.onPageFinished(view, url);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        if (null != webClient) {
            webClient.onLoadResource(view, url);
            return;
        }
        super.onLoadResource(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        if (null != webClient) {
            webClient.onReceivedError(view, errorCode, description, failingUrl);
            return;
        }
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend,
                                   Message resend) {
        if (null != webClient) {
            webClient.onFormResubmission(view, dontResend, resend);
            return;
        }
        super.onFormResubmission(view, dontResend, resend);
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url,
                                       boolean isReload) {
        if (null != webClient) {
            webClient.doUpdateVisitedHistory(view, url, isReload);
            return;
        }
        super.doUpdateVisitedHistory(view, url, isReload);
    }

    /**
     * With a delegate, only the delegate decides whether to proceed or cancel through the handler.
     */
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                   SslError error) {
        if (null != webClient) {
            webClient.onReceivedSslError(view, handler, error);
            return;
        }
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view,
                                          HttpAuthHandler handler, String host, String realm) {
        if (null != webClient) {
            webClient.onReceivedHttpAuthRequest(view, handler, host, realm);
            return;
        }
        super.onReceivedHttpAuthRequest(view, handler, host, realm);
    }

    /**
     * Returns the delegate's answer unchanged; true means the WebView does not handle the key
     * itself.
     */
    @Override
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        if (null == webClient) {
            return super.shouldOverrideKeyEvent(view, event);
        }
        return webClient.shouldOverrideKeyEvent(view, event);
    }

    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        if (null != webClient) {
            webClient.onScaleChanged(view, oldScale, newScale);
            return;
        }
        super.onScaleChanged(view, oldScale, newScale);
    }

    @Override
    @TargetApi(12)
    public void onReceivedLoginRequest(WebView view, String realm,
                                       String account, String args) {
        if (null != webClient) {
            webClient.onReceivedLoginRequest(view, realm, account, args);
            return;
        }
        super.onReceivedLoginRequest(view, realm, account, args);
    }


    /**
     * Older string form of the request hook; from API 21 the WebView calls the request-object
     * overload below instead.
     */
    @Override
    @TargetApi(11)
    @SuppressLint("Deprecated")
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        if (null != webClient) {
            return webClient.shouldInterceptRequest(view, url);
        }
        return super.shouldInterceptRequest(view, url);
    }

    /**
     * Returned as is; a null result from either path lets the WebView fetch the resource itself,
     * and a non-null response is served in its place.
     */
    @TargetApi(21)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        if (null != webClient) {
            return webClient.shouldInterceptRequest(view, request);
        }
        return super.shouldInterceptRequest(view, request);
    }
}
