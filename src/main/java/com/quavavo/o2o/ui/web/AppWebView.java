/*
 * Loads pages in a WebView with an extra request header, serves resources through a cache, and
 * swaps in bundled error or not-found pages when loads fail or stall. init installs this class's
 * own view client and chrome client, and the public setWebViewClient and setWebChromeClient only
 * hand the caller's client to them, so the timeout and error handling here always run first.
 * Progress callbacks set isWebViewLoaded and pageFinished, and two delayed runnables posted on
 * each page start read those flags. An exitLogin local broadcast reloads the page; destroy must be
 * called to unregister it.
 */
package com.quavavo.o2o.ui.web;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.http.SslError;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quavavo.o2o.R;
import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.common.Toaster;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.common.util.DateUtil;
import com.quavavo.o2o.ui.common.cache.ResCache;
import com.quavavo.o2o.ui.common.webview.QJWebChromeClient;
import com.quavavo.o2o.ui.common.webview.QJWebViewClient;
import com.quavavo.o2o.ui.common.webview.api.NativeApi;
import com.quavavo.o2o.util.DownloadUtil;
import com.quavavo.o2o.util.Screen;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class AppWebView extends WebView {
    private DataManager dataManager;
    /**
     * Assigned in init; setWebViewClient delegates into it instead of replacing it.
     */
    private QJWebViewClient clientWrapper;
    private QJWebChromeClient chromeClientWrapper;
    /**
     * Replaced on every non-empty loadUrl call; finalUrl is always set to the requested url.
     */
    private LoadContext mLoadContext;
    private OnScrollListener onScrollListener;
    /**
     * Becomes true once progress reaches 50; cleared on page start and at the start of every
     * progress callback, and read by errorPageRunnable.
     */
    private boolean pageFinished;
    private ResCache resCache;
    //是否加载等待标识
    private boolean isWebViewLoaded;
    /**
     * Initialised at declaration, so it already exists when init runs setup and registers it as a
     * JavaScript bridge.
     */
    private AppWeb appWeb = new AppWeb();

    public AppWebView(Context context) {
        super(context);
        init(context);
    }

    public AppWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AppWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * On API 19 and above the script runs through evaluateJavascript with no result callback; if
     * that throws, or on older versions, it is loaded as a javascript: URL through the base
     * loader, which skips this class's header and image-blocking logic.
     */
    public void invokeJs(String script) {
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                this.evaluateJavascript(script, null);
            } catch (Throwable e) {
                Log.e("QJWV", e.getMessage(), e);
                supperLoadUrl("javascript:" + script);
            }
        } else {
            supperLoadUrl("javascript:" + script);
        }
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.onScrollListener = listener;
    }

    @Override
    public void onResume() {
        // Below API 11 the base lifecycle call is skipped, but the page hooks still run.
        if (Build.VERSION.SDK_INT >= 11) {
            super.onResume();
        }
        // Each hook is wrapped in try/catch inside the script, so a page that lacks app_resume or
        // show_cart only logs to its console.
        invokeJs("try{app_resume();}catch(e){console.log(e);}");
        invokeJs("try{show_cart();}catch(e){console.log(e);}");
    }

    @Override
    public void onPause() {
        if (Build.VERSION.SDK_INT >= 11) {
            super.onPause();
        }
        invokeJs("try{app_pause();}catch(e){console.log(e);}");
    }

    public boolean isErrorPage(String url) {
        // An empty or null url falls back to the current page url; only the two bundled asset
        // pages count, compared exactly.
        if (TextUtils.isEmpty(url))
            url = getUrl();
        return "file:///android_asset/quavavo/error-page/error.html".equals(url)
                || "file:///android_asset/quavavo/error-page/404.html".equals(url);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScroll(l, t, oldl, oldt);
        }
    }

    @Override
    protected void onCreateContextMenu(ContextMenu menu) {
        super.onCreateContextMenu(menu);
        final HitTestResult result = getHitTestResult();
        if (result != null) {
            try {
                // Only long-presses on images get the save item; any exception while building the
                // menu is swallowed and the base items still show.
                if (result.getType() == HitTestResult.IMAGE_TYPE) {
                    menu.add(0, getId(), 0, "保存到手机").setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            boolean handled = false;
                            if ("保存到手机".equals(item.getTitle())) {
                                handled = true;
                                // The file goes into the public Pictures directory, named with a
                                // yyyyMMddHHmmssSSS timestamp and a .jpg suffix so each save gets
                                // its own name down to the millisecond.
                                final File disk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath(), "quavavo_saved_" + DateUtil.format(System.currentTimeMillis(), "yyyyMMddHHmmssSSS") + ".jpg");
                                try {
                                    // Failure to create the directory is ignored and the download
                                    // is attempted anyway.
                                    if (!disk.getParentFile().exists()) {
                                        disk.getParentFile().mkdirs();
                                    }
                                } catch (Throwable e) {
                                }
                                DownloadUtil util = new DownloadUtil();
                                // For an image hit, getExtra holds the image URL.
                                util.download2Disk(result.getExtra(), disk, new DownloadUtil.OnDownloadListener() {
                                    @Override
                                    public void onExecute(boolean isSuccess) {
                                        if (isSuccess) {
                                            // Scanning the new file makes it visible to the media
                                            // gallery.
                                            MediaScannerConnection.scanFile(getContext(), new String[]{disk.getAbsolutePath()}, new String[]{"*/*"}, null);
                                            Toaster.show("图片已保存至:" + disk.getPath(), true);
                                        } else {
                                            Toaster.show("图片保存失败");
                                        }
                                    }

                                    @Override
                                    public void onError(int code, String msg) {
                                        Log.e("QJWV", "" + msg);
                                        Toaster.show(msg + "(" + code + ")");
                                    }
                                });

                            }
                            // False for any other title, so other handlers may process that item.
                            return handled;
                        }
                    });
                }
            } catch (Throwable e) {
            }
        }
    }

    @Override
    public void destroy() {
        // Uses the same application-context LocalBroadcastManager as the registration in init.
        LocalBroadcastManager.getInstance(getContext().getApplicationContext()).unregisterReceiver(receiver);
        super.destroy();
    }

    public void refresh(boolean force) {
        reload();
    }

    public void loadNotFound() {
        ViewGroup.LayoutParams params = getLayoutParams();
        //保证404高度充满
        params.height = Screen.getInstance().heightPixels;
        setLayoutParams(params);
        // Blanks the visible body, stops the current load, then loads the bundled 404 asset.
        supperLoadUrl("javascript:document.body.innerHTML=\"\"");
        stopLoading();
        supperLoadUrl("file:///android_asset/quavavo/error-page/404.html");
        receivedError = true;
    }

    public void loadErrorPage() {
        ViewGroup.LayoutParams params = getLayoutParams();
        try {
            // Screen height minus barHeight and the header dimension, e.g. 1920 − 60 − 144 = 1716
            // px; if reading the dimension fails, 100 px stands in for the header.
            params.height = Screen.getInstance().heightPixels - Screen.getInstance().barHeight - (int) getContext().getResources().getDimension(R.dimen.header_height);
        } catch (Throwable e) {
            params.height = Screen.getInstance().heightPixels - Screen.getInstance().barHeight - 100;
        }
        setLayoutParams(params);
        supperLoadUrl("javascript:document.body.innerHTML=\"\"");
        stopLoading();
        supperLoadUrl("file:///android_asset/quavavo/error-page/error.html");
        receivedError = true;
    }

    @SuppressLint({"SetJavaScriptEnabled", "addJavascriptInterface"})
    private void setup() {
        getSettings().setUseWideViewPort(true);//调整适合屏幕
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        getSettings().setDatabaseEnabled(true);
        getSettings().setAppCacheEnabled(true);//启用缓存
        getSettings().setAllowFileAccess(true);//允许文件访问
        getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // Two bridges reachable from any page loaded in this view: NativeApi under the name JiaApp
        // and the AppWeb instance under AppWeb.
        addJavascriptInterface(new NativeApi(this), "JiaApp");
        addJavascriptInterface(appWeb, "AppWeb");
        // Appended to the existing user agent, so this marker goes with every request, unlike the
        // from-app header which is added only on loadUrl calls.
        getSettings().setUserAgentString(getSettings().getUserAgentString() + ";QUAVAVO APP/2.8.4");
        setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        if (Build.VERSION.SDK_INT >= 19) {
        }
    }

    public void setAppWebListener(AppWebListener listener) {
        this.appWeb.setListenter(listener);
    }

    private void init(Context context) {
        // In the layout editor nothing is set up: no settings, clients or receiver.
        if (isInEditMode())
            return;
        this.dataManager = DataManager.getInstance();
        setup();
        receivedError = false;
        resCache = ResCache.getInstance(context);
        LocalBroadcastManager.getInstance(context.getApplicationContext()).registerReceiver(receiver, new IntentFilter("exitLogin"));
        // Installed through super because this class's own setWebViewClient only forwards to the
        // wrapper.
        super.setWebViewClient(this.clientWrapper = new QJWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("QW", "" + url);
                // Error pages get full screen height; any other url restores MATCH_PARENT, undoing
                // the fixed height set by loadErrorPage or loadNotFound.
                if (isErrorPage(url)) {
                    ViewGroup.LayoutParams params = getLayoutParams();
                    params.height = Screen.getInstance().heightPixels;
                    setLayoutParams(params);
                } else {
                    ViewGroup.LayoutParams params = getLayoutParams();
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    setLayoutParams(params);
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Both flags reset per page so the timers judge only this load.
                isWebViewLoaded = false;
                pageFinished = false;
                // After 9 s, if progress never reached 10, the 404 page loads; after 50 s, if
                // progress never reached 50, the error page loads. Both are cancelled in
                // onPageFinished and onDetachedFromWindow.
                postDelayed(notFoundRunnable, 9000);
                postDelayed(errorPageRunnable, 50000);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Lifts the image blocking that loadUrl turns on, so network images are fetched
                // only after the page finishes.
                getSettings().setBlockNetworkImage(false);
                removeCallbacks(notFoundRunnable);
                removeCallbacks(errorPageRunnable);
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Log.e("QJWV", "ERROR:" + errorCode + "," + description + "," + failingUrl);
                // Every reported load error replaces the page with the bundled error page.
                loadErrorPage();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Log.e("QJWV", "ssl error:" + error.getPrimaryError() + "," + error.getCertificate().toString());
                // Cancelling the handler aborts the load rather than proceeding past the
                // certificate error.
                handler.cancel();
            }

            @Override
            @Deprecated
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // The cache is asked first; a null response falls through to the wrapper's default
                // handling.
                WebResourceResponse response = resCache.loadWithCache(view, url, null);
                if (response == null) {
                    response = super.shouldInterceptRequest(view, url);
                }
                return response;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Same cache lookup for the overload that receives a request object.
                WebResourceResponse response = resCache.loadWithCache(view, request, null);
                if (response == null) {
                    response = super.shouldInterceptRequest(view, request);
                }
                return response;
            }
        });
        super.setWebChromeClient(this.chromeClientWrapper = new QJWebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Flags are recomputed from each progress value: e.g. 30 sets isWebViewLoaded
                // only, 60 sets both, 5 clears both.
                isWebViewLoaded = false;
                pageFinished = false;
                if (newProgress >= 10) {
                    isWebViewLoaded = true;
                }
                if (newProgress >= 50) {
                    pageFinished = true;
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Empty titles and the engine's not-found title become empty; a title with an
                // underscore after its first character keeps only the part before the first
                // underscore, e.g. "Shop_Home" becomes "Shop", while "_Home" stays as is.
                if (TextUtils.isEmpty(title) || "找不到网页".equals(title)) {
                    title = "";
                }
                super.onReceivedTitle(view, title.indexOf("_") > 0 ? title.split("_")[0] : title);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                Log.d("QJWV", "JSAlert:" + message);
                // If the wrapped client does not handle the alert, a native dialog shows it; the
                // button confirms and cancelling the dialog cancels, so the page's alert call gets
                // its result. Returning true marks the alert as handled here.
                if (!super.onJsAlert(view, url, message, result)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle("提示");
                    builder.setMessage(message);
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm();
                        }
                    });
                    builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            result.cancel();
                        }
                    });
                    builder.show();
                }
                return true;
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Log.d("QJWV", consoleMessage.messageLevel() + ":" + consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops loading and cancels both timeout runnables so they cannot swap in error pages
        // after the view leaves the window; any exception, including from the base call, is
        // logged, not thrown.
        try {
            stopLoading();
            removeCallbacks(notFoundRunnable);
            removeCallbacks(errorPageRunnable);
            super.onDetachedFromWindow();
        } catch (Throwable exp) {
            Log.e("QJWV", exp.getMessage(), exp);
        }
    }

    /**
     * Holds the arguments of the last non-empty loadUrl call; finalUrl is the url actually loaded.
     */
    class LoadContext {
        public String url;
        public String finalUrl;
        public DataManager dataManager;
        public String[] names;
        public Object[] values;

        public LoadContext(String url, DataManager dataManager, String[] names, Object[] values) {
            this.url = url;
            this.dataManager = dataManager;
            this.names = names;
            this.values = values;
        }
    }

    /**
     * Calls WebView's own single-argument loadUrl, bypassing the override that would add headers
     * and block images; used for javascript: and asset URLs.
     */
    public void supperLoadUrl(String url) {
        super.loadUrl(url);
    }

    public void loadUrl(String url, DataManager dataManager, String[] names, Object[] values) {
        // An empty url goes straight to the base loader, with no headers and no stored context.
        if (TextUtils.isEmpty(url)) {
            supperLoadUrl("");
        } else {
            mLoadContext = new LoadContext(url, dataManager, names, values);
            mLoadContext.finalUrl = url;
            Log.d("QJWV", "BASE URL3:" + mLoadContext.finalUrl);
            loadUrl(mLoadContext.finalUrl, new HashMap<String, String>());
        }
    }

    @Override
    public void loadUrl(String url) {
        // Every plain loadUrl call, including ones from outside this class, ends up in the
        // header-adding overload.
        loadUrl(url, DataManager.getInstance(), null, null);
    }

    private Runnable notFoundRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs 9 s after a page start; the flag is false only if progress stayed below 10.
            if (!isWebViewLoaded) {
                stopLoading();
                loadNotFound();
            }
        }
    };
    private Runnable errorPageRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs 50 s after a page start; pageFinished is false only if progress stayed below
            // 50.
            if (!pageFinished) {
                loadErrorPage();
            }
        }
    };

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        Log.d("QJWV", "" + url);
        // Stops any current load first; a null header map is replaced so createHeader can add to
        // it.
        stopLoading();
        if (additionalHttpHeaders == null) {
            additionalHttpHeaders = new HashMap<String, String>();
        }
        createHeader(additionalHttpHeaders);
        // Network images stay blocked until onPageFinished clears the flag.
        getSettings().setBlockNetworkImage(true);
        super.loadUrl(url, additionalHttpHeaders);
    }

    private void createHeader(Map<String, String> headers) {
        headers.put("from-app", "Y");
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        // The wrapper installed in init stays the real client; the given client is handed to it.
        this.clientWrapper.setWebClient(client);
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        // Same delegation as setWebViewClient, for the chrome client.
        this.chromeClientWrapper.setChromeClient(client);
    }


    public interface OnScrollListener {
        void onScroll(int l, int t, int oldl, int oldt);
    }

    /**
     * Set true by loadNotFound and loadErrorPage; reset only in init.
     */
    private boolean receivedError = false;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        // Holds the view weakly; onReceive does nothing once the view has been collected.
        WeakReference<AppWebView> webViewRef = new WeakReference<AppWebView>(AppWebView.this);

        @Override
        public void onReceive(Context context, Intent intent) {
            AppWebView webView = webViewRef.get();
            if (webView != null) {
                Log.d("QJWV", intent.getAction());
                // Only the exitLogin action triggers refresh, which calls reload.
                if ("exitLogin".equals(intent.getAction())) {
                    //退出登录再刷新访问
                    refresh(false);
                }
            }
        }
    };

    /**
     * Exposed to page script under the name AppWeb; shareEnable is its only method callable from
     * JavaScript.
     */
    class AppWeb {
        private AppWebListener listenter;

        public AppWeb setListenter(AppWebListener listenter) {
            this.listenter = listenter;
            return this;
        }

        @JavascriptInterface
        public void shareEnable(boolean enable) {
            if (listenter != null)
                listenter.shareEnable(enable);
        }
    }

    /**
     * Set through setAppWebListener to learn when page script enables or disables sharing.
     */
    public interface AppWebListener {
        void shareEnable(boolean enable);
    }

}
