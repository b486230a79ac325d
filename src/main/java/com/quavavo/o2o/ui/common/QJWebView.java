/*
 * Loads app pages in a WebView with a fixed set of device, user, session and city query parameters
 * plus custom HTTP headers, and falls back to a bundled error page when loading fails or stalls.
 * The constructors call initWebView, which installs its own WebViewClient and WebChromeClient;
 * those wrappers do the timeout, error and caching work and then forward each callback to whatever
 * client the caller passed to setWebViewClient or setWebChromeClient. Every ordinary loadUrl goes
 * through loadWithParams, which records a LoadContext so that reload can rebuild the same page
 * later. Timers posted in onPageStarted and progress flags set in onProgressChanged together
 * decide when showErrorPage runs, and a tap on that page triggers a forced reload. destroy must be
 * called to unregister the local broadcast receiver set up during init.
 */
package com.quavavo.o2o.ui.common;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.HttpAuthHandler;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.maa.android.agent.instrumentation.Instrumented;
import com.mato.sdk.instrumentation.WebviewInstrumentation;
import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.common.QOPENService;
import com.quavavo.o2o.common.log.Logger;
import com.quavavo.o2o.common.util.NetUtil;
import com.quavavo.o2o.ui.common.cache.ResCache;
import com.quavavo.o2o.util.AppUtil;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

@Instrumented
public class QJWebView extends WebView {
    /**
     * Tag passed to every Logger call in this class.
     */
    private final static String LOG_TAG = "QJWV";

    /**
     * Default shared preferences, read for the image-blocking and JavaScript switches; assigned
     * only in initWebView outside edit mode, so it stays null in the layout editor.
     */
    private SharedPreferences sharedPrefs;
    /**
     * Set by onProgressChanged once the latest progress is at least 10 and read by
     * minProgressTimeout; onPageStarted clears it for each new page.
     */
    private boolean hasMinProgress;
    /**
     * Same as hasMinProgress but for a progress of 50, read by loadTimeout.
     */
    private boolean hasHalfProgress;
    /**
     * True while the error page is displayed; the error-page touch listener checks it so that only
     * the first tap after showErrorPage triggers a reload.
     */
    private boolean errorPageShown = false;

    /**
     * Caller-supplied client; the wrapper installed in initWebView forwards to it, and where it is
     * null most callbacks fall back to the WebViewClient defaults.
     */
    private WebViewClient userWebViewClient;
    private WebChromeClient userChromeClient;

    /**
     * Consulted for every intercepted resource request; a non-null response from it is served
     * instead of going to the network.
     */
    private ResCache resourceInterceptor;

    /**
     * Inputs and result of the most recent loadWithParams call, replaced on each call; null until
     * the first one, in which case reload only logs an error.
     */
    private LoadContext loadContext;

    /**
     * Snapshot of the loadWithParams arguments. baseUrl is stored after the known parameters have
     * been stripped, so rebuilding from it yields the same URL shape with fresh values.
     */
    class LoadContext {
        public String baseUrl;
        /**
         * The exact URL handed to the WebView, set after construction; reload(false) compares it
         * to getUrl() to tell whether the view still shows this page.
         */
        public String fullUrl;
        public DataManager dataManager;
        public String[] paramNames;
        public Object[] paramValues;

        public LoadContext(String baseUrl, DataManager dataManager, String[] paramNames, Object[] paramValues) {
            this.baseUrl = baseUrl;
            this.dataManager = dataManager;
            this.paramNames = paramNames;
            this.paramValues = paramValues;
        }
    }

    // shows the error page if the page has not reached 10% progress 8 seconds after it started
    private Runnable minProgressTimeout = new Runnable() {
        @Override
        public void run() {
            // onProgressChanged keeps this flag current, so the check reflects the most recent
            // progress value at the moment the timer fires.
            if (!hasMinProgress) {
                stopLoading();
                showErrorPage();
            }
        }
    };

