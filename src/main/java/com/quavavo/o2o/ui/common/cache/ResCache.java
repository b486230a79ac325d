package com.quavavo.o2o.ui.common.cache;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.io.InputStream;
import java.util.HashMap;

/**
 * Process-wide singleton. It holds the application context, not an Activity, so it does not keep
 * any screen in memory.
 */
public class ResCache {

    private ImgResCache imgResCache;
    private static ResCache instance;

    private ResCache(Context context) {
        imgResCache = new ImgResCache(context, null);
    }

    public static synchronized ResCache getInstance(Context context) {
        if (instance == null) {
            instance = new ResCache(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized void cleanCache() {
        imgResCache.cleanCache();
    }

    public long getSize() {
        return imgResCache.getSize();
    }

    private boolean isCacheEnable() {
        boolean enable = true;
        // On this one device model, caching is turned off and every request is left to the
        // WebView.
        if ("Lenovo A670t".equals(Build.MODEL)) {
            enable = false;
        }
        return enable;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public WebResourceResponse loadWithCache(WebView view, WebResourceRequest request, HashMap<String, String> headers) {
        // Only GET requests are served from the cache. Other methods return null so the WebView
        // sends them normally.
        if (!"GET".equals(request.getMethod())) {
            return null;
        }
        return loadWithCache(view, request.getUrl().toString(), headers);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public WebResourceResponse loadWithCache(WebView view, String url, HashMap<String, String> headers) {
        WebResourceResponse response = null;
        if (isCacheEnable() && !TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            // Only plain http is intercepted. https and the stats host always go to the network.
            if (!"http".equals(uri.getScheme()) || "stats.example".equals(uri.getHost())) {
                return null;
            }

            InputStream in = imgResCache.loadResource(view, uri, headers);
            if (in != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // The constructor with status code and reason phrase needs Lollipop. Below
                    // Honeycomb no response is built, so the resource loads normally.
                    response = new WebResourceResponse(null, null, 200, "ok", null, in);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    response = new WebResourceResponse(null, null, in);
                }
            }
        }
        return response;
    }
}
