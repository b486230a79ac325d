/*
 * Builds a WebView that configures its settings, user agent, JavaScript bridges and wrapped
 * clients at construction, then adds a login cookie and app headers to its page loads. Callers
 * attach clients through the overridden setters, which only swap the delegates inside the two
 * wrappers installed at construction, so page and progress events always pass through this class
 * first. Those events update shared progress, error and finish state, which is reported together
 * to the loading listener. Scripts for the page go through a main-thread Handler, so invokeJs can
 * be called from any thread.
 */
package com.selsavex.zixun.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewConfiguration;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.xiaoneng.uiapi.Ntalker;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.selsavex.zixun.model.webView.DeviceInfo;
import com.selsavex.zixun.model.webView.Interactive;
import com.selsavex.zixun.model.webView.NativeApi;
import com.selsavex.zixun.util.AppSettings;
import com.quavavo.o2o.a.log.Logger;
import com.quavavo.o2o.base.util.DeviceUtils;
import com.quavavo.o2o.a.util.LocationUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import backend.Backend;

/**
 * Zixun webview
 */
public class ZXWebView extends WebView implements Handler.Callback {

    /**
     * Separator placed between the fields appended to the user agent.
     */
    private static final String DEPART_SEPARATOR = "/";

    private final String TAG = getClass().getSimpleName();

    private WebViewClientWrapper clientWrapper;
    private WebChromeClientWrapper chromeClientWrapper;

    /**
     * Set by onReceivedError and cleared by onPageStarted; sent with every loading-state event.
     */
    private boolean isError = false;

    /**
     * Cleared when a page starts and set when it finishes.
     */
    private boolean isFinished = false;

    /**
     * When false, onPageStarted does not ask the listener to show progress; progress is still
     * hidden once it passes 50.
     */
    private boolean loding = true;

    public static final int MW_INVOKE_JS = 1;

    /**
     * Bound to the main looper with this view as callback, so scripts queued by invokeJs run on
     * the UI thread whatever thread queued them.
     */
    private Handler handler = new Handler(Looper.getMainLooper(), this);

    private OnLoadingStateListener     listener;
    private OnScrollChanged            onScrollChanged;
    private NativeApi mNativeApi;

    public void setOnLoadingStateListener(OnLoadingStateListener l) {
        this.listener = l;
    }

    private DeviceInfo deviceInfo;
    /**
     * Last value from onProgressChanged; the page callbacks reuse it when they report the loading
     * state.
     */
    private int newProgress;

    /**
     * Gets progress, error and finish together on page start, progress change, error and finish.
     */
    private OnWebViewLodingListener onWebViewLodingListener;

    public ZXWebView(Context context) {
        super(context);
        initWebView(context);
    }

