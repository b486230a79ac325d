package com.selsavex.zixun.model.webView;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;

import com.selsavex.zixun.ResultCallback2;
import com.selsavex.zixun.widget.ZXWebView;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Reads the page title of a web view through a JavaScript interface.
 */
@Keep
public class HtmlTitleHelper {

    /**
     * Pending callbacks keyed by the token passed to the page; each caller is kept alive until its
     * answer comes.
     */
    public final HashMap<String, ResultCallback2<String, Void>> handlers = new HashMap<>();
    /**
     * Timestamp suffix keeps the interface name distinct from other helpers made at other moments.
     */
    public final String ifName = "HTH" + System.currentTimeMillis();
    public WeakReference<ZXWebView> webViewRef;
    public final Handler handler;

    {
        // Bound to the creating thread's looper, so callbacks run there rather than on the
        // JavaScript binder thread.
        handler = new Handler(Looper.myLooper());
    }

    public void apply(ZXWebView webView) {
        webViewRef = new WeakReference<>(webView);
        webView.addJavascriptInterface(this, ifName);
    }

    public void destroy() {
        handlers.clear();
        // Must be called only after apply, otherwise webViewRef is still null.
        webViewRef.clear();
    }

    public void getTitle(ResultCallback2<String, Void> callback) {
        ZXWebView webView = webViewRef.get();
        if (webView != null) {
            // the page reports its title back through onRet under this key
            String fn = "FN" + System.currentTimeMillis();
            handlers.put(fn, callback);
            // The try and catch keep a page error from throwing, though no reply is sent back in
            // that case.
            webView.invokeJs(String.format("try{%s.onRet(document.title,\"%s\");}catch(ignore){}", ifName, fn));
        }
    }

    @JavascriptInterface
    public void onRet(String title, String fn) {
        // Removed on first reply, so every callback is called at most once.
        ResultCallback2<String, Void> callback = handlers.remove(fn);
        if (callback != null) {
            handler.post(() -> {
                callback.apply(title);
            });
        }
    }
}
