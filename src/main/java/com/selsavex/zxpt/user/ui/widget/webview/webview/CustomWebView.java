/*
 * WebView subclass that configures settings and the user agent, installs its own chrome and view
 * clients, and registers AndroidJSBridge under three JavaScript names plus ConstructionNativeApi
 * as JiaApp. It also serves as the bridge's NativeCallJscript, running JavaScript calls requested
 * by executors. Progress and title changes are relayed to optional listeners. Content is chosen
 * with setUrl or setData and shown by load. destroy also disposes the native API's event
 * subscription, so it has to be called when the view is discarded.
 */
package com.selsavex.zxpt.user.ui.widget.webview.webview;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.selsavex.zixun.AppVersion;
import com.selsavex.zixun.DeviceUtils;
import com.selsavex.zixun.Logger;
import com.selsavex.zxpt.user.ui.widget.webview.AndroidJSBridge;

public class CustomWebView extends WebView implements CustomWebChromeClient.OnProgressChangedListener,
        AndroidJSBridge.NativeCallJscript {

    private static final String MIME_TYPE = "text/html";
    private static final String ENCODING = "UTF-8";
    private static final String JAVASCRIPT = "javascript: ";

    private String mUrl;
    private String mData;

    private OnGetWebViewTitleListener mOnGetWebViewTitleListener;
    private OnWebProgressChangedListener mOnWebProgressChangedListener;

    public AndroidJSBridge mJsBridge;
    private ConstructionNativeApi mNativeApi;
    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomWebView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Returns a context built from an empty Configuration on API 17 and later, and the given
     * context unchanged on older versions.
     */
    public static Context getFixedContext(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return context.createConfigurationContext(new Configuration());
        }
        return context;
    }

    @Override
    public void destroy() {
        super.destroy();
        // The native API is released after the WebView's own teardown; nulling it means a second
        // destroy skips this step.
        if (mNativeApi != null) {
            mNativeApi.destroy();
            mNativeApi = null;
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void init(Context context) {

        // 重要：设置该API属性，绘制滚动条
        setVerticalScrollBarEnabled(true);

        WebSettings webSettings = getSettings();

        webSettings.setJavaScriptEnabled(true);

        // A wide viewport with overview mode lays pages out at their viewport width and zooms out
        // to fit the screen; pinch zoom works while the on-screen zoom buttons stay hidden.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        // 下面是对文件的存储和读取的支持
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        if (DeviceUtils.shouldUseTextAutosizing()) {
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        }

        // 设置userAgent
        String userAgent = webSettings.getUserAgentString();
        String appVersionName = AppVersion.getVersionName();
        // For version 2.1.0 the agent becomes the default string followed by
        // /ZxptUser/2.1.0/VersionMark2.1.0, giving pages a marker to detect the app and its
        // version.
        userAgent += ("/ZxptUser" + "/" + appVersionName + "/VersionMark" + appVersionName);
        webSettings.setUserAgentString(userAgent);
        Logger.info("userAgent: " + webSettings.getUserAgentString());

        CustomWebChromeClient webChromeClient = new CustomWebChromeClient();
        // The listener is attached before the client is installed, so progress from the very first
        // load is relayed.
        webChromeClient.setOnProgressChangedListener(this);
        setWebChromeClient(webChromeClient);
        setWebViewClient(new CustomWebViewClient());

        mJsBridge = new AndroidJSBridge();
        mJsBridge.setNativeCallJscript(this);
        // The same bridge object sits under three names, so pages using any of them reach the same
        // methods and the same NativeCallJscript.
        addJavascriptInterface(mJsBridge, "AndroidJSBridge");
        addJavascriptInterface(mJsBridge, "bridge");
        addJavascriptInterface(mJsBridge, "Device");

        mNativeApi = new ConstructionNativeApi(this);
        addJavascriptInterface(mNativeApi, "JiaApp");
    }

    public void load() {
        // A url takes precedence over data. Data loads with a null base URL only when no url is
        // set, and with neither set nothing is loaded.
        if (!TextUtils.isEmpty(mUrl)) {
            loadUrl(mUrl);
        } else if (!TextUtils.isEmpty(mData)) {
            loadDataWithBaseURL(null, mData, MIME_TYPE, ENCODING, null);
        }
    }

    @Override
    public void nativeCallJscript(final String methodName, final String data, Runnable callBackRunnable) {
        if (!TextUtils.isEmpty(methodName)) {
            // JavascriptInterface methods run on a background thread, so the load is posted to the
            // view's UI thread.
            post(new Runnable() {
                @Override
                public void run() {
                    // The data is wrapped in single quotes, so methodName cb with data ok loads
                    // javascript: cb('ok').
                    loadUrl(JAVASCRIPT + methodName + "('" + data + "')");
                }
            });
        }

        if (callBackRunnable != null) {
            // The runnable is queued behind the script load, so it runs after that load call has
            // been made, not necessarily after the script finishes.
            post(callBackRunnable);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key walks the page history first; only when there is none does the default
        // handling apply.
        if (keyCode == KeyEvent.KEYCODE_BACK && canGoBack()) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        // pauseTimers pauses JavaScript timers for every WebView in the process, not just this
        // one; onResume undoes it with resumeTimers.
        pauseTimers();
        super.onPause();
    }

    @Override
    public void onProgressChanged(int progress) {
        // The title is read on every progress update, so the listener can receive the same title
        // repeatedly, or an early one before loading ends.
        if (mOnGetWebViewTitleListener != null) {
            mOnGetWebViewTitleListener.onGetWebViewTitle(getTitle());
        }

        if (mOnWebProgressChangedListener != null) {
            mOnWebProgressChangedListener.onWebProgressChanged(progress);
        }
    }

    @Override
    public void onResume() {
        resumeTimers();
        super.onResume();
    }

    public void reloadCurrentPage() {
        reload();
    }

    public void setChromeClient(CustomWebChromeClient client) {
        // A null client is ignored; a new client gets this view as its listener, so progress keeps
        // being relayed.
        if (client != null) {
            client.setOnProgressChangedListener(this);
            setWebChromeClient(client);
        }
    }

    public void setData(String data) {
        this.mData = data;
    }

    public void setOnGetWebViewTitleListener(OnGetWebViewTitleListener listener) {
        this.mOnGetWebViewTitleListener = listener;
    }

    public void setOnWebProgressChangedListener(OnWebProgressChangedListener listener) {
        this.mOnWebProgressChangedListener = listener;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }

    public interface OnGetWebViewTitleListener {
        void onGetWebViewTitle(String title);
    }

    public interface OnWebProgressChangedListener {
        void onWebProgressChanged(int progress);
    }
}
