/*
 * Hosts app web pages in a WebView that routes every non-script load through loadUrl, which
 * substitutes the city tag and attaches app request headers. Wrapped page and chrome clients block
 * images while a page loads, serve resources from ResCache or canonicalize their URLs, and turn
 * failures of the current page into the bundled error page. Callbacks from the injected injectCore
 * bridge and all script calls are queued as numbered messages on a main-looper Handler, and
 * handleMessage is the one place that runs JavaScript, resizes the view, posts results and shows
 * errors. A static weakly-held registry lets destroyAll tear down every live instance, and the
 * isDestroy flag makes teardown run once and drops messages that arrive afterwards.
 */
package com.quavavo.o2o.ui.common.webview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.xiaoneng.uiapi.Ntalker;

import com.baidu.mobstat.StatService;
import com.selsavex.blossom.ios_dialog.AlertDialog;
import com.quavavo.o2o.R;
import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.common.OttoBus;
import com.quavavo.o2o.common.QOPENService;
import com.quavavo.o2o.common.Toaster;
import com.quavavo.o2o.common.UrlProvider;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.common.util.DateUtil;
import com.quavavo.o2o.common.util.DipUtil;
import com.quavavo.o2o.optional.Laboratory;
import com.quavavo.o2o.ui.common.cache.ResCache;
import com.quavavo.o2o.ui.common.webview.api.DeviceInfo;
import com.quavavo.o2o.ui.common.webview.api.NativeApi;
import com.quavavo.o2o.util.AppUtil;
import com.quavavo.o2o.util.DownloadUtil;
import com.quavavo.o2o.util.Screen;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implements Handler.Callback so that this view itself handles the messages it posts to its own
 * handler, and MenuItem.OnMenuItemClickListener for the image-save item it adds to the context
 * menu.
 */