    public ZXWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView(context);
    }

    public ZXWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWebView(context);
    }

    /**
     * Set by onStop and never cleared, so every resume after the first stop calls the page's
     * onPageResume function.
     */
    private boolean isPageResume = false;

    @Override
    public void onResume() {
        super.onResume();
        if (isPageResume)
            try {
                this.loadUrl("javascript:onPageResume()");
            } catch (Exception e) {
                // Failures of the script load are printed and swallowed, so resuming never throws.
                ThrowableExtension.printStackTrace(e);
            }
    }

    public void onStop() {
        isPageResume = true;
    }

    @SuppressWarnings("deprecation")
    private void initWebView(Context context) {
        try {
            getSettings().setJavaScriptEnabled(true);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }

        final String site = DEPART_SEPARATOR;

        // Appends slash-separated fields to the default user agent and skips the key, city and
        // serial when they are empty; with all three empty it reads
        // default/tag/height*width/tag/version/channel.
        String ua = getSettings().getUserAgentString();
        StringBuilder ori = new StringBuilder(ua);
        ori.append(site).append("JAC-ZXTTAPP");
        if (!TextUtils.isEmpty(AppSettings.getCipherKey()))
            ori.append(site).append(AppSettings.getCipherKey());
        // Height comes before width, so a portrait 1080 by 1920 screen gives 1920*1080.
        ori.append(site).append(context.getResources().getDisplayMetrics().heightPixels).append("*").append(context.getResources().getDisplayMetrics().widthPixels);

        if (!TextUtils.isEmpty(LocationUtils.getCity(context)))
            ori.append(site).append(LocationUtils.getCity(context));
        if (!TextUtils. isEmpty(AppSettings.getDeviceSerial()))
            ori.append(site).append(AppSettings.getDeviceSerial());
        ori.append(site).append("QEEKAAPP").append(site).append("3.1.5").append
                (site).append(AppSettings.getChannel(true));

        getSettings().setUserAgentString(ori.toString());
        getSettings().setUseWideViewPort(true);

        getSettings().setDomStorageEnabled(true);
        getSettings().setDatabaseEnabled(true);
        getSettings().setAppCacheEnabled(true);


        // Mixed content mode exists only from API 21; below that the WebView's default applies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);

        // Bridges are registered before any page loads, under these three names; the DeviceInfo
        // and NativeApi instances are kept for getDeviceInfo and destroy.
        addJavascriptInterface(deviceInfo = new DeviceInfo(this), "Device");
        addJavascriptInterface(mNativeApi = new NativeApi(this), "JiaApp");
        addJavascriptInterface(new Interactive(this), "Touch");
        Ntalker.getInstance().setH5WebView(this.getContext(), this, "在线客服");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setWebContentsDebuggingEnabled(false);
        }

        // Each override first calls super so the caller's client sees the event, then updates the
        // state flags and notifies the listeners.
        clientWrapper = new WebViewClientWrapper() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                isFinished = true;
                if (onWebViewLodingListener != null)
                    onWebViewLodingListener.onLodingState((ZXWebView) view, newProgress, isError, isFinished);

                // On every finished page, passes the device's touch slop in pixels to the page
                // script; invokeJs queues it, so it runs after this callback returns.
                int scaledTouchSlop = ViewConfiguration.get(ZXWebView.this.getContext()).getScaledTouchSlop();
                invokeJs("initTouchSlop('" + scaledTouchSlop + "')");
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                isError = true;
                if (onWebViewLodingListener != null)
                    onWebViewLodingListener.onLodingState((ZXWebView) view, newProgress, isError, isFinished);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // A new load resets both flags before the listener sees them, so an earlier page's
                // error does not carry over.
                isFinished = false;
                isError = false;
                if (onWebViewLodingListener != null)
                    onWebViewLodingListener.onLodingState((ZXWebView) view, newProgress, isError, isFinished);

                if (loding && listener != null)
                    listener.showProgress();
            }
        };

        // Uses the superclass setter because the overridden one would hand the wrapper to itself
        // as its delegate instead of installing it.
        super.setWebViewClient(clientWrapper);

        chromeClientWrapper = new WebChromeClientWrapper() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // If the wrapper's handling returns true, that stands; otherwise a dialog confirms
                // the result on its button and cancels it when dismissed, and true tells the
                // WebView not to show its own alert.
                if (super.onJsAlert(view, url, message, result))
                    return true;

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
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Stores the progress before notifying, so later page events report the latest
                // value; any update above 50, such as 51 or 100, asks the listener to hide
                // progress again.
                ZXWebView.this.newProgress = newProgress;
                if (onWebViewLodingListener != null)
                    onWebViewLodingListener.onLodingState((ZXWebView) view, newProgress, isError, isFinished);

                if (newProgress > 50 && listener != null)
                    listener.hideProgress();
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                final String requestOrigin = origin;
                final GeolocationPermissions.Callback permissionCallback = callback;
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("提示");
                builder.setMessage(requestOrigin + " 请求获取您的位置信息");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The choice is passed back for the requesting origin with retain set to
                        // false, so it is not remembered and later requests prompt again.
                        permissionCallback.invoke(requestOrigin, true, false);
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        permissionCallback.invoke(requestOrigin, false, false);
                    }
                });
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        permissionCallback.invoke(requestOrigin, false, false);
                    }
                });
                builder.show();
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        };
        // Superclass setter for the same reason as the web client: the overridden one only swaps
        // the chrome wrapper's delegate.
        super.setWebChromeClient(chromeClientWrapper);
    }


    @Override
    public void loadUrl(String url) {
        // While logged in, sets the user-id cookie on the portal domain before each load, then
        // goes through the header-adding overload with a fresh map, so no caller's map is touched.
        Logger.debug(TAG, " -->>>-- loadUrl:" + url);
        if (AppSettings.isLoggedIn())
            CookieManager.getInstance().setCookie(".homeportal.example", "www_jia_user_id=" + AppSettings.getId());

        loadUrl(url, new HashMap<String, String>(10));
    }

    @Override
    public void reload() {
        // Refreshes the same login cookie before reloading the current page.
        if (AppSettings.isLoggedIn())
            CookieManager.getInstance().setCookie(".homeportal.example", "www_jia_user_id=" + AppSettings.getId());

        super.reload();
        Logger.debug(TAG, " -->>>-- loadUrl:" + getUrl());
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        Logger.debug(TAG, "ORIGIN URL:" + url);
        ArrayList<String> valid = new ArrayList<String>() {
            {
                add("m.homeportal.example");
                add("h5.m.homeportal.example");
            }
        };

        // URLs on either listed mobile host get only their authority replaced with the news host,
        // so scheme, path and query are kept.
        if (valid.contains(Uri.parse(url).getHost()))
            url = Uri.parse(url).buildUpon().authority(Uri.parse("http://news.m.homeportal.example").getAuthority()).build()
                    .toString();
        // App headers go only to the app's own domains; the given map is filled in place, so a
        // caller's map keeps these entries afterwards.
        if (isOwnHost(url))
            createHeader(additionalHttpHeaders);
        // The host rewrite and header check use the URL before Backend.url is applied.
        url = Backend.url(url);
        Logger.debug(TAG, "FINAL URL:" + url);
        super.loadUrl(url, additionalHttpHeaders);
        Logger.debug(TAG, " -->>>-- loadUrl:" + url);
    }

    /**
     * A host matches a listed domain d if it equals d or ends with .d, so sub.d matches while xd,
     * with no dot before d, does not; URLs with no host, such as javascript: URLs, give false.
     */
    private static boolean isOwnHost(String url) {
        String host = Uri.parse(url).getHost();
        if (host == null)
            return false;
        for (String domain : new String[]{"homeportal.example", "homeapp.example", "selsavex.com"}) {
            if (host.equals(domain) || host.endsWith("." + domain))
                return true;
        }
        return false;
    }

    /**
     * Overwrites these keys in the given map; the timestamp is in milliseconds per call, and the
     * user, session, device and screen values are read from the settings at call time.
     */
    private void createHeader(Map<String, String> additionalHttpHeaders) {
        additionalHttpHeaders.put("from-app", "Y");
        additionalHttpHeaders.put("userId", AppSettings.getId());
        additionalHttpHeaders.put("sessionId", AppSettings.getSessionId());
        additionalHttpHeaders.put("appId", "800");
        additionalHttpHeaders.put("appVersion", "3.1.5");
        additionalHttpHeaders.put("appChannel", AppSettings.getChannel(true));
        additionalHttpHeaders.put("devicePlatform", "Android/" + Build.VERSION.SDK_INT);
        additionalHttpHeaders.put("deviceId", AppSettings.getCipherKey());
        additionalHttpHeaders.put("deviceIMEI", DeviceUtils.getImei(getContext()));
        additionalHttpHeaders.put("TimeStamp", System.currentTimeMillis() + "");
        additionalHttpHeaders.put("screenHeight", AppSettings.getScreenHeight());
        additionalHttpHeaders.put("screenWidth", AppSettings.getScreenWidth());
        additionalHttpHeaders.put("packageName", "com.quavavo.o2o");
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MW_INVOKE_JS:
                String script = (String) msg.obj;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    try {
                        this.evaluateJavascript(script, null);
                    } catch (Throwable e) {
                        Logger.errorWithStack(TAG, e.getMessage(), e);
                        this.loadUrl("javascript:" + script);
                    }
                } else {
                    this.loadUrl("javascript:" + script);
                }
                break;
        }
        return false;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The position listener always gets the raw positions, before any edge check.
        if (onScrollPositionChanged != null) {
            onScrollPositionChanged.onScrollChanged(l, t, oldl, oldt);
        }
        // At the bottom, the gap between content height times scale and the view's height plus
        // scrollY is under 3 pixels; for example, content 2000, height 800 and scrollY 1199 give a
        // gap of 1. At the top or bottom the listener gets the horizontal change and a fixed
        // vertical value of 1 instead of the real vertical change.
        if (onScrollChanged != null) {
            float webContent = getContentHeight() * getScale();// 网页内容的高度
            float webNow = getHeight() + getScrollY();// 当前webview的高度
            float diff = Math.abs(webContent - webNow);
            boolean isBottom = diff < 3;
            boolean isTop = getScrollY() == 0;

            if (!isBottom && !isTop)
                onScrollChanged.onScrollChanged(l - oldl, t - oldt);
            else
                onScrollChanged.onScrollChanged(l - oldl, 1);
        }
    }

    /** Told the scroll position and the one before it, on every scroll. */
    public interface OnScrollPositionChanged {
        void onScrollChanged(int x, int y, int oldX, int oldY);
    }

    private OnScrollPositionChanged onScrollPositionChanged;

    public void setOnScrollChanged(OnScrollPositionChanged l) {
        this.onScrollPositionChanged = l;
    }

    public void setOnScrollChanged(OnScrollChanged l) {
        this.onScrollChanged = l;
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        // Only swaps the delegate inside the wrapper installed at construction; the wrapper stays
        // the WebView's chrome client.
        chromeClientWrapper.setChromeClient(client);
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        // Only swaps the delegate inside the wrapper installed at construction; the wrapper stays
        // the WebView's client.
        clientWrapper.setWebClient(client);
    }

    public boolean isLoding() {
        return loding;
    }

    public void setLoding(boolean toBeLoding) {
        this.loding = toBeLoding;
    }

    public void setOnWebViewLodingListener(OnWebViewLodingListener l) {
        onWebViewLodingListener = l;
    }

    /**
     * Drops null or empty scripts; the rest are queued to the main thread and run in order, after
     * the current main-thread work, even when called from that thread.
     */
    public void invokeJs(String script) {
        if (TextUtils.isEmpty(script))
            return;
        handler.sendMessage(handler.obtainMessage(MW_INVOKE_JS, script));
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }


    // Hooks of the web screen: its title bar, the location text of its bar, the shop follow
    // button and the push-permission dialog that the page asks for, and the exclusive live tip.
    public interface TitleBarProvider {
        void setTitleBarText(String barText);

        void setTitleBarVisibility(boolean isHide);
    }

    public interface TitlebarUpdateCallBack {
        void updateTitlebarUI(String content, String elementId);
    }

    public interface AttentionEnableCallBack {
        void attentionEnable(String btnState, String shopId);
    }

    public interface PushDialogOpenCallBack {
        void openPushDialog(int dialogType);
    }

    /** Given the page's title once it is known. */
    public interface HtmlTitleCallback {
        Void onTitle(String title);
    }

    private TitleBarProvider titleBarProvider;
    private TitlebarUpdateCallBack titlebarUpdateCallBack;
    private AttentionEnableCallBack attentionEnableCallBack;
    private PushDialogOpenCallBack pushDialogOpenCallBack;
    private Runnable showExclusiveLiveTipCallback;

    public void setTitleBarProvider(TitleBarProvider provider) {
        titleBarProvider = provider;
    }

    public TitleBarProvider getTitleBarProvider() {
        return titleBarProvider;
    }

    public void setTitlebarUpdateCallBack(TitlebarUpdateCallBack callBack) {
        titlebarUpdateCallBack = callBack;
    }

    public TitlebarUpdateCallBack getTitlebarUpdateCallBack() {
        return titlebarUpdateCallBack;
    }

    public void setAttentionEnableCallBack(AttentionEnableCallBack callBack) {
        attentionEnableCallBack = callBack;
    }

    public AttentionEnableCallBack getAttentionEnableCallBack() {
        return attentionEnableCallBack;
    }

    public void setPushDialogOpenCallBack(PushDialogOpenCallBack callBack) {
        pushDialogOpenCallBack = callBack;
    }

    public PushDialogOpenCallBack getPushDialogOpenCallBack() {
        return pushDialogOpenCallBack;
    }

    public void setShowExclusiveLiveTipCallback(Runnable callback) {
        showExclusiveLiveTipCallback = callback;
    }

    public Runnable getShowExclusiveLiveTipCallback() {
        return showExclusiveLiveTipCallback;
    }

    /** Hands the loaded page's title to the callback on the view's thread. */
    public void getHtmlTitleAsync(HtmlTitleCallback callback) {
        // The title is read when the posted task runs after pending UI work, not when this method
        // is called.
        post(() -> callback.onTitle(getTitle()));
    }

    public interface OnLoadingStateListener {
        void showProgress();

        void hideProgress();
    }

    public interface OnScrollChanged {
        void onScrollChanged(int x_horizontal, int h_vectorial);
    }

    public interface OnWebViewLodingListener {
        void onLodingState(com.selsavex.zixun.widget.ZXWebView v, int progress, boolean isError, boolean isFinish);
    }

    LogoutInterface mLogoutInterface;

    public void setLogoutInterface(LogoutInterface l) {
        mLogoutInterface = l;
    }

    public LogoutInterface getLogoutInterface() {
        return mLogoutInterface;
    }

    public interface LogoutInterface {
        void closeActivity();
    }

    private JSFunctionChecker mJSFunctionChecker;

    public void setJSFunctionChecker(JSFunctionChecker checker) {
        mJSFunctionChecker = checker;
    }

    public JSFunctionChecker getJSFunctionChecker() {
        return mJSFunctionChecker;
    }

    public interface JSFunctionChecker {
        /**
         * 收藏
         */
        void collectCheck(boolean ignoreUserCheck);

        /**
         * 分享
         */
        void shareCheck(boolean ignoreUserCheck);

        /**
         * 点击过滤器icon
         */
        void filterCheck(boolean ignoreUserCheck);

    }

    @Override
    public void destroy() {
        super.destroy();
        if (null != mNativeApi) {
            mNativeApi.destroy();
            mNativeApi = null;
        }
    }
}