    // shows the error page if the page has not reached 50% progress 40 seconds after it started
    private Runnable loadTimeout = new Runnable() {
        @Override
        public void run() {
            // Unlike minProgressTimeout this does not call stopLoading itself; showErrorPage does
            // that before loading the error page.
            if (!hasHalfProgress) {
                showErrorPage();
            }
        }
    };

    /**
     * Headers merged into every loadUrl(url, headers) call and passed to the cache for intercepted
     * requests. The instance initializer calls getContext(), which works because field
     * initializers run after the WebView super constructor has returned.
     */
    private HashMap<String, String> extraHeaders = new HashMap<String, String>() {
        // Present because this anonymous subclass inherits Serializable from HashMap.
        private static final long serialVersionUID = 1L;

        {
            put("from-app", "Y");
            put("app-version", "android/" + AppUtil.getVersionName(getContext()));
            put("product-mode", "release");
        }
    };

    /**
     * Listens on the local broadcast manager for the actions registered in initWebView; only
     * "exitLogin" leads to work, any other action is just logged.
     */
    private final BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        // The receiver acts only while this reference still resolves.
        WeakReference<QJWebView> webViewRef = new WeakReference<QJWebView>(QJWebView.this);

        @Override
        public void onReceive(Context context, Intent intent) {
            if (webViewRef.get() != null) {
                Logger.debug(LOG_TAG, intent.getAction());
                if ("exitLogin".equals(intent.getAction())) {
                    // Non-forced reload: the page is rebuilt only if the view still shows the URL
                    // last built by loadWithParams, so fresh userId and sessionId values get
                    // appended; otherwise nothing happens.
                    reload(false);
                }
            }
        }
    };

    @SuppressLint("SetJavaScriptEnabled")
    /** Images are blocked only on a mobile network, and only when the user's setting asks for it. */
    private boolean shouldBlockImages() {
        // NetUtil.checkNet must report a connection first, so with no network at all images are
        // not blocked even when the setting is on.
        return NetUtil.checkNet(getContext()) && !NetUtil.isWifi(getContext())
                && sharedPrefs.getBoolean("mobile_network_no_img", false);
    }

    @TargetApi(19)
    private void initWebView(Context context) {
        // isInEditMode is true in the layout editor; there the whole setup, including preferences,
        // the cache, the receiver and both client wrappers, is skipped.
        if (!isInEditMode()) {
            errorPageShown = false;
            resourceInterceptor = ResCache.getInstance(context);
            sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getContext().getApplicationContext());
            // Initial image blocking; loadUrl later blocks all network images during a load and
            // onPageFinished restores this same rule.
            getSettings().setBlockNetworkImage(shouldBlockImages());

            IntentFilter intFilter = new IntentFilter("com.quavavo.o2o.internal.BlockImage");
            intFilter.addAction("exitLogin");
            // Registered with the application-level LocalBroadcastManager; destroy performs the
            // matching unregister.
            LocalBroadcastManager.getInstance(context.getApplicationContext()).registerReceiver(loginReceiver, intFilter);

            getSettings().setJavaScriptEnabled(true);
            getSettings().setDomStorageEnabled(true);
            getSettings().setDatabaseEnabled(true);
            getSettings().setAppCacheEnabled(true);
            // The platform's default user agent is kept and extended with an app tag and the
            // version name.
            getSettings().setUserAgentString(getSettings().getUserAgentString() + ";QUAVAVO APP/" + AppUtil.getVersionName(context));

            this.setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY);
            if (Build.VERSION.SDK_INT >= 19) {
            }

            // super is called here because this class's own setWebViewClient only stores the
            // caller's client; this wrapper is the client the WebView actually uses for the life
            // of the view.
            super.setWebViewClient(new WebViewClient() {
                @Override
                public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                    // Here and in onLoadResource, onReceivedLoginRequest and onScaleChanged the
                    // call is forwarded only when a caller client exists; no default is invoked
                    // otherwise.
                    if (userWebViewClient != null) {
                        userWebViewClient.doUpdateVisitedHistory(view, url, isReload);
                    }
                }

                @Override
                public void onFormResubmission(WebView view, @NonNull Message dontResend, Message resend) {
                    if (userWebViewClient != null) {
                        userWebViewClient.onFormResubmission(view, dontResend, resend);
                    } else {
                        super.onFormResubmission(view, dontResend, resend);
                    }
                }

                @Override
                public void onLoadResource(WebView view, String url) {
                    if (userWebViewClient != null) {
                        userWebViewClient.onLoadResource(view, url);
                    }
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // Undoes the blanket image block set in loadUrl(url, headers), going back to
                    // the network and preference rule, and turns JavaScript on whatever
                    // pref_js_enable_before chose during the load.
                    getSettings().setBlockNetworkImage(shouldBlockImages());
                    getSettings().setJavaScriptEnabled(true);
                    if (userWebViewClient != null) {
                        userWebViewClient.onPageFinished(view, url);
                    }
                    // The page finished, so neither timeout should fire; removeCallbacks drops
                    // every pending posting of each runnable.
                    removeCallbacks(minProgressTimeout);
                    removeCallbacks(loadTimeout);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    // Flags are cleared before the timers are posted so progress from the previous
                    // page cannot satisfy the new checks. Example: a page that reaches 30 within 8
                    // seconds but never 50 is left alone at 8000 ms and replaced by the error page
                    // at 40000 ms unless it finishes first.
                    hasMinProgress = false;
                    hasHalfProgress = false;
                    postDelayed(minProgressTimeout, 8000);
                    postDelayed(loadTimeout, 40000);
                    if (userWebViewClient != null) {
                        userWebViewClient.onPageStarted(view, url, favicon);
                    }
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    Logger.error(LOG_TAG, "ERROR:" + errorCode + "," + description + "," + failingUrl);
                    // The error page replaces the current page before the caller's client is told
                    // about the error.
                    showErrorPage();
                    if (userWebViewClient != null) {
                        userWebViewClient.onReceivedError(view, errorCode, description, failingUrl);
                    }
                }

                @Override
                public void onReceivedHttpAuthRequest(WebView view, @NonNull HttpAuthHandler handler, String host, String realm) {
                    Logger.error(LOG_TAG, "http auth:" + host + "," + realm);
                    if (userWebViewClient != null) {
                        userWebViewClient.onReceivedHttpAuthRequest(view, handler, host, realm);
                    } else {
                        super.onReceivedHttpAuthRequest(view, handler, host, realm);
                    }
                }

                @Override
                @TargetApi(12)
                public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
                    if (userWebViewClient != null) {
                        userWebViewClient.onReceivedLoginRequest(view, realm, account, args);
                    }
                }

                @Override
                public void onReceivedSslError(WebView view, @NonNull SslErrorHandler handler, SslError error) {
                    // Logs the primary error code and certificate; then either the caller's client
                    // decides or the default WebViewClient behavior applies, which cancels the
                    // load.
                    Logger.error(LOG_TAG, "ssl error:" + error.getPrimaryError() + "," + error.getCertificate().toString());
                    if (userWebViewClient != null) {
                        userWebViewClient.onReceivedSslError(view, handler, error);
                    } else {
                        super.onReceivedSslError(view, handler, error);
                    }
                }

                @Override
                public void onScaleChanged(WebView view, float oldScale, float newScale) {
                    if (userWebViewClient != null) {
                        userWebViewClient.onScaleChanged(view, oldScale, newScale);
                    }
                }

                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                    // The cache receives the same extraHeaders used for page loads; null means it
                    // has no answer and the request continues through the default path, which lets
                    // the WebView fetch it from the network.
                    WebResourceResponse response = resourceInterceptor.loadWithCache(view, request, extraHeaders);
                    if (response != null) {
                        return response;
                    } else {
                        return super.shouldInterceptRequest(view, request);
                    }
                }

                @Deprecated
                @Override
                @TargetApi(11)
                public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                    // Plain-URL variant of the interception above, with the same cache-first rule.
                    WebResourceResponse response = resourceInterceptor.loadWithCache(view, url, extraHeaders);
                    if (response != null) {
                        return response;
                    } else {
                        return super.shouldInterceptRequest(view, url);
                    }
                }

                @Override
                public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
                    return userWebViewClient == null ? super.shouldOverrideKeyEvent(view, event) : userWebViewClient.shouldOverrideKeyEvent(view, event);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // With no caller client the default returns false, so the WebView follows the
                    // link itself; such navigations do not pass through loadWithParams and get no
                    // added parameters.
                    return userWebViewClient == null ? super.shouldOverrideUrlLoading(view, url) : userWebViewClient.shouldOverrideUrlLoading(view, url);
                }
            });

            // super for the same reason as the WebViewClient wrapper: setWebChromeClient in this
            // class only stores the caller's client.
            super.setWebChromeClient(new WebChromeClient() {
                @Override
                public Bitmap getDefaultVideoPoster() {
                    return userChromeClient != null ? userChromeClient.getDefaultVideoPoster() : super.getDefaultVideoPoster();
                }

                @Override
                public View getVideoLoadingProgressView() {
                    return userChromeClient != null ? userChromeClient.getVideoLoadingProgressView() : super.getVideoLoadingProgressView();
                }

                @Override
                public void getVisitedHistory(ValueCallback<String[]> callback) {
                    if (userChromeClient != null) {
                        userChromeClient.getVisitedHistory(callback);
                    } else {
                        super.getVisitedHistory(callback);
                    }
                }

                @Override
                public void onCloseWindow(WebView window) {
                    if (userChromeClient != null) {
                        userChromeClient.onCloseWindow(window);
                    } else {
                        super.onCloseWindow(window);
                    }
                }

                @Override
                public boolean onConsoleMessage(@NonNull ConsoleMessage consoleMessage) {
                    Logger.debug(LOG_TAG, consoleMessage.messageLevel() + ":" + consoleMessage.message());
                    // Every console message is logged at debug level before the caller's client or
                    // the default handles it.
                    return userChromeClient == null ? super.onConsoleMessage(consoleMessage) : userChromeClient.onConsoleMessage(consoleMessage);
                }

                @Override
                public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                    return userChromeClient != null ? userChromeClient.onCreateWindow(view, isDialog, isUserGesture, resultMsg) : super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
                }

                @Override
                public void onGeolocationPermissionsHidePrompt() {
                    if (userChromeClient != null) {
                        userChromeClient.onGeolocationPermissionsHidePrompt();
                    } else {
                        super.onGeolocationPermissionsHidePrompt();
                    }
                }

                @Override
                public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                    if (userChromeClient != null) {
                        userChromeClient.onGeolocationPermissionsShowPrompt(origin, callback);
                    } else {
                        super.onGeolocationPermissionsShowPrompt(origin, callback);
                    }
                }

                @Override
                public void onHideCustomView() {
                    if (userChromeClient != null) {
                        userChromeClient.onHideCustomView();
                    } else {
                        super.onHideCustomView();
                    }
                }

                @Override
                public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                    boolean isHandled = false;
                    Logger.debug(LOG_TAG, "JSAlert:" + message);
                    if (userChromeClient != null) {
                        isHandled = userChromeClient.onJsAlert(view, url, message, result);
                    } else {
                        // Without a caller client a native dialog is built so the page's alert
                        // still appears, with the fixed title and button text set below.
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
                        dialogBuilder.setTitle("提示");
                        dialogBuilder.setMessage(message);
                        dialogBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Confirming or cancelling the JsResult releases the page's
                                // script, which waits on the alert until one of them is called.
                                result.confirm();
                            }
                        });
                        dialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                result.cancel();
                            }
                        });
                        dialogBuilder.show();
                        // Returning true tells the WebView the alert was handled here, so it shows
                        // none of its own.
                        isHandled = true;
                    }
                    return isHandled;
                }

                @Override
                public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
                    return userChromeClient != null ? userChromeClient.onJsBeforeUnload(view, url, message, result) : super.onJsBeforeUnload(view, url, message, result);
                }

                @Override
                public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                    Logger.debug(LOG_TAG, "JSConfirm:" + message);
                    return userChromeClient != null ? userChromeClient.onJsConfirm(view, url, message, result) : super.onJsConfirm(view, url, message, result);
                }

                @Override
                public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                    Logger.debug(LOG_TAG, "JSPrompt:" + message);
                    return userChromeClient != null ? userChromeClient.onJsPrompt(view, url, message, defaultValue, result) : super.onJsPrompt(view, url, message, defaultValue, result);
                }

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // Both flags are recomputed from this single value rather than latched, so
                    // they describe the latest progress. Example: newProgress 30 sets
                    // hasMinProgress true and hasHalfProgress false; newProgress 60 sets both
                    // true.
                    hasMinProgress = false;
                    hasHalfProgress = false;
                    if (newProgress >= 10) {
                        hasMinProgress = true;
                    }
                    if (newProgress >= 50) {
                        hasHalfProgress = true;
                    }
                    if (userChromeClient != null) {
                        userChromeClient.onProgressChanged(view, newProgress);
                    } else {
                        super.onProgressChanged(view, newProgress);
                    }
                }

                @Override
                public void onReceivedIcon(WebView view, Bitmap icon) {
                    if (userChromeClient != null) {
                        userChromeClient.onReceivedIcon(view, icon);
                    } else {
                        super.onReceivedIcon(view, icon);
                    }
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    if (userChromeClient != null) {
                        userChromeClient.onReceivedTitle(view, title);
                    } else {
                        super.onReceivedTitle(view, title);
                    }
                }

                @Override
                public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
                    if (userChromeClient != null) {
                        userChromeClient.onReceivedTouchIconUrl(view, url, precomposed);
                    } else {
                        super.onReceivedTouchIconUrl(view, url, precomposed);
                    }
                }

                @Override
                public void onRequestFocus(WebView view) {
                    if (userChromeClient != null) {
                        userChromeClient.onRequestFocus(view);
                    } else {
                        super.onRequestFocus(view);
                    }
                }

                @Override
                public void onShowCustomView(View view, CustomViewCallback callback) {
                    if (userChromeClient != null) {
                        userChromeClient.onShowCustomView(view, callback);
                    } else {
                        super.onShowCustomView(view, callback);
                    }
                }
            });
        }
    }

    /**
     * Shows the bundled error page and arms the tap-to-retry listener. loadRawUrl goes straight to
     * WebView.loadUrl(String), so the asset URL gets no query parameters, and loadContext is left
     * untouched so a later reload(true) returns to the page that failed.
     */
    private void showErrorPage() {
        stopLoading();
        loadRawUrl("file:///android_asset/quavavo/error-page/error.html");
        errorPageShown = true;
        setOnTouchListener(errorPageTouchListener);
    }

    /**
     * Rebuilds the last page from loadContext through loadWithParams, which refreshes every
     * appended value including the timestamp. force true always rebuilds; force false only when
     * the current URL equals the last full URL, so if the user has navigated elsewhere nothing is
     * reloaded.
     */
    private void reload(boolean force) {
        String curUrl = getUrl();
        if (loadContext != null) {
            if (force) {
                loadWithParams(loadContext.baseUrl, loadContext.dataManager, loadContext.paramNames, loadContext.paramValues);
            } else {
                if (loadContext.fullUrl != null && loadContext.fullUrl.equals(curUrl)) {
                    loadWithParams(loadContext.baseUrl, loadContext.dataManager, loadContext.paramNames, loadContext.paramValues);
                }
            }
        } else {
            Logger.error(LOG_TAG, "mLoadContext is null");
        }
    }

    /**
     * Installed only by showErrorPage. It returns true for every event, so while it is set all
     * touches are consumed and none reach the page.
     */
    private OnTouchListener errorPageTouchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP: {
                    if (errorPageShown) {
                        // Only ACTION_UP counts, so a single tap retries once; the listener then
                        // removes itself so later touches reach the reloaded page.
                        reload(true);
                        setOnTouchListener(null);
                        errorPageShown = false;
                    }
                }
                break;
            }
            return true;
        }
    };

    /**
     * Each constructor calls initWebView after the super constructor, so getContext() and
     * getSettings() are ready when setup runs.
     */
    public QJWebView(Context context) {
        super(context);
        initWebView(context);
    }

    public QJWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView(context);
    }

    public QJWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWebView(context);
    }

    /**
     * Percent-encodes a query value as UTF-8; null or empty input becomes an empty string, and an
     * encoding failure is logged and also yields an empty string. Example: "a b&1" becomes
     * "a+b%261".
     */
    private String urlEncode(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        } else {
            try {
                return URLEncoder.encode(value, "utf-8");
            } catch (UnsupportedEncodingException e) {
                Logger.error(LOG_TAG, e.getMessage(), e);
            }
        }

        return "";
    }

    /**
     * Bypasses this class's loadUrl overrides, so the URL is loaded exactly as given; used for
     * javascript: URLs and the error page.
     */
    protected void loadRawUrl(String url) {
        super.loadUrl(url);
    }

    /**
     * Builds the full page URL: strips known and caller-named parameters from baseUrl, appends
     * fresh app, device, user, session and city values, then the caller's parameters and a
     * timestamp, records the result in loadContext and loads it. baseUrl and dataManager must be
     * non-null because both are dereferenced.
     */
    public void loadWithParams(String baseUrl, DataManager dataManager, String[] paramNames, Object[] paramValues) {
        // strip the parameters from the url that are appended again below
        StringBuilder sBuf = new StringBuilder("(appId|appVersion|app_channel|devicePlatform|deviceId|deviceIMEI" +
                "|userId|sessionId|cityCode|cityName|timestamp");
        // Each caller-supplied name is added as another alternative, so an earlier value for it is
        // stripped too; names go into the pattern as written.
        if (paramNames != null && paramNames.length > 0) {
            for (String name : paramNames) {
                sBuf.append("|");
                sBuf.append(name);
            }
        }
        sBuf.append(")=.[^&]*&?");
        Logger.debug(LOG_TAG, "BASE URL0:" + sBuf.toString());
        Logger.debug(LOG_TAG, "BASE URL1:" + baseUrl);
        baseUrl = baseUrl.replaceAll(sBuf.toString(), "");
        Logger.debug(LOG_TAG, "BASE URL2:" + baseUrl);
        sBuf = new StringBuilder(baseUrl);
        if (baseUrl.contains("?")) {
            if (!baseUrl.endsWith("?")) {
                sBuf.append("&");
            }
        } else {
            sBuf.append("?");
        }
        sBuf.append("appId=");
        // appId and appVersion are fixed values written here, not read from the build.
        sBuf.append(urlEncode(String.valueOf(800)));
        sBuf.append("&appVersion=");
        sBuf.append(urlEncode("2.5.2"));
        sBuf.append("&app_channel=");
        sBuf.append(urlEncode(AppUtil.getAppChannel(getContext())));
        sBuf.append("&devicePlatform=");
        sBuf.append(urlEncode("Android/" + Build.VERSION.SDK_INT));
        sBuf.append("&deviceId=");
        // deviceId, userId, cityCode and cityName come from DataManager; a missing value encodes
        // to an empty string through urlEncode.
        sBuf.append(urlEncode(dataManager.getDeviceId()));
        sBuf.append("&deviceIMEI=");
        sBuf.append(urlEncode(com.quavavo.o2o.common.util.AppUtil.getIMEI(getContext())));
        sBuf.append("&userId=");
        sBuf.append(urlEncode(dataManager.readTempData("id")));
        sBuf.append("&sessionId=");
        sBuf.append(urlEncode(QOPENService.getSessionId()));
        sBuf.append("&cityCode=");
        sBuf.append(urlEncode(dataManager.readTempData("CITYCODE")));
        sBuf.append("&cityName=");
        sBuf.append(urlEncode(dataManager.readCityName()));

        if (paramNames != null) {
            // Values pair with names by index, and a missing or null value gives an empty string.
            // Example: names {"orderId","page"} with values {42} append "&orderId=42&page=".
            for (int i = 0; i < paramNames.length; i++) {
                String v = "";
                if (paramValues != null && paramValues.length > i) {
                    v=paramValues[i] == null ? "" : String.valueOf(paramValues[i]);
                }
                sBuf.append("&");
                sBuf.append(urlEncode(paramNames[i]));
                sBuf.append("=");
                sBuf.append(urlEncode(v));
            }
        }

        // SystemClock.currentThreadTimeMillis returns the calling thread's running time in
        // milliseconds. Because timestamp is one of the stripped names, the next build replaces it
        // rather than adding a second one.
        sBuf.append("&timestamp=").append(SystemClock.currentThreadTimeMillis());

        // The stored baseUrl is the stripped one, so a reload from it starts without the old
        // parameters.
        loadContext = new LoadContext(baseUrl, dataManager, paramNames, paramValues);
        loadContext.fullUrl = sBuf.toString();
        Logger.debug(LOG_TAG, "BASE URL3:" + loadContext.fullUrl);

        String url = loadContext.fullUrl;
        // Either branch passes the built URL with an empty header map; the loadUrl(url, headers)
        // override is where extraHeaders get merged in.
        if(!(this instanceof WebView))
            this.loadUrl(url, new HashMap<String, String>());
        else
            WebviewInstrumentation.loadUrl((WebView)this,  url, new HashMap<String, String>());
    }

    @Override
    public void destroy() {
        // Undoes the registration from initWebView so the application-level broadcast manager
        // stops holding the receiver, before the WebView itself is torn down.
        LocalBroadcastManager.getInstance(getContext().getApplicationContext()).unregisterReceiver(loginReceiver);
        super.destroy();
    }

    @Override
    public void loadUrl(String url) {
        // javascript: URLs run script in the current page, so no query parameters are appended to
        // them.
        if (url != null && url.startsWith("javascript:")) {
            loadRawUrl(url);
            return;
        }
        // Every other URL is treated as an app page and goes through loadWithParams with the
        // shared DataManager and no extra parameters; a null url reaches baseUrl.replaceAll there
        // and throws a NullPointerException.
        DataManager dataManager = DataManager.getInstance(getContext());
        loadWithParams(url, dataManager, null, null);
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        Logger.debug(LOG_TAG, url + "");
        // Any load in progress is stopped before the new one begins.
        stopLoading();
        if (additionalHttpHeaders == null) {
            additionalHttpHeaders = new HashMap<String, String>();
        }

        // Merged after the caller's headers, so extraHeaders win on a duplicate key; a non-null
        // caller map is modified in place.
        additionalHttpHeaders.putAll(extraHeaders);

        // All network images are blocked during the load and JavaScript follows
        // pref_js_enable_before (default true); onPageFinished then restores the image rule and
        // turns JavaScript on.
        getSettings().setBlockNetworkImage(true);
        getSettings().setJavaScriptEnabled(sharedPrefs.getBoolean("pref_js_enable_before", true));

        super.loadUrl(url, additionalHttpHeaders);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the load and cancels both timers so neither calls showErrorPage on a view that is
        // no longer attached.
        stopLoading();
        removeCallbacks(minProgressTimeout);
        removeCallbacks(loadTimeout);
        super.onDetachedFromWindow();
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        // Only stored; the wrapper installed in initWebView forwards to it, and passing null
        // brings back the default handling in each wrapped callback.
        this.userChromeClient = client;
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        // Only stored; the WebViewClient wrapper from initWebView keeps its timeout, error and
        // cache work and forwards to this client, with null bringing back the defaults.
        this.userWebViewClient = client;
    }

}
