/*
 * Forwards page load progress, 0 to 100, first to the monitoring instrumentation and then to one
 * optional listener, which CustomWebView sets to itself.
 */
package com.selsavex.zxpt.user.ui.widget.webview.webview;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.bonree.sdk.agent.engine.external.Instrumented;
import com.bonree.sdk.agent.engine.external.WebViewInstrumentation;

@Instrumented
public class CustomWebChromeClient extends WebChromeClient {

    private OnProgressChangedListener mOnProgressChangedListener;

    public interface OnProgressChangedListener {
        void onProgressChanged(int progress);
    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {
        WebViewInstrumentation.setProgressChanged(webView, progress);
        // With no listener set, progress reaches only the instrumentation.
        if (mOnProgressChangedListener != null) {
            mOnProgressChangedListener.onProgressChanged(progress);
        }
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.mOnProgressChangedListener = listener;
    }
}
