/*
 * Lets page script call requestDisallowInterceptTouchEvent on the web view it was built with,
 * logging each request with the calling thread's name.
 */
package com.selsavex.zixun.model.webView;

import android.support.annotation.Keep;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.selsavex.zixun.widget.ZXWebView;

@Keep
public class Interactive {
    private ZXWebView webView;

    public Interactive(ZXWebView webView) {
        this.webView = webView;
    }

    @JavascriptInterface
    public void requestEvent(boolean canRequest) {
        Log.i("you", "requestDisallowInterceptTouchEvent " + canRequest+"  "+Thread.currentThread().getName());
        // Passing true keeps parent views from intercepting the ongoing touch stream.
        webView.requestDisallowInterceptTouchEvent(canRequest);
    }


}