public class QJWebView extends WebView implements Handler.Callback, MenuItem.OnMenuItemClickListener {
    /**
     * Registry of live views keyed by hashCode; entries are added in init, removed in destroy and
     * cleared in destroyAll, and are weak so that the registry alone does not keep a view alive.
     */
    private static SparseArray<WeakReference<QJWebView>> wrs4WebView = new SparseArray<>();
    /**
     * Set once by innerDestroy; handleMessage checks it so that messages already in flight are
     * ignored after teardown, and innerDestroy checks it so that teardown is not repeated.
     */
    private AtomicBoolean isDestroy = new AtomicBoolean(false);
    /**
     * Tracks whether the DOM helper script has been injected into the current page: cleared in
     * onPageStarted and set at the first nonzero progress.
     */
    private AtomicBoolean jsAttached = new AtomicBoolean(false);
    /**
     * Bound to the main looper because JavascriptInterface methods are called on a background
     * thread, so their work must be moved to the UI thread before it touches the view.
     */
    private Handler handler = new Handler(Looper.getMainLooper(), this);
    private DataManager dataManager;
    /**
     * Last failure of the current page; set by messages 6 and 7, cleared when a new page starts,
     * and its url becomes the target parameter of the error page.
     */
    private WebError lastError;
    private OnScrollListener onScrollListener;
    private ResCache resCache;
    /**
     * Registered for the local "exitLogin" broadcast in init and unregistered in innerDestroy; it
     * reloads the page whenever that broadcast arrives.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver(  ) {
        WeakReference<QJWebView> webViewRef = new WeakReference<QJWebView>( QJWebView.this );

        @Override
        public void onReceive(Context context, Intent intent) {
            QJWebView webView = webViewRef.get();
            if (webView != null) {
                Log.d( "QJWV" , intent.getAction() );
                if (TextUtils.equals( "exitLogin" , intent.getAction() )) {
                    refresh();
                }
            }
        }
    };
    /**
     * Installed by loadErrorPage: the first finger lift removes this listener and reloads.
     * Returning true consumes every touch while it is installed, so the error page cannot be
     * scrolled or clicked.
     */
    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v , MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    setOnTouchListener( null );
                    refresh();
                    break;
                case MotionEvent.ACTION_DOWN:
                    break;
            }
            return true;
        }
    };
    /**
     * Runs this view's own steps and then calls through to super, which hands the event to the
     * client stored by setWebViewClient.
     */
    private final QJWebViewClient clientWrapper = new QJWebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view , String url) {
            Log.d( "QW" , "" + url );
            // Navigation resets the height to MATCH_PARENT, undoing any fixed height set by a
            // measure message or by loadErrorPage.
            ViewGroup.LayoutParams params = getLayoutParams();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            setLayoutParams( params );
            return super.shouldOverrideUrlLoading( view , url );
        }

        @Override
        public void onPageStarted(WebView view , String url , Bitmap favicon) {
            // Each new page needs the helper script injected again, and images stay blocked until
            // the DOM-ready message or the finish callback unblocks them.
            jsAttached.set( false );
            getSettings().setBlockNetworkImage( true );
            lastError = null;
            super.onPageStarted( view , url , favicon );
        }

        @Override
        public void onPageFinished(WebView view , String url) {
            getSettings().setBlockNetworkImage( false );
            super.onPageFinished( view , url );
        }

        @Override
        public void onReceivedError(WebView view , int errorCode , String description , String failingUrl) {
            Log.e( "QJWV" , "ERROR:" + errorCode + "," + description + "," + failingUrl );
            // Only a failure of the URL now shown brings up the error page; failures of
            // subresources are only logged.
            if (isMainPage( failingUrl , view )) {
                handler.sendMessage( handler.obtainMessage( 6 , new WebError( errorCode , description , failingUrl ) ) );
            }
            super.onReceivedError( view , errorCode , description , failingUrl );
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onReceivedHttpError(WebView view , WebResourceRequest request , WebResourceResponse errorResponse) {
            Log.e( "QJWV" ,
                   "ERROR:" + request.isForMainFrame() + "," + errorResponse.getStatusCode() + "," + errorResponse.getReasonPhrase()
                           + "," + request.getUrl() );
            // Needs all three: a main-frame request, the URL now shown, and GET, so a failed POST,
            // for example, leaves the page in place.
            if (request.isForMainFrame() && isMainPage( request.getUrl().toString() , view ) && "GET".equals( request.getMethod() )) {
                handler.sendMessage( handler.obtainMessage( 7 ,
                                                            new WebError( errorResponse.getStatusCode() , errorResponse.getReasonPhrase() , request
                                                                    .getUrl().toString() ) ) );
            }
            super.onReceivedHttpError( view , request , errorResponse );
        }

        @Override
        public void onReceivedSslError(WebView view , SslErrorHandler handler , SslError error) {
            Log.e( "QJWV" , "ssl error:" + error.getPrimaryError() + "," + error.getCertificate().toString() );
            // Every SSL error cancels the load; the handler is never told to proceed.
            handler.cancel();
        }

        @Override
        @Deprecated
        public WebResourceResponse shouldInterceptRequest(WebView view , String url) {
            // Serves from ResCache first; on a miss the request is passed on with its URL replaced
            // by UrlProvider.canonicalUrl.
            WebResourceResponse resourceResponse = resCache.loadWithCache( view , url , null );
            if (null == resourceResponse) {
                resourceResponse = super.shouldInterceptRequest( view , UrlProvider.canonicalUrl( url ) );
            }
            return resourceResponse;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view , WebResourceRequest request) {
            // Same cache-first path for the request-object form, where translateWebRequest
            // rewrites the URL of GET requests only.
            WebResourceResponse resourceResponse = resCache.loadWithCache( view , request , null );
            if (null == resourceResponse) {
                resourceResponse = super.shouldInterceptRequest( view , translateWebRequest( request ) );
            }
            return resourceResponse;
        }
    };
    /**
     * Adds native dialogs, title trimming and helper-script injection, then calls super, which
     * passes the event on to the client stored by setWebChromeClient.
     */
    private final QJWebChromeClient chromeClientWrapper = new QJWebChromeClient() {

        @Override
        public void onProgressChanged(WebView view , int newProgress) {
            // The first progress above zero for each page queues the DOM helper script, which
            // reports back through injectCore; the flag keeps later progress steps from injecting
            // it again.
            if (newProgress > 0 && !jsAttached.get()) {
                invokeJs( LocalResourceProvider.getDomHelpJs() );
                jsAttached.set( true );
            }
            super.onProgressChanged( view , newProgress );
        }

        @Override
        public void onReceivedTitle(WebView view , String title) {
            // An empty title, or the fixed not-found title, becomes empty. A title with an
            // underscore after its first character is cut at the first underscore, so "Shop_Home"
            // becomes "Shop"; "_Home" has indexOf 0 and is passed whole.
            if (TextUtils.isEmpty( title ) || "找不到网页".equals( title )) {
                title = "";
            }
            if (title.indexOf( "_" ) > 0) {
                super.onReceivedTitle( view , title.split( "_" )[0] );
            } else {
                super.onReceivedTitle( view , title );
            }
        }

        @Override
        public boolean onJsAlert(WebView view , String url , String message , android.webkit.JsResult result) {
            // Shows the native dialog only when the delegated client does not handle the alert;
            // returning true in every case keeps WebView from showing its own dialog.
            if (!super.onJsAlert( view , url , message , result )) {
                showAlertDialog( message , result );
            }
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view , String url , String message , android.webkit.JsResult result) {
            // Same pattern as onJsAlert, with a dialog that has both confirm and cancel buttons.
            if (!super.onJsConfirm( view , url , message , result )) {
                showConfirmDialog( view , url , message , result );
            }
            return true;
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            Log.d( "QJWV" , consoleMessage.messageLevel() + ":" + consoleMessage.message() );
            return super.onConsoleMessage( consoleMessage );
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin , GeolocationPermissions.Callback callback) {
            String originHost = Uri.parse( origin ).getHost();
            // Origins whose host ends with the fixed suffix are granted location without a prompt
            // and without remembering the grant (third argument false); all other origins go to
            // the delegated client.
            if (originHost != null && originHost.endsWith( ".homeshop.example" )) {
                callback.invoke( origin , true , false );
            } else {
                super.onGeolocationPermissionsShowPrompt( origin , callback );
            }
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onPermissionRequest(PermissionRequest request) {
            super.onPermissionRequest( request );
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onPermissionRequestCanceled(PermissionRequest request) {
            super.onPermissionRequestCanceled( request );
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            super.onGeolocationPermissionsHidePrompt();
        }
    };

    /**
     * Every constructor ends in init, so each instance is registered, configured and bridged in
     * the same way.
     */
    public QJWebView(Context context) {
        super( context );
        init( context );
    }

    public QJWebView(Context context , AttributeSet attrs) {
        super( context , attrs );
        init( context );
    }

    public QJWebView(Context context , AttributeSet attrs , int defStyle) {
        super( context , attrs , defStyle );
        init( context );
    }

    @Override
    public boolean handleMessage(Message message) {
        // Once destroyed, every message is consumed without doing anything, because the WebView
        // underneath may no longer be used.
        if (isDestroy.get()) {
            Log.w( "QJWV" , "web view destroyed" );
            return true;
        }
        switch (message.what) {
            // Message 1 comes from domReady: images are unblocked and the delegated client gets
            // its DOM-loaded callback.
            case 1: { //js ready
                getSettings().setBlockNetworkImage( false );
                clientWrapper.onDomContentLoaded( QJWebView.this , this.getUrl() );
            }
            break;
            case 2: { //js error
                // Message 2 carries the error text that the page passed to domError.
                clientWrapper.onDomError( QJWebView.this , this.getUrl() , (String) message.obj );
            }
            break;
            case 3: {
                try {
                    // arg2 holds the height reported by onJsMeasure; it is raised to at least the
                    // suggested minimum height and then turned into pixels. For example, a
                    // reported 40 with a minimum of 100 is set as 100 before conversion. Any
                    // exception here is printed and ignored.
                    int heightNew = message.arg2;
                    int superMinHeight = getSuggestedMinimumHeight();
                    if (heightNew < superMinHeight) {
                        heightNew = superMinHeight;
                    }
                    ViewGroup.LayoutParams params = getLayoutParams();
                    params.height = DipUtil.dipToPixels( getContext() , heightNew );
                    setLayoutParams( params );
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            case 4: { //js finish
                // Message 4 comes from onJsFinish and forwards a page-finished callback to the
                // delegated client, separate from the WebView's own finish event.
                clientWrapper.onPageFinished( QJWebView.this , this.getUrl() );
            }
            break;
            case 5: { //js result
                // Message 5 posts the JsrEvent to the Otto bus, so results asked for with isEmpty
                // reach subscribers only asynchronously.
                OttoBus.getBus().post( message.obj );
            }
            break;
            case 6: { //web error
                // Messages 6 and 7 (network error and HTTP error) are handled the same way: store
                // the failure, then show the error page.
                lastError = (WebError) message.obj;
                loadErrorPage();
            }
            break;
            case 7: { //web error
                lastError = (WebError) message.obj;
                loadErrorPage();
            }
            break;
            case 8: { //命令执行
                String js = (String) message.obj;
                // Message 8 runs queued script with evaluateJavascript on API 19 and later, and
                // falls back to a javascript: URL when that throws or on older versions. The
                // javascript: prefix makes loadUrl skip header handling.
                if (Build.VERSION.SDK_INT >= 19) {
                    try {
                        evaluateJavascript( js , null );
                    } catch (final Throwable e) {
                        Log.e( "QJWV" , e.getMessage() , e );
                        loadUrl( "javascript:" + js );
                    }
                } else {
                    loadUrl( "javascript:" + js );
                }
            }
            break;
        }
        return false;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if ("保存到手机".equals( item.getTitle() )) {
            // The menu item is matched by the title added in onCreateContextMenu. The file name
            // carries a timestamp down to milliseconds so that repeated saves do not overwrite
            // each other, and if the Pictures directory cannot be created the click is reported as
            // not handled.
            final File disk = new File( Environment.getExternalStoragePublicDirectory( Environment.DIRECTORY_PICTURES ) , "quavavo_saved_" + DateUtil.format( System.currentTimeMillis() , "yyyyMMddHHmmssSSS" ) + ".jpg" );
            if (!disk.getParentFile().exists()) {
                if (!disk.getParentFile().mkdirs()) {
                    return false;
                }
            }
            // For an IMAGE_TYPE hit, getExtra holds the image URL, which is downloaded into the
            // file.
            HitTestResult result = getHitTestResult();
            new DownloadUtil().download2Disk( result.getExtra() , disk , new DownloadUtil.OnDownloadListener() {
                @Override
                public void onExecute(boolean result) {
                    if (result) {
                        // Scanning the new file makes it visible to gallery apps right away.
                        MediaScannerConnection.scanFile( getContext() , new String[] { disk.getAbsolutePath() }
                                , new String[] { "*/*" } , null );
                        Toaster.show( "图片已保存至:" + disk.getPath() , true );
                    } else {
                        Toaster.show( "图片保存失败" );
                    }
                }

                @Override
                public void onError(int code , String message) {
                    Log.e( "QJWV" , message + "" );
                    Toaster.show( message + "(" + code + ")" );
                }
            } );
            return true;
        }
        return false;
    }

    /**
     * Asks the page for its body width and scroll height; the answer comes back through
     * onJsMeasure as message 3, which resizes the view.
     */
    public void requestJSMeasure() {
        invokeJs( "try{window.injectCore.onJsMeasure(document.body.offsetWidth,document.body.scrollHeight);}catch(e){console.log(e);}" );
    }

    ////JAVA SCRIPT INJECT BEGIN
    class InjectedCore {
        @JavascriptInterface
        public void domError(String msg) {
            Log.d( "QJWV" , "document error" );
            handler.sendMessage( handler.obtainMessage( 2 , msg ) );
        }

        @JavascriptInterface
        public void domReady() {
            Log.d( "QJWV" , "document content loaded" );
            handler.sendEmptyMessage( 1 );
        }

        @JavascriptInterface
        public void onJsMeasure(int width , int height) {
            Log.d( "QJWV" , "js measure:" + width + "," + height );
            // Width goes in arg1 and height in arg2; handleMessage reads only arg2.
            handler.sendMessage( handler.obtainMessage( 3 , width , height ) );
        }

        @JavascriptInterface
        public void onJsFinish() {
            Log.d( "QJWV" , "js finish:" );
            handler.sendEmptyMessage( 4 );
        }

        @JavascriptInterface
        public void onJsResult(String key , String object) {
            Log.d( "QJWV" , "js result:" + key + "=" + object );
            handler.sendMessage( handler.obtainMessage( 5 , new JsrEvent( key , object ) ) );
        }
    }

    public void isEmpty(String key) {
        // Asks the page for the length of its body HTML; the value comes back under the given key
        // through onJsResult and the bus, not as a return value.
        String js = "try{window.injectCore.onJsResult(\"" + key + "\",document.body.innerHTML.length);}catch(e){console.log(e);}";
        invokeJs( js );
    }

    public void invokeJs(String js) {
        // Empty scripts are dropped; everything else is queued so that scripts run on the main
        // thread in the order they were requested.
        if (!TextUtils.isEmpty( js )) {
            handler.sendMessage( handler.obtainMessage( 8 , js ) );
        }
    }
    ////JAVA SCRIPT INJECT END

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    public void onResume() {
        // After resuming the WebView, the page hooks app_resume and show_cart are called, each
        // wrapped in try so that a page without them only logs to the console.
        if (Build.VERSION.SDK_INT >= 11) {
            super.onResume();
        }
        String js = "try{app_resume();}catch(e){console.log(e);}";
        QJWebView.this.invokeJs( js );
        QJWebView.this.invokeJs( "try{show_cart();}catch(e){console.log(e);}" );
    }

    @Override
    public void onPause() {
        // Pauses the WebView and then tells the page through its app_pause hook, also wrapped in
        // try.
        if (Build.VERSION.SDK_INT >= 11) {
            super.onPause();
        }
        String js = "try{app_pause();}catch(e){console.log(e);}";
        this.invokeJs( js );
    }

    public static void destroyAll() {
        // Each live view is detached from its parent and destroyed through innerDestroy rather
        // than destroy, so the registry is not changed while it is iterated; it is cleared once
        // the loop ends.
        for (int i = 0; i < wrs4WebView.size(); i++) {
            WeakReference<QJWebView> wr = wrs4WebView.valueAt( i );
            QJWebView webView = wr.get();
            if (null != webView) {
                ViewGroup vp = (ViewGroup) webView.getParent();
                if (null != vp) {
                    vp.removeView( webView );
                }
                webView.innerDestroy();
            }
        }
        wrs4WebView.clear();
    }

    @Override
    protected void onScrollChanged(int l , int t , int oldl , int oldt) {
        super.onScrollChanged( l , t , oldl , oldt );
        if (null != onScrollListener) {
            // Scroll offsets go to the optional listener after the WebView has handled the scroll.
            onScrollListener.onScroll( l , t , oldl , oldt );
        }
    }

    @Override
    protected void onCreateContextMenu(ContextMenu menu) {
        super.onCreateContextMenu( menu );
        HitTestResult result = getHitTestResult();
        // Only image hits get the save item, whose id is this view's id and whose click is handled
        // by onMenuItemClick.
        if (null != result && result.getType() == HitTestResult.IMAGE_TYPE) {
            menu.add( 0 , getId() , 0 , "保存到手机" ).setOnMenuItemClickListener( QJWebView.this );
        }
    }

    @Override
    public void destroy() {
        // Drops this view from the registry before teardown so that destroyAll will not visit it
        // again.
        wrs4WebView.remove( hashCode() );
        innerDestroy();
    }

    private void innerDestroy() {
        // Teardown happens once: pending messages 1 to 8 are removed before the WebView is
        // destroyed, and the logout receiver is unregistered last.
        if (!isDestroy.get()) {
            isDestroy.set( true );
            handler.removeMessages( 1 );
            handler.removeMessages( 2 );
            handler.removeMessages( 3 );
            handler.removeMessages( 4 );
            handler.removeMessages( 5 );
            handler.removeMessages( 6 );
            handler.removeMessages( 7 );
            handler.removeMessages( 8 );
            super.destroy();
            LocalBroadcastManager.getInstance( getContext().getApplicationContext() ).unregisterReceiver( receiver );
        }
    }

    public void refresh() {
        try {
            // An empty current URL means nothing has loaded yet, so there is nothing to reload.
            String curl = getUrl();
            if (TextUtils.isEmpty( curl )) {
                return;
            }
            // On the bundled error page, the failed URL is read back from its target parameter and
            // loaded again; if the parameter is missing, loadUrl gets null and loads about:blank.
            if (curl.startsWith( "file:///android_asset/quavavo/error-page/error.html" )
                    || curl.startsWith( "file:///android_asset/quavavo/error-page/404.html" )) {
                Uri uri = Uri.parse( curl );
                String realUrl = uri.getQueryParameter( "target" );
                loadUrl( realUrl );
            } else {
                // Reloads through the overridden loadUrl, so the city tag is substituted again and
                // fresh headers, including a new TimeStamp, are sent.
                loadUrl( curl );
            }
        } catch (Exception exp) {
            Log.e( "QJWV" , exp.getMessage() , exp );
        }
    }

    public void loadErrorPage() {
        // Grows the view to full screen height, clears the body and stops the failed load before
        // showing the error page. It needs lastError to be set, which messages 6 and 7 do just
        // before calling it.
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = Screen.getInstance().heightPixels;
        setLayoutParams( params );
        loadUrl( "javascript:document.body.innerHTML=\"\"" );
        stopLoading();
        // Calls super.loadUrl directly so that the error page gets neither city substitution nor
        // app headers; the failing URL is encoded into target for refresh to read back.
        super.loadUrl( "file:///android_asset/quavavo/error-page/error.html?target=" + urlEncode( lastError.url ) );
        // From now on a tap on the error page reloads the failed URL.
        setOnTouchListener( onTouchListener );
    }

    @SuppressLint({ "SetJavaScriptEnabled" , "addJavascriptInterface" })
    private void setup() {
        // Turns on JavaScript, storage, caches, file access and geolocation for app pages, and
        // allows mixed content in compatibility mode on Lollipop and later.
        getSettings().setUseWideViewPort( true );
        getSettings().setJavaScriptEnabled( true );
        getSettings().setDomStorageEnabled( true );
        getSettings().setDatabaseEnabled( true );
        getSettings().setAppCacheEnabled( true );
        getSettings().setAllowFileAccess( true );
        getSettings().setGeolocationEnabled( true );
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getSettings().setMixedContentMode( WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE );
        }
        getSettings().setCacheMode( WebSettings.LOAD_DEFAULT );
        // Appends the device id and an app marker to the default user agent so that pages can tell
        // they are running inside the app.
        getSettings().setUserAgentString( getSettings().getUserAgentString() + ";" + dataManager.getPhoneDeviceId() + ";" +
                                                  "QUAVAVO APP/2.8.4" );
        Ntalker.getInstance().setH5WebView( getContext() , this , "" +
                "齐家客服" );
        // Exposes three bridge objects to page script: injectCore, defined in this file, plus
        // Device and JiaApp.
        addJavascriptInterface( new InjectedCore() , "injectCore" );
        addJavascriptInterface( new DeviceInfo( this ) , "Device" );
        addJavascriptInterface( new NativeApi( this ) , "JiaApp" );
        setScrollBarStyle( View.SCROLLBARS_INSIDE_OVERLAY );
        // Remote content debugging is turned on only when the Laboratory setting allows it on API
        // 19 and later.
        if (Build.VERSION.SDK_INT >= 19 && Laboratory.isWebViewDebugEnable( getContext() )) {
            WebView.setWebContentsDebuggingEnabled( true );
        }
    }

    private void init(Context context) {
        // In the layout editor no registry entry, settings, receiver or clients are set up.
        if (isInEditMode()) {
            return;
        }
        // Registers this view before setup so that destroyAll can reach it from the start.
        wrs4WebView.put( hashCode() , new WeakReference<>( this ) );
        dataManager = DataManager.getInstance();
        setup();
        resCache = ResCache.getInstance( context );
        LocalBroadcastManager.getInstance( context.getApplicationContext() ).registerReceiver( receiver , new IntentFilter( "exitLogin" ) );
        // The chrome client is set through super because the overridden setWebChromeClient would
        // store chromeClientWrapper as its own delegate instead of installing it.
        StatService.bindJSInterface(getContext(),this,clientWrapper);
        super.setWebChromeClient( chromeClientWrapper );
    }

    private boolean isMainPage(String url , WebView view) {
        // An exact string match against the URL now shown, so a URL that differs in any way, such
        // as a fragment, does not count as the main page.
        return TextUtils.equals( url , view.getUrl() );
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private WebResourceRequest translateWebRequest(WebResourceRequest request) {
        // GET requests are wrapped so that getUrl returns the canonical form of the URL while
        // every other property is read from the original; requests with other methods are returned
        // unchanged.
        if ("GET".equals( request.getMethod() )) {
            return new WebResourceRequest() {
                private WebResourceRequest innerRequest = request;

                @Override
                public Uri getUrl() {
                    return Uri.parse( UrlProvider
                                              .canonicalUrl( innerRequest.getUrl()
                                                                     .toString() ) );
                }

                @Override
                public boolean isForMainFrame() {
                    return innerRequest.isForMainFrame();
                }

                @TargetApi(Build.VERSION_CODES.N)
                @Override
                public boolean isRedirect() {
                    return innerRequest.isRedirect();
                }

                @Override
                public boolean hasGesture() {
                    return innerRequest.hasGesture();
                }

                @Override
                public String getMethod() {
                    return innerRequest.getMethod();
                }

                @Override
                public Map< String, String > getRequestHeaders() {
                    return innerRequest.getRequestHeaders();
                }
            };
        } else {
            return request;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        try {
            stopLoading();
            super.onDetachedFromWindow();
        } catch (Throwable exp) {
            Log.e( "QJWV" , exp.getMessage() , exp );
        }
    }

    @Override
    public void loadUrl(String url) {
        // A null or empty URL loads about:blank instead of being passed to WebView.
        if (TextUtils.isEmpty( url )) {
            super.loadUrl("about:blank");
            return;
        }
        //检测url协议
        if (url.startsWith( "javascript:" )) {
            // Script URLs skip city substitution and headers, since they run in the current page
            // and are not a navigation.
            super.loadUrl( url );
        } else {
            // Every "@city" is replaced by the URL-encoded city tag, so "/@city/list" with tag
            // "sh" becomes "/sh/list"; an empty tag replaces it with nothing.
            loadUrl( url.replaceAll( "@city" , urlEncode( dataManager.readCityTag() ) ) , null );
        }
    }

    @Override
    public void loadUrl(String url , Map< String, String > additionalHttpHeaders) {
        Log.d( "QJWV" , "" + url );
        // Stops any load in progress, then copies the caller's headers into a new map so the
        // caller's map is left unchanged. The app headers are added last, so they override caller
        // headers that have the same name.
        stopLoading();
        //创建http header
        HashMap< String, String > headers = new HashMap<>();
        if (null != additionalHttpHeaders) {
            headers.putAll( additionalHttpHeaders );
        }
        createHeader( headers );
        super.loadUrl( url , headers );
    }

    private void createHeader(Map< String, String > headers) {
        headers.put( "from-app" , "Y" );
        // Sends app identity, user, session, device and city headers with each page load;
        // sessionId is empty when there is no auth info or its session id is empty.
        headers.put( "userId" , dataManager.getUserId() );
        String sessionId;
        if (QOPENService.getAuthInfo() != null) {
            sessionId = QOPENService.getAuthInfo().sessionId;
        } else {
            sessionId = "";
        }
        if (TextUtils.isEmpty( sessionId )) {
            sessionId = "";
        }
        headers.put( "sessionId" , sessionId );
        headers.put( "appId" , String.valueOf( 310 ) );
        headers.put( "appVersion" , "2.8.4" );
        headers.put( "app_channel" , AppUtil.getAppChannel( getContext() ) );
        headers.put( "devicePlatform" , "Android/" + Build.VERSION.SDK_INT );
        headers.put( "deviceId" , dataManager.getPhoneDeviceId() );
        headers.put( "deviceIMEI" , AppUtil.getDeviceId( getContext() ) );
        headers.put( "cityName" , dataManager.readCityTag() );
        headers.put( "cityCode" , "0" );
        headers.put( "TimeStamp" , System.currentTimeMillis() + "" );
        headers.put( "package" , "com.quavavo.o2o" );
    }

    private String urlEncode(String value) {
        String result;
        // Null or empty input gives an empty string. Otherwise the value is form-encoded as UTF-8,
        // so a space becomes "+".
        if (TextUtils.isEmpty( value )) {
            result = "";
        } else {
            try {
                result = URLEncoder.encode( value , "utf-8" );
            } catch (UnsupportedEncodingException e) {
                Log.e( "QJWV" , e.getMessage() , e );
                result = "";
            }
        }
        return result;
    }

    /**
     * Clients from the statistics library are wrapped in their own QJWebViewClient and installed
     * directly, which replaces clientWrapper as the active client. Any other client is stored as
     * the delegate inside clientWrapper, so this view's hooks keep running.
     */
    @Override
    public void setWebViewClient(WebViewClient client) {
        //兼容百度统计
        if (client.getClass().getName().startsWith("com.baidu.mobstat")) {
            super.setWebViewClient(new QJWebViewClient(client));
        }else {
            clientWrapper.setWebClient(client);
        }
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        // Stores the client as the delegate of chromeClientWrapper instead of replacing it, so
        // dialogs, title trimming and script injection keep working.
        chromeClientWrapper.setChromeClient( client );
    }

    /**
     * The button confirms the JsResult and dismissing cancels it, so the page's alert call returns
     * in both cases.
     */
    private void showAlertDialog(String message , final JsResult result) {
        new AlertDialog( getContext() ).builder().setTitle( "提示" ).setMsg( message )
                .setCancelable( true ).
                setPositiveButton( R.string.confirm , new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        result.confirm();
                    }
                } ).setOnDismissListener( new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                result.cancel();
            }
        } ).show();
    }

    /**
     * Confirm returns true and the cancel button or dismissing returns false to the page's confirm
     * call.
     */
    private void showConfirmDialog(WebView view , String url , String message , final JsResult result) {
        new AlertDialog( getContext() ).builder().setMsg( message )
                .setCancelable( true ).
                setPositiveButton( R.string.confirm , new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        result.confirm();
                    }
                } )
                .setNegativeButton( R.string.cancel , new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        result.cancel();
                    }
                } ).setOnDismissListener( new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                result.cancel();
            }
        } ).show();
    }

    /**
     * Gets the new and old horizontal and vertical scroll offsets from onScrollChanged.
     */
    public interface OnScrollListener {
        void onScroll(int l , int t , int oldl , int oldt);
    }

    /**
     * Records the status or error code, message and failing URL of a main-page failure;
     * loadErrorPage uses only the URL.
     */
    class WebError {

        public final int code;
        public final String msg;
        public final String url;

        WebError(int code , String msg , String url) {
            this.code = code;
            this.msg = msg;
            this.url = url;
        }
    }
}
