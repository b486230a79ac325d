package com.selsavex.zixun.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.bonree.sdk.agent.engine.external.ActivityInfo;
import com.bonree.sdk.agent.engine.external.Instrumented;
import com.bonree.sdk.agent.engine.external.MethodInfo;
import com.bonree.sdk.agent.engine.external.WebViewInstrumentation;
import com.bonree.sdk.agent.engine.external.XMLParseInstrumentation;
import com.selsavex.core.widget.jia.JiaLoadingView;
import com.selsavex.zixun.MyApp;
import com.selsavex.zixun.Tracker;
import com.selsavex.zixun.ScreenUtils2;
import com.selsavex.zixun.LoginSuccessEvent;
import com.selsavex.zixun.EventBus2;
import com.selsavex.zixun.SearchEvent;
import com.selsavex.zixun.ActivityStack;
import com.selsavex.zixun.ColorResolver;
import com.selsavex.zixun.ApiClient;
import com.selsavex.zixun.FloatDataManage;
import com.selsavex.zixun.FinishPageEvent;
import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.PermissionDialogHelper;
import com.selsavex.zixun.ShopFollowHelper;
import com.selsavex.zixun.NavBarHeight;
import com.selsavex.zixun.Logger;
import com.selsavex.zixun.ErrorCallback;
import com.selsavex.zixun.TitleUpdateEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.selsavex.zixun.ThirdPartyUrlHandler;
import com.selsavex.zixun.LiveTipEvent;
import com.selsavex.core.log.AppLogger;
import com.selsavex.zixun.KeyboardUtils2;
import io.reactivex.disposables.CompositeDisposable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import io.reactivex.disposables.Disposable;
import com.selsavex.zixun.StatusBarUtils;
import com.selsavex.zixun.Router;
import com.selsavex.zixun.ToastUtils3;
import com.selsavex.zixun.PermissionRequest;
import com.selsavex.zixun.RefreshEvent4;
import com.selsavex.zixun.PermissionHelper2;
import com.selsavex.zixun.activity.base.HeadActivity;
import com.selsavex.zixun.model.company.CompanyResultEntity;
import com.selsavex.zixun.ui.AttentionCompBtn;
import com.selsavex.zixun.util.PushDialogManager;
import com.selsavex.zixun.widget.AndroidBug5497Workaround;
import com.selsavex.zixun.widget.FileWebChromeClient;
import com.selsavex.zixun.widget.WebVideoFullHolder;
import com.selsavex.zixun.widget.ZXWebView;
import com.selsavex.zixun.widget.jia.JiaNetWorkErrorView;
import com.quavavo.o2o.R;
import com.segment.analytics.ObjectInfo;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class WebActivity extends HeadActivity implements View.OnClickListener, ZXWebView.JSFunctionChecker,
        ZXWebView.LogoutInterface, PermissionHelper2.PermissionCallbacks, PermissionHelper2.PermissionCallbacks2,
        ZXWebView.PushDialogOpenCallBack, ZXWebView.TitlebarUpdateCallBack,
        ZXWebView.TitleBarProvider, ZXWebView.AttentionEnableCallBack {

    public ZXWebView webView;

    public String webUrl;

    public boolean isSteep = false;

    public boolean isDark = false;

    public boolean forceNewWindow = false;

    public boolean canGoBack = true;

    public int headerType;
    // 登录状态变化后是否需要重新加载页面
    public boolean needReload = false;

    public boolean needGoBack;

    public boolean closeButtonEnabled;

    public ShopFollowHelper shopFollowHelper;
    public boolean trackEnabled = FloatDataManage.getInstance().isEnabled();
    public CompositeDisposable disposables;
    public FrameLayout headerContent;
    // The views of the header inflated for headerType; a header layout may lack some of them.
    public View topBarLayout;
    public ImageView backIcon;
    public TextView titleTextView;
    public ImageView shareIcon;
    public ImageView collectIcon;
    public ImageView filterIcon;
    public TextView quizIcon;
    public TextView answerText;
    public TextView rightTextView;
    public View menuLayout;
    public AttentionCompBtn attentionBtn;
    public View statusBarView;
    public RelativeLayout contentLayout;
    public LinearLayout headViewLayout;
    public JiaLoadingView loadingView;
    public LinearLayout backLayout;
    public View lineView;
    public ValueCallback<Uri[]> filePathCallback;
    private Uri cameraOutputUri;
    public JiaNetWorkErrorView errorView;
    public Intent pendingIntent;
    public static boolean mapMode = false;
    public static int shareType = 0;
    public static void startWebActivity(Context context, String url) {
        context.startActivity(newIntent(context, getHeaderTypeByUrl(url), url));
    }

    public static Intent newSteepDarkIntent(Context context, String url) {
        Intent intent = newIntentByUrl(context, url);
        intent.putExtra("is_steep", true);
        intent.putExtra("is_dark", true);
        return intent;
    }

    public static Intent newSteepIntent(Context context, String url) {
        Intent intent = newIntentByUrl(context, url);
        intent.putExtra("is_steep", true);
        return intent;
    }

    public static Intent newIntent(Context context, int headerType, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("header_type", headerType);
        intent.putExtra("web_url", url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static Intent newIntentByUrl(Context context, String url) {
        return newIntent(context, getHeaderTypeByUrl(url), url);
    }

    public static Intent newIntentWithHeaders(Context context, String url, HashMap<String, String> headers, boolean canGoBack, boolean forceNewWindow) {
        Intent intent = newIntentCanGoBack(context, url, canGoBack);
        intent.putExtra("force_new_window", forceNewWindow);
        if (headers != null) {
            intent.putExtra("headers", headers);
        }
        return intent;
    }

    public static Intent newIntentCanGoBack(Context context, String url, boolean canGoBack) {
        Intent intent = newIntent(context, getHeaderTypeByUrl(url), url);
        intent.putExtra("can_go_back", canGoBack);
        return intent;
    }

    /**
     * Maps a URL path to the header layout type. Path segments are checked first in a fixed order:
     * ask, zx, tuku, wangpu. After that come substring checks on the full path, and 1 is the
     * fallback. As a side effect it sets the static shareType and mapMode, which later pages read
     * through openSearch and applyHeaderType.
     */
    public static int getHeaderTypeByUrl(String url) {

        // Uri.parse throws on a null url, so callers must pass a non-null string.
        String path = Uri.parse(url).getPath();

        if (!TextUtils.isEmpty(path)) {
            String splitStr[] = path.split("/");
            if (splitStr.length > 0) {
                List<String> pathList = Arrays.asList(splitStr);
                // Under "ask", a segment starting "lista-" gives 4 (list). Any other page gives 5.
                // For example, "/ask/lista-12/" returns 4 and "/ask/q/5.html" returns 5.
                if (pathList.contains("ask")) {
                    shareType = 2;
                    Pattern pattern = Pattern.compile("^lista-.*");
                    for (String pathStrItem : splitStr) {
                        if (pattern.matcher(pathStrItem).matches()) {
                            return 4;
                        }
                    }
                    return 5;
                } else if (pathList.contains("zx")) {
                    // Under "zx", a "list" path gives 6, with mapMode false on the map view itself
                    // and true on the plain list. A "shop" path gives 13, and anything else gives
                    // 7.
                    if (pathList.contains("list")) {
                        if (pathList.contains("map")) {
                            mapMode = false;
                        } else {
                            mapMode = true;
                        }
                        return 6;
                    }else if (pathList.contains("shop")) {
                        return 13;
                    } else {
                       mapMode = true;
                        return 7;
                    }
                } else if (pathList.contains("tuku")) {
                    shareType = 6;
                    if (pathList.contains("gaoqing")) {
                        return 9;
                    }
                    return 8;
                } else if (pathList.contains("wangpu")) {
                    return 10;
                }
            }
        }

        if (!TextUtils.isEmpty(path)) {
            // The last two tests are reversed containment: the constant must contain the path, so
            // "/" or "/exchange_record" also give 2.
            if ("/zixun/renwu/".equalsIgnoreCase(path) || "/exchange_record/".contains(path) || "/zixun/i/member/information".contains(path)) {
                return 2;
            }
        }

        if (!TextUtils.isEmpty(path)) {
            if (path.contains("/zixun/meitu/")) {
                return 0;
            }
        }

        if (!TextUtils.isEmpty(path)) {
            if (path.contains("/zixun/article/")) {
                return 11;
            }
        }

        if (!TextUtils.isEmpty(path)) {
            if ((path.contains("/zuimei/find-designer/")) || (path.contains("/zuimei/sjs/list/")))  {
                return 12;
            }
        }

        if (!TextUtils.isEmpty(path)) {
            if ((path.contains("page/designer/chat.html")))  {
                return 14;
            }
        }

        return 1;
    }

    private void onShopFollowResult(String shopId, CompanyResultEntity resultEntity) throws Exception {
        if (resultEntity != null) {
            int followType = resultEntity.getResult().getCurrentShopFollow();
            attentionBtn.post(() -> {showAttentionBtnWithType(shopId, followType);});
        }
    }

    @PermissionRequest(122)
    private void openCamera() {
        System.out.println("openCamera");
        try {
            startActivityForResult(pendingIntent, 10);
        } catch (ActivityNotFoundException e) {
            filePathCallback = null;
            ToastUtils3.showError("没有找到文件选择程序");
        }
    }

    private void updateCollectIcon(boolean hasCollect) {
        if (collectIcon == null) {
            return;
        }
        if (collectIcon.getVisibility() == View.GONE) {
            collectIcon.setVisibility(View.VISIBLE);
        }
        if (hasCollect) {
            collectIcon.setImageResource(R.drawable.ic_collected);
        } else {
            collectIcon.setImageResource(R.drawable.ic_collect_web);
        }
    }

    private void setFilterVisible(boolean filterVisible) {
        if (filterIcon == null) {
            return;
        }
        if (filterVisible) {
            filterIcon.setVisibility(View.VISIBLE);
        } else {
            filterIcon.setVisibility(View.GONE);
        }
    }

    private void reloadWebView() {
        webView.reload();
    }

    public boolean pageLoaded = false;
    /**
     * Only error reports change the error view. Before pageLoaded is set it is always hidden, so
     * an early failure shows no error page.
     */
    private void updateNetworkError(ZXWebView webView, int progress, boolean connectionOk, boolean isReceivedError) {
        if (isReceivedError) {
            if (pageLoaded) {
                errorView.setVisibility(connectionOk ? View.VISIBLE : View.GONE);
            } else {
                errorView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Header turns white with dark icons and a visible title once the previous scroll Y passes a
     * third of the screen height. For example, on a 2400 px screen that is past 800 px. Above that
     * threshold the header is transparent with white icons.
     */
    private void updateTopBarStyle(int currentX, int currentY, int oldX, int oldY) {
        int alphaY = ScreenUtils2.getScreenHeight() / 3;

        boolean darkIcon = oldY > alphaY;

        shareIcon.setImageResource(darkIcon ? R.drawable.ic_share : R.drawable.ic_share_white);
        backIcon.setImageResource(darkIcon ? R.drawable.icon_back_black : R.drawable.icon_back_while);

        titleTextView.setVisibility(darkIcon ? View.VISIBLE : View.INVISIBLE);
        headViewLayout.setBackgroundColor(ColorResolver.getColor(getBaseContext(), darkIcon ? R.color.color_white: R.color.transparent));

        setStatusBarMode(darkIcon);
    }

    private void callBackAccept(Object data) {
        // The value is JSON-quoted so quotes or backslashes in data cannot break out of the JS
        // string argument. A null data arrives as the string "null".
        webView.invokeJs("backAccept(" + JSONObject.quote(String.valueOf(data)) + ")");
    }

    /**
     * The page returns true (possibly JSON-quoted) to keep the user here. Any other result,
     * including null, exits through the normal back handling.
     */
    private void handleBackResult(String result) {
        if (result == null || !"true".equals(result.replace("\"", ""))) {
            exitActivity();
        }
    }

    public boolean canShowProgress = true;

    private void showAttentionBtnWithType(String shopId, int type) {
        attentionBtn.setVisibility(View.VISIBLE);
        attentionBtn.bind(shopId, type == 1 ? 1 : 2, true, getPageId(), tracker);
    }

    private void loadCurrentHtmlTitle() {
        updateShareButton(webView.getUrl());
    }

    private Void parseHtmlTitle(String result) {
        // Titles that are URLs, or that match the news host pattern, are not shown. A
        // separator-split title keeps only its first word. For example, "设计-案例_首页" becomes "设计".
        if (result != null && !result.matches("^news.m.homeapp.example/.*$") && !result.contains("http")
                && titleTextView != null) {
            String title = result.replaceAll(",|-|_|\\||，|—|。|[.]", " ").trim();
            if (!TextUtils.isEmpty(title)) {
                int startIndex = title.indexOf(" ");
                if (startIndex > 0) {
                    title = title.substring(0, startIndex);
                }
            }
            if (!title.contains("http")) {
                titleTextView.setText(title);
            }
        }
        return null;
    }

    /**
     * 如果有分享才告诉我要显示
     */
    private void updateShareVisibility(boolean hasShare) {
        if (shareIcon == null) {
            return;
        }
        // headerType 8 reuses shareIcon as the search button, so page share signals must not hide
        // or show it there.
        if (hasShare) {
            if (headerType != 8) {  //搜索不显示
                shareIcon.setVisibility(View.VISIBLE);
            }
        } else {
            if (headerType != 8) {  //搜索不显示
                shareIcon.setVisibility(View.GONE);
            }
        }
    }

    public LinearLayout liveLayout;
    public String shopTitle;

    private void onLiveWatchClick(View view) {
        Router.open(this, shopTitle);
    }

    private void handleRxEvent(Object busEvent) throws Exception {
        if (busEvent != null) {
            dealRxBusEvent(busEvent);
        }
    }

    private void updateLocationText(String elementId, String s) {
        if ("h5_local_city".equals(elementId)) {
            TextView locationText = (TextView) findViewById(R.id.tv_location);
            if (locationText != null) {
                if (TextUtils.isEmpty(s)) {
                    locationText.setVisibility(View.GONE);
                } else {
                    locationText.setVisibility(View.VISIBLE);
                    locationText.setText(s);
                }
            }
        }
    }

    public int shopType;
    public String shopId;
    public BroadcastReceiver loginReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            switch (action) {
                case "com.selsavex.zixiu.user_login": {
                        // A login broadcast sets needReload. An "exit" (logout) broadcast clears
                        // it, so only a login triggers the reload in onResume or on
                        // LoginSuccessEvent.
                        needReload = !intent.getBooleanExtra("exit", false);
                    }
                break;
            }
        }
    };

    @Override
    public void attentionEnable(String btnState, String shopId) {
        // Only the exact state "1" shows the follow button. Logged-out users get the unfollowed
        // state without a network call.
        if (btnState.equals("1")) {
            // Raw map, so type goes in as the Integer 0 beside the String shop id.
            HashMap map = new HashMap<String, String>();
            map.put("shop_id", shopId);
            map.put("type", 0);

            if (UserManager.isLoggedIn()) {

                ApiClient.getInstance().getShopFollowState(map)
                        .subscribe(result -> {onShopFollowResult(shopId, (CompanyResultEntity) result);});
            } else {
                attentionBtn.post(() -> {
                    showAttentionBtn(shopId);
                });
            }
        }
    }

    private void showAttentionBtn(String shopId) {
        attentionBtn.setVisibility(View.VISIBLE);
        attentionBtn.bind(shopId, 2, true, getPageId(), tracker);
    }

    @Override
    public void closeActivity() {
        // Injects the logout script into the current page before history is cleared and the
        // activity finishes.
        webView.invokeJs("elScript=document.createElement(\"script\");" +
                "elScript.src=\"https://static.homeapp.example/js/mobile/app_handle/app_loginout.js\";" +
                "elScript.type=\"text/javascript\";" +
                "document.head.appendChild(elScript);");
        webView.clearHistory();
        finish();
    }

    public final void addShopAttention() {
        ObjectInfo objectInfo = new ObjectInfo();
        objectInfo.putObjectId(shopId);
        tracker.trackEvent("zx_shop_attention_confirm", getPageId(), objectInfo);

        // The request is sent from a new thread. The success toast is posted through handler, and
        // the handler is created on the main thread at field init, so the toast shows there.
        new Thread() {
            @Override
            public void run() {
                ApiClient.getInstance().updateShopFollow(buildShopParams())
                        .subscribe(object -> {
                            handleAttentionResult(object);
                        }, new ErrorCallback() {
                            @Override
                            public void onError(Error error) {

                            }
                        });
            }

            private void handleAttentionResult(Object object) throws Exception {
                if (object != null) {
                    handler.sendEmptyMessage(0);
                }
            }
        }.start();
    }

    public final void cancelShopAttention() {
        ObjectInfo objectInfo = new ObjectInfo();
        objectInfo.putObjectId(shopId);
        tracker.trackEvent("zx_shop_attention_cancel", getPageId(), objectInfo);

        new Thread() {
            @Override
            public void run() {
                ApiClient.getInstance().updateShopFollow(buildShopParams())
                        .subscribe(object -> {
                        }, new ErrorCallback() {
                            @Override
                            public void onError(Error error) {

                            }
                        });
            }
        }.start();
    }

    public boolean collected = false;


    @Override
    public void collectCheck(boolean isCollect) {
        if (UserManager.isLoggedIn()) {
            collected = isCollect;
            headerType = 0;
            runOnUiThread(() -> {
                updateCollectIcon(isCollect);
            });
        }
    }

    public void dealRxBusEvent(Object busEvent) {
        if (busEvent instanceof FinishPageEvent) {
            if (shopFollowHelper != null) {
                shopFollowHelper.dismiss();
            }
            // Any FinishPageEvent dismisses the shop follow helper. Only type 2 also closes the
            // page.
            if (((FinishPageEvent) busEvent).getType() == 2) {
                finish();
            }
        } else if (busEvent instanceof TitleUpdateEvent) {
            TitleUpdateEvent updateEvent = (TitleUpdateEvent) busEvent;
            shopTitle = updateEvent.getTitle();
            if (liveLayout != null) {
                if (TextUtils.isEmpty(shopTitle)) {
                    liveLayout.setVisibility(View.GONE);
                } else {
                    liveLayout.setVisibility(View.VISIBLE);
                }
            }
        } else if (busEvent instanceof LoginSuccessEvent) {
            // Reloads the original URL, not the current one, after login. It only does so when a
            // login broadcast has set needReload and the page was marked loaded.
            if (needReload && pageLoaded) {
                if(webView != null){
                    webView.loadUrl(webUrl);
                }
            }
        } else if (busEvent instanceof RefreshEvent4) {
            RefreshEvent4 event = (RefreshEvent4) busEvent;
            String actionType = event.getAction();
            // The mini-login flows reload webUrl on success whatever needReload holds.
            if (event.isSuccess() && webView != null && (TextUtils.equals(actionType, "mini_login") || TextUtils.equals(actionType, "mini_login_by_phone") || TextUtils.equals(actionType, "mini_login_by_account"))) {
                webView.loadUrl(webUrl);
            }
        }
    }

    @Override
    public void shareCheck(boolean hasShare) {
        runOnUiThread(() -> {
            updateShareVisibility(hasShare);
        });
    }

    public boolean userTouched = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Marks that the next navigation follows a real touch. shouldOverrideUrlLoading reads this
        // and clears it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            userTouched = true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public String getPageId() {
        return webUrl;
    }

    @Override
    public void goBack() {
        onBackPressed();
    }

    @Override
    public void filterCheck(boolean canFilter) {
        runOnUiThread(() -> {
            setFilterVisible(canFilter);
        });
    }

    @Override
    public void setTitleBarText(String barText) {
        if (headerContent != null) {
            View titleView = headerContent.findViewById(R.id.header_title_text);
            if (titleView instanceof TextView) {
                ((TextView) titleView).setText(barText);
            }
        }
    }

    @Override
    public void setTitleBarVisibility(boolean isHide) {

    }

    @Override
    public void updateTitlebarUI(String content, String elementId) {
        runOnUiThread(() -> updateLocationText(elementId, content));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        forbidTrack();
        // ADJUST_RESIZE so the page shrinks above the keyboard, and the keyboard stays hidden on
        // entry.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_web);
        isSteep = getIntent().getBooleanExtra("is_steep", false);
        isDark = getIntent().getBooleanExtra("is_dark", false);
        forceNewWindow = getIntent().getBooleanExtra("force_new_window", false);
        canGoBack = getIntent().getBooleanExtra("can_go_back", true);
        webUrl = getIntent().getStringExtra("web_url");
        // Intents that do not come from the newIntent factories default to header type 2.
        headerType = getIntent().getIntExtra("header_type", 2);
        // initView must run before initData, because initData loads into webView, which initView
        // looks up.
        initView();
        initData();
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    public final void initData() {
        int statusBarHeight = ScreenUtils2.getTopBarHeight(this);
        // An immersive dark page gets navBarHeight (and bottomNavHeight when there is a navigation
        // bar) in dp as query parameters, so the page can pad itself. These are added after any
        // existing query with "&".
        if (isSteep && isDark) {
            AndroidBug5497Workaround.assistActivity(this);
            if (webUrl.contains("?")) {
                webUrl = webUrl + "&navBarHeight=" + ScreenUtils2.px2dp(statusBarHeight);
            } else {
                webUrl = webUrl + "?navBarHeight=" + ScreenUtils2.px2dp(statusBarHeight);
            }

            int navBarHeight = NavBarHeight.getHeight(this);
            if (ScreenUtils2.hasNavigationBar(this) && navBarHeight > 0) {
                webUrl = webUrl + "&bottomNavHeight=" + ScreenUtils2.px2dp(navBarHeight);
            }
        }
        HashMap<String, String> headers =
                (HashMap<String, String>) getIntent().getSerializableExtra("headers");
        if (headers != null) {
            webView.loadUrl(webUrl, headers);
        } else {
            webView.loadUrl(webUrl);
        }
        updateShareButton(webUrl);
        final IntentFilter loginIntentFilter = new IntentFilter();
        loginIntentFilter.addAction("com.selsavex.zixiu.user_login");
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        LocalBroadcastManager.getInstance(getBaseContext()).registerReceiver(loginReceiver, loginIntentFilter);

        tracker.setCurrentUrl(webUrl);
    }

    public final void updateShareButton(String url) {
        // The null check is on collectIcon, yet shareIcon is what gets shown. Only an explicit
        // share=Y query makes share visible. This method never hides it.
        if (collectIcon == null) {
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            if (uri.isHierarchical()) {
                if ("Y".equals(uri.getQueryParameter("share"))) {
                    if (headerType != 8) {
                        shareIcon.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    public void initView() {
        final int version = Build.VERSION.SDK_INT;

        headViewLayout = (LinearLayout) findViewById(R.id.layout_headViewAndStatusView);
        statusBarView = findViewById(R.id.status_bar_view);
        headerContent = (FrameLayout) findViewById(R.id.layout_header_content);

        // Without immersive mode, the status bar placeholder collapses and the header is opaque
        // white with dark status icons. With it, the placeholder takes the real status bar height
        // so content starts below it.
        if (!isSteep) {
            setStatusBarMode(true);
            statusBarView.setVisibility(View.GONE);
            headViewLayout.setBackgroundColor(ColorResolver.getColor(this, R.color.color_white));
        } else {
            // 沉浸式：状态栏占位高度设为状态栏高度
            if (version >= 19) {
                statusBarView.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
                layoutParams.height = ScreenUtils2.getStatusBarHeight(this);
                statusBarView.setLayoutParams(layoutParams);
            }
            StatusBarUtils.setTranslucentStatusBar(this, android.graphics.Color.TRANSPARENT);
        }

        contentLayout = (RelativeLayout) findViewById(R.id.layout_content);

        initTopBar();

        backLayout = (LinearLayout) findViewById(R.id.layout_back);
        findViewById(R.id.iv_back_left).setOnClickListener(this);
        findViewById(R.id.iv_back_right).setOnClickListener(this);
        loadingView = (JiaLoadingView) findViewById(R.id.loading_view);
        webView = (ZXWebView) findViewById(R.id.webView);
        webView.setJSFunctionChecker(this);
        webView.setLogoutInterface(this);
        webView.setPushDialogOpenCallBack(this);
        webView.setAttentionEnableCallBack(this);
        webView.setTitlebarUpdateCallBack(this);
        webView.setTitleBarProvider(this);
        if (version >= 21) {
            // 2 is MIXED_CONTENT_COMPATIBILITY_MODE: http images and media load inside https
            // pages, http scripts do not.
            webView.getSettings().setMixedContentMode(2);
        }
        // Fixed at 100% so system font size does not rescale page layout.
        webView.getSettings().setTextZoom(100);
        webView.setOnLoadingStateListener(new ZXWebView.OnLoadingStateListener() {

            @Override
            public void showProgress() {
                // The spinner is scheduled only once per activity and appears 500 ms later, so
                // fast loads show nothing and later loads never show it again.
                if (canShowProgress) {
                    loadingView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadingView.setVisibility(View.VISIBLE);
                            loadingView.removeCallbacks(this);
                        }
                    }, 500);
                    canShowProgress = false;
                }
            }

            @Override
            public void hideProgress() {
                // Hidden 500 ms after load ends, and only if it had already become visible.
                if (loadingView.getVisibility() == View.VISIBLE) {
                    loadingView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (loadingView != null) {
                                loadingView.setVisibility(View.GONE);
                                loadingView.removeCallbacks(this);
                            }
                        }
                    }, 500);
                }
            }
        });
        ZXWebView view = webView;
        WebViewClient wvc = new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Logger.debug("shouldOverrideUrlLoading >>>" + url);
                    // Payment-app URLs are handled before decoding. A matching scheme is handed to
                    // the system and always consumed; if no app can take it, an install prompt is
                    // shown. Any other URL containing "alipay" goes back to the WebView unchanged.
                    if(!TextUtils.isEmpty(url) && url.contains("alipay")){
                        if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            } catch (Exception e) {
                                new AlertDialog.Builder(WebActivity.this)
                                        .setMessage("未检测到支付宝客户端，请安装后重试。")
                                        .setPositiveButton("立即安装", (dialog1, which) -> onInstallAlipay(dialog1, which))
                                        .setNegativeButton("取消", null).show();
                            }
                            return true;
                        }
                        return false;
                    }

                    try {
                        // Decoding happens before any matching below, so encoded parameters are
                        // compared in plain form. On malformed input the raw URL is kept and only
                        // logged.
                        url = URLDecoder.decode(url, "utf-8");
                        System.out.println(WebActivity.this + " >>> " + url);
                    } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                        String errUrl = "urlDecoderError: " + e.getMessage() + " url:" + url;
                        Logger.error(errUrl);
                    }

                    // Only navigations to a URL other than the one this activity was opened with
                    // are intercepted; reloading webUrl itself falls through to the default
                    // handling at the end.
                    if (!webUrl.equals(url)) {
                        // 根据点击测试结果判断是否由点击链接触发
                        WebView.HitTestResult hitTestResult = view.getHitTestResult();
                        // Anchor, image-anchor and unknown hit types count as a link tap. Any
                        // other type, such as a script redirect with no touch since the last
                        // check, is treated as automatic.
                        boolean byClick = hitTestResult != null
                                && (hitTestResult.getType() == WebView.HitTestResult.UNKNOWN_TYPE
                                || hitTestResult.getType() == WebView.HitTestResult.SRC_ANCHOR_TYPE ||
                                hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE);
                        if (byClick) {
                            pageLoaded = "zixun://zixun_app/sign".equals(url);
                            // If a link-type navigation happens with no ACTION_DOWN seen, the page
                            // navigated by itself, so onResume later steps back past it.
                            needGoBack = !userTouched;
                            MyApp.isWebShowing = needGoBack;
                        } else if (!userTouched) {
                            needGoBack = true;
                            MyApp.isWebShowing = needGoBack;
                        }
                        // Reset on every intercepted navigation, so each one needs a fresh touch
                        // to count as user-driven.
                        userTouched = false;
                        // A "target=self" http link is loaded in this same WebView and back
                        // navigation is switched off from then on, so the back key goes to
                        // nativeBackClick instead of history.
                        if (!TextUtils.isEmpty(url) && url.startsWith("http")
                                && url.contains("target=self")) {
                            canGoBack = false;
                            webView.loadUrl(url);
                        } else {
                            // 拦截相关url

                            if (handleZixunUrl(url)) {
                                return true;
                            }
                            if (ThirdPartyUrlHandler.handle(WebActivity.this, url)) {
                                return true;
                            }
                            if (!TextUtils.isEmpty(url)) {
                                // 微信支付
                                if (url.startsWith("https://wx.tenpay.com/") && !forceNewWindow) {
                                    try {
                                        HashMap<String, String> headers = new HashMap<>();
                                        String redirectUrl = Uri.parse(url).getQueryParameter("redirect_url");
                                        headers.put("Referer", URLDecoder.decode(redirectUrl, "utf-8"));
                                        startActivity(newIntentWithHeaders(getBaseContext(), url, headers, false, true));
                                        // The current page is reloaded because the payment flow
                                        // continues in the new window.
                                        view.reload();
                                        return true;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else if (url.startsWith("weixin://")) {
                                    try {
                                        Intent intent = Intent.parseUri(url.toString(),
                                                Intent.URI_INTENT_SCHEME);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                        intent.setComponent(null);
                                        intent.setSelector(null);
                                        startActivity(intent);
                                        return true;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // Once forceNewWindow is set, every later navigation stays inside the
                            // WebView with no app-level routing.
                            if (forceNewWindow) {
                                return false;
                            }
                            // Hosts outside m.homeapp.example (other than the zxtt open/alert
                            // schemes) load in-place. forceNewWindow is switched on so the rest of
                            // this page's navigations also stay inside the WebView. The bytedance
                            // dispatch scheme is excluded from that switch.
                            if ((TextUtils.isEmpty(url) || !url.contains("m.homeapp.example"))
                                    && !url.contains("zxtt://open") && !url.contains("zxtt://alert")) {
                                // The back/forward bar appears only for the loan partner page, and
                                // only after applyHeaderType has turned on the close button for
                                // it.
                                if (!TextUtils.isEmpty(webUrl)
                                        && webUrl.contains("h5.loanpartner.example")
                                        && closeButtonEnabled) {
                                    backLayout.setVisibility(View.VISIBLE);
                                }
                                if (!TextUtils.isEmpty(url)
                                        && !url.contains("bytedance://dispatch_message")) {
                                    forceNewWindow = true;
                                }
                                return false;
                            }
                            // Below API 26 a kujiale URL carries JSON after "params=". The offset
                            // i + 6 + 1 skips "params" (6 chars) plus "=". For example,
                            // "...params={\"url\":\"u\"}" yields {"url":"u"}, and "u" is opened in
                            // X5WebActivity.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                                    && url.contains("kujiale")) {
                                try {
                                    int i = url.indexOf("params");
                                    String newJson = url.substring(i + 6 + 1);
                                    JSONObject jsonObject = new JSONObject(newJson);
                                    String targetUrl = jsonObject.optString("url", null);
                                    Intent intent = new Intent(WebActivity.this, X5WebActivity.class);
                                    intent.putExtra(Intent.EXTRA_TEXT, targetUrl);
                                    startActivity(intent);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // Every other in-app URL is routed rather than loaded here, and
                                // the navigation is consumed.
                                openUrlExternal(url);
                            }
                        }
                        return true;
                    }
                    return super.shouldOverrideUrlLoading(webView, url);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    WebViewInstrumentation.webViewPageFinished(view, url);
                    super.onPageFinished(view, url);
                    applyChatPageStyle();

                    webView
                            .invokeJs("if(typeof showTukuSearchFn=='function'){" +
                                    "JiaApp.filterChecked(true);" +
                                    "} else {" +
                                    "JiaApp.filterChecked(false);" +
                                    "}");

                    webView
                            .invokeJs("elScript=document.createElement(\"script\");elScript.src=\"https://static.homeapp.example/js/mobile/app_handle/share_inject.js\";elScript.type=\"text/javascript\";document.head.appendChild(elScript);");

                    webView
                            .invokeJs("if(typeof(shareCallback)!='undefined'){JiaApp.share3(分享,分享,分享,分享,分享,分享);}");


                    String path = Uri.parse(url).getPath();
                    if (!TextUtils.isEmpty(path)) {
                        if (rightTextView != null && path.equalsIgnoreCase("/zixun/renwu/")) {
                            rightTextView.setText(R.string.exchange_records);
                            rightTextView.setOnClickListener(WebActivity.this);
                        }
                    }

                    if (!TextUtils.isEmpty(view.getTitle())) {
                        setPageTitle(view.getTitle());
                    }

                    if (UserManager.isTrackAllowed()) {
                        allowTrack();
                        pageBegin();
                    }

                    updateTitle(false);
                }

                @Override
                public void onReceivedHttpError(WebView view, WebResourceRequest request,
                                                WebResourceResponse errorResponse) {
                    super.onReceivedHttpError(view, request, errorResponse);
                    WebViewInstrumentation.onReceivedHttpError(view, request, errorResponse);
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description,
                                            String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    WebViewInstrumentation.onReceivedError(view, errorCode, description, failingUrl);
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    WebViewInstrumentation.onReceivedError(view, request, error);
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                               SslError error) {
                    super.onReceivedSslError(view, handler, error);
                    WebViewInstrumentation.onReceivedSslError(view, handler, error);
                }

                private void onInstallAlipay(DialogInterface dialog1, int which) {
                    Uri alipayUrl = Uri.parse("https://d.alipay.com");
                    startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                }
            };
        // The WebView is registered through the monitoring SDK so page-load timing is recorded. A
        // non-WebView view would get the client set directly.
        if (!(view instanceof WebView)) {
            view.setWebViewClient(wvc);
        } else {
            WebViewInstrumentation.setsetWebViewClient(view, wvc);
        }
        webView.setWebChromeClient(new FileWebChromeClient() {

            public final WebVideoFullHolder videoHolder = new WebVideoFullHolder();
            @Override
            public void openFileChooser(ValueCallback uploadFile, String acceptType) {
                // Any earlier pending upload callback is answered with null first. WebView allows
                // only one chooser at a time and waits until each callback is answered.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                }

                uploadMessage = uploadFile;

                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);

                intent.setType(acceptType);
                startActivityForResult(Intent.createChooser(intent, "选择文件"), 10);

            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadFile) {
                openFileChooser(uploadFile, "*/*");
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                }

                uploadMessage = uploadFile;

                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);

                intent.setType(acceptType);
                startActivityForResult(Intent.createChooser(intent, "选择文件"), 10);
            }

            @TargetApi(21)
            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {

                int version = Build.VERSION.SDK_INT;
                AppLogger.log(tag, "Thread4----" + ">" + Thread.currentThread() );
                // A previous unanswered chooser is cancelled before the new callback is stored.
                // Every exit path must answer or clear filePathCallback, or the page's file input
                // stays blocked.
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                }
                filePathCallback = valueCallback;

                Intent takePictureIntent = null;
                //判断是否需要调起相机
                if (fileChooserParams.isCaptureEnabled()) {
                    boolean acceptVideo = acceptsVideo(fileChooserParams.getAcceptTypes());
                    if (acceptVideo) {
                        takePictureIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                    } else {
                        takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    }
                    takePictureIntent.addCategory(Intent.CATEGORY_DEFAULT);
                    takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    File photoFile = new File(getExternalFilesDir(Environment.DIRECTORY_DCIM), System.currentTimeMillis() + (acceptVideo ? ".mp4" : ".jpg"));
                    // 文件名 保存路径
                    if (version >= Build.VERSION_CODES.M) {
                        cameraOutputUri = FileProvider.getUriForFile(getBaseContext(), "com.quavavo.o2o.provider", photoFile);
                    } else {
                        cameraOutputUri = Uri.fromFile(photoFile);
                    }
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraOutputUri);
                } else {
                    cameraOutputUri = null;
                    takePictureIntent = fileChooserParams.createIntent();
                }

                // From API 23, without camera permission, the intent is parked in pendingIntent,
                // and openCamera (request 122) launches it once permission is granted. The
                // permission check covers non-capture choosers too.
                if (version >= Build.VERSION_CODES.M) {
                    if (!PermissionHelper2.hasPermission(getBaseContext(), Manifest.permission.CAMERA)) {
                        pendingIntent = takePictureIntent;
                        PermissionDialogHelper.showTips(WebActivity.this, R.string.permission_request_tips_photo, () -> requestCameraPermission());
                    } else {
                        try {
                            startActivityForResult(takePictureIntent, 10);
                        } catch (ActivityNotFoundException e) {
                            filePathCallback = null;
                            ToastUtils3.showError("没有找到文件选择程序");
                            // Returning false after clearing the callback tells WebView the
                            // chooser was not shown.
                            return false;
                        }
                    }
                } else {
                    try {
                        startActivityForResult(takePictureIntent, 10);
                    } catch (ActivityNotFoundException e) {
                        filePathCallback = null;
                        ToastUtils3.showError("没有找到文件选择程序");
                        return false;
                    }
                }
                return true;
            }

            private void requestCameraPermission() {
                PermissionHelper2.requestPermissions(WebActivity.this,
                        getString(R.string.rationale_camera_and_phone_storage),
                        122,
                        Manifest.permission.CAMERA);
            }

            public final boolean acceptsVideo(String[] acceptTypes) {
                if (acceptTypes != null) {
                    for (String type : acceptTypes) {
                        if (type != null && type.toLowerCase().contains("video")) {
                            return true;
                        }
                    }
                }
                return false;
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                updateTitle(true);
                applyChatPageStyle();
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // The fullscreen video holder is shown before the super call and hidden before the
                // super hide.
                this.videoHolder.showCustomView(WebActivity.this, view, callback);
                super.onShowCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                this.videoHolder.hideCustomView(WebActivity.this, webView);
                super.onHideCustomView();
            }
        });
        errorView = findViewById(R.id.error_view);
        errorView.setOnRefreshClickListener(() -> reloadWebView());
        webView.setOnWebViewLodingListener((loadingWebView, progress, connectionOk, isReceivedError) -> {updateNetworkError(loadingWebView, progress, connectionOk, isReceivedError);});
        if (isSteep && isDark) {
            webView.setOnScrollChanged((currentX, currentY, oldX, oldY) -> {updateTopBarStyle(currentX, currentY, oldX, oldY);});
        }
        // Types 1 and 7 listen to bus events. 13 also starts the shop follow flow. 14 adds the
        // live bar, which subscribes itself.
        if ((headerType == 1) || (headerType == 7)) {
            register(subscribeEvents());
        }
        if (headerType == 13) {
            register(subscribeEvents());
            initShopFollow();
        } else if (headerType == 14) {
            initLiveView();
        }
    }

    @Override
    public void onBackPressed() {
        // History navigation re-derives header type and share state from the page gone back to.
        // Without history, or when canGoBack is off, the page decides through nativeBackClick.
        if (webView.canGoBack() && canGoBack) {
            webView.goBack();
            if (!TextUtils.isEmpty(webView.getUrl())) {
                applyHeaderType(getHeaderTypeByUrl(webView.getUrl()));
            }
            updateShareButton(webView.getUrl());
        } else {
            onNativeCommand(3, null);
        }
    }

    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(this.getClass().getName());
        super.onResume();
        if (webView != null) {
            // A pending reload wins over going back, and stands for it. It is done once: both
            // flags are cleared with the reload, so later resumes keep the page where the user went.
            if (needReload) {
                if (pageLoaded) {
                    webView.loadUrl(webUrl);
                    needReload = false;
                    needGoBack = false;
                }
            } else if (needGoBack && !forceNewWindow) {
                goBack();
                needGoBack = false;
            }
            webView.onResume();
            // The title refresh is delayed 500 ms so the resumed page has had time to settle.
            webView.postDelayed(() -> loadCurrentHtmlTitle(), 500);
        }
        ActivityInfo.endResumeTrace(this.getClass().getName());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.header_right_map:
                if (headerType == 6) {
                    openMap();
                } else if (headerType == 0
                        || headerType == 11) {
                    if (UserManager.isLoggedIn()) {
                        toggleCollect();
                    } else {
                        toLogin();
                    }
                }
                break;
            case R.id.header_right_quiz:
                openQuiz();
                break;
            case R.id.header_right_text:
                // The exchange record link matches type 2 in getHeaderTypeByUrl.
                startWebActivity(this, "http://news.m.homeapp.example/zixunRenwu/exchange_record/");
                break;
            case R.id.header_left_select:
                showTukuSearch();
                break;
            case R.id.header_right_share:
                if (headerType == 8) {
                    openSearch();
                } else {
                    shareClick();
                }
                break;
            case R.id.et_search:
            case R.id.header_right_search:
                openSearch();
                break;
            case R.id.header_left_img:
                if (closeButtonEnabled) {
                    finish();
                } else {
                    onBackPressed();
                }
                break;
            case R.id.iv_back_left:
                if (webView.canGoBack()) {
                    webView.goBack();
                }
                break;
            case R.id.iv_back_right:
                if (webView.canGoForward()) {
                    webView.goForward();
                }
                break;
            default:
                break;
        }
        MethodInfo.onClickEventEnd();
    }
    public final void toggleCollect() {
        if (collected) {
            webView.invokeJs("missCo()");
        } else {
            webView.invokeJs("saveCo()");
        }
        // Flips the local state only when logged in, so logged-out users' JS calls do not change
        // the icon.
        if (UserManager.isLoggedIn()) {
            collectCheck(!collected);
        }
    }

    public final void openMap() {
        startWebActivity(this, "https://h5.m.homeapp.example/zx/list/" + UserManager.getCityCode() + "/map/");
    }

    public final void openQuiz() {
        Router.open(this, "https://h5.m.homeapp.example/ask/question/");
    }

    public final void openSearch() {
        EventBus2.getDefault().post(new SearchEvent(shareType));
    }

    public final void showTukuSearch () {
        webView.invokeJs("showTukuSearchFn()");
    }

    public final void shareClick() {
        try {
            if (tracker != null) {
                tracker.trackEvent("share_show_click", getPageId(), null);
            }
            webView.invokeJs("appShareFn()");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void applyChatPageStyle() {
        String url = webView.getUrl();
        if (!TextUtils.isEmpty(url) && url.startsWith("https://webpage.qidian.qq.com/2/chat/h5/index.html")) {
            final String chatJs = "" +
                    "\tdocument.querySelector('body > header').style.display='none';\n" +
                    "\tdocument.querySelector('body > div.chat-list').style.top='0px';\n" +
                    "\tdocument.querySelector('body > div.chat-list > div.mod-list > div > a.tencent-certification').style.display='none';";
            webView.invokeJs(chatJs);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the page in this instance. Header type and steep flags keep their original
        // values.
        webUrl = intent.getStringExtra("web_url");
        webView.loadUrl(webUrl);
        updateShareButton(webUrl);
        tracker.setCurrentUrl(webUrl);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        System.out.println("onPermissionsDenied  = " + requestCode);
        // A denial is only acted on while camera permission is still missing. The waiting file
        // input is answered with null so the page can retry.
        if (!PermissionHelper2.hasPermission(this, Manifest.permission.CAMERA)) {
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        System.out.println("onPermissionsGranted  = " + requestCode);
    }

    @Override
    public void onRationaleAccepted(int requestCode) {
        System.out.println("onRationaleAccepted = " + requestCode);
    }

    @Override
    public void onRationaleDenied(int requestCode) {
        System.out.println("onRationaleDenied = " + requestCode);
    }

    @Override
    public void openPushDialog(int dialogType) {
        PushDialogManager.Companion.getInstanceLazy().showDialogByType(
                getSupportFragmentManager(), dialogType);
    }

    /**
     * A null handle is ignored. The bag is created lazily and disposed in onDestroy.
     */
    public void register(Disposable disposable) {
        if (disposable == null) {
            return;
        }

        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    public Disposable subscribeEvents() {
        return EventBus2.getDefault().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(busEvent -> {
                    handleRxEvent(busEvent);
                });
    }

    public ValueCallback uploadMessage;

    public final void initShopFollow() {
        // The follow helper is created only when tracking is enabled, so other code must check
        // shopFollowHelper for null.
        if (trackEnabled) {

            shopFollowHelper = new ShopFollowHelper(this);
            shopFollowHelper.show();
        }
    }

    public HashMap buildShopParams() {
        HashMap params = new HashMap<>();
        params.put("shop_id", shopId);
        params.put("type", shopType);

        return params;
    }

    @Override
    public void toLogin() {
        super.toLogin();
    }

    public Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {

            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ToastUtils3.showSuccess("关注成功");
                break;
            }
        }
    };

    @Override
    public void onStop() {
        ActivityInfo.stopActivity();
        super.onStop();
        if (webView != null) {
            webView.onStop();
        }
    }

    @Override
    public void onPause() {
        ActivityInfo.pauseActivity(this.getClass().getName());
        if (webView != null) {
            webView.onPause();
        }
        super.onPause();
        ActivityInfo.endPauseActivity(this.getClass().getName());
    }

    @Override
    public void onDestroy() {

        if (disposables != null) {
            disposables.dispose();
        }

        // Tells the WebActivity now on top of the stack that the page above it closed. This runs
        // before this WebView is destroyed.
        Activity topActivity = ActivityStack.getInstance().getTopActivity();
        if (topActivity instanceof WebActivity) {
            ((WebActivity) topActivity).onNativeCommand(2, null);
        }

        if (webView != null) {
            // The WebView is detached from its parent before destroy, and destroy is always the
            // last WebView call.
            ViewParent parent = webView.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.setFocusable(true);
            webView.removeAllViews();
            webView.clearHistory();
            webView.destroy();
        }
        if (loginReceiver != null) {
            LocalBroadcastManager.getInstance(getBaseContext()).unregisterReceiver(loginReceiver);
        }

        MyApp.isWebShowing = false;
        super.onDestroy();

        if (trackEnabled) {
            if (shopFollowHelper != null) {
                shopFollowHelper.dismiss();
            }

            // Tracking is released only when it was enabled when this activity was created.
            FloatDataManage.destroy();
        }
    }

    public void onNativeCommand(int commandType, Object data) {
        // 将原生事件转发给网页
        switch (commandType) {
            case 1:
                runOnUiThread(() -> callBackAccept(data));
                break;
            case 2:
                webView.invokeJs("nativeBackforeword()");
                break;
            case 3:
                // Back (command 3) goes through the page's nativeBackClick on API 19+. The result
                // is handled in handleBackResult, which exits unless the page returns true.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    webView.evaluateJavascript("nativeBackClick(" + UserManager.getNativeBackArgs() + ")", value -> {handleBackResult(value);});
                } else {
                    exitActivity();
                }
                break;
        }
    }

    public void exitActivity() {
        try {
            KeyboardUtils2.hideKeyboard(this);
        } catch (Exception e) {
            // 隐藏键盘失败时忽略
        }
        // Bypasses this class's onBackPressed, so it never goes through WebView history or
        // nativeBackClick again.
        super.onBackPressed();
    }

    public void openUrlExternal(String url) {
        Router.open(this, url);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request 10 answers whichever chooser is waiting: the array callback (API 21+) first,
        // otherwise the single-URI callback. A cancelled result yields null.
        if (requestCode == 10) {
            if (filePathCallback != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Uri[] results = WebChromeClient.FileChooserParams.parseResult(resultCode, intent);
                    if (results == null && resultCode == Activity.RESULT_OK && cameraOutputUri != null) {
                        results = new Uri[]{cameraOutputUri};
                    }
                    filePathCallback.onReceiveValue(results);
                }
                filePathCallback = null;
                cameraOutputUri = null;
            } else {
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue((intent == null ? null : intent.getData()));
                    uploadMessage = null;
                }
            }
        }
        // A successful request-100 result replaces this page with a new WebActivity for the
        // returned URL.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            String result = intent.getStringExtra(Intent.EXTRA_TEXT);
            finish();
            startActivity(newIntentByUrl(this, result));
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    public final void initTopBar() {
        // Rebuilds the header from scratch for the current headerType. The listeners and
        // visibility set below depend on the views inflated here.
        headerContent.removeAllViews();
        int layoutRes = getHeaderLayoutRes(headerType);
        View layoutView;
        LayoutInflater inflater = getLayoutInflater();
        if(!(inflater instanceof LayoutInflater)){
            layoutView = inflater.inflate(layoutRes, null);
        }else{
            layoutView = XMLParseInstrumentation.inflate(inflater,layoutRes, null);
        }
        headerContent.addView(layoutView);
        bindHeaderViews(layoutView);
        bindAttentionListeners();
        lineView = findViewById(R.id.view_line);
        if (backIcon != null) {
            backIcon.setVisibility(View.VISIBLE);
            backIcon.setOnClickListener(this);
        }
        applyHeaderType(headerType);
    }

    private void bindHeaderViews(View header) {
        topBarLayout = header.findViewById(R.id.header_top_bar);
        backIcon = header.findViewById(R.id.header_left_img);
        titleTextView = header.findViewById(R.id.header_title_text);
        shareIcon = header.findViewById(R.id.header_right_share);
        collectIcon = header.findViewById(R.id.header_right_map);
        filterIcon = header.findViewById(R.id.header_left_select);
        quizIcon = header.findViewById(R.id.header_right_quiz);
        answerText = header.findViewById(R.id.header_answer_text);
        rightTextView = header.findViewById(R.id.header_right_text);
        menuLayout = header.findViewById(R.id.header_menu_layout);
        attentionBtn = header.findViewById(R.id.header_attention_btn);
        searchEditText = header.findViewById(R.id.et_search);
    }

    public final void bindAttentionListeners() {
        if (shareIcon != null) {
            shareIcon.setOnClickListener(this);
        }
        if (quizIcon != null) {
            quizIcon.setOnClickListener(this);
        }
        if (filterIcon != null) {
            filterIcon.setOnClickListener(this);
        }
        if (collectIcon != null) {
            collectIcon.setOnClickListener(this);
        }
        if (answerText != null) {
            answerText.setOnClickListener(this);
        }
        if (searchEditText != null) {
            searchEditText.setOnClickListener(this);
        }
        if (attentionBtn != null) {
            attentionBtn.setAttentionChangeListener(new AttentionCompBtn.AttentionChangeListener() {
                @Override
                public void onFollowChanged(String id, int type) {
                    shopId = id;
                    shopType = type;
                    if (type == 1) {
                        addShopAttention();
                    } else {
                        cancelShopAttention();
                    }
                }
            });
        }
    }

    /**
     * Type 13, 14, 1, 2 and any unknown type all use the general bar.
     */
    public final int getHeaderLayoutRes(int headerType) {
        switch (headerType) {
            default:
                return R.layout.include_web_top_bar_general;
            case 0:
            case 3:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
                return R.layout.include_web_topbar_main;
            case 5:
                return R.layout.include_web_topbar_answer_detail;
            case 4:
                return R.layout.include_web_topbar_answer_list;
            case 12:
                return R.layout.include_web_topbar_find_designer;
        }
    }

    /**
     * Depth-first: every descendant gets the same background color.
     */
    public final void setBackgroundRecursive(ViewGroup root, int color) {
        root.setBackgroundColor(color);
        for (int index = 0; index < root.getChildCount(); index++) {
            View child = root.getChildAt(index);
            if (child instanceof ViewGroup) {
                setBackgroundRecursive((ViewGroup) child, color);
            } else {
                child.setBackgroundColor(color);
            }
        }
    }

    /**
     * Types 4, 1 on "shaijia" pages, and 12 use fixed title handling. Type 5 keeps the existing
     * title. Every other type fetches the HTML title asynchronously.
     */
    public final void updateTitle(boolean webLoaded) {
        if (titleTextView != null) {
            if (headerType == 4) {
                titleTextView.setText(getString(R.string.answer_title));
            } else if (headerType == 1 && webUrl.contains("shaijia")) {
                titleTextView.setVisibility(View.GONE);
            } else if (headerType == 12) {
                titleTextView.setVisibility(View.GONE);
            } else if (headerType != 5) {
                webView.getHtmlTitleAsync(title -> {return parseHtmlTitle(title);});
            }
        }
    }

    /**
     * Only on API 23+. Light mode gives dark status icons. Both modes draw the layout under the
     * status bar.
     */
    public final void setStatusBarMode(boolean isLight) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getWindow() != null) {
            View decorView = getWindow().getDecorView();
            if (isLight) {
                // light status bar, dark font
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                // dark status bar, white text
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
    }

    /**
     * The bar sits under the header: 38 dp tall with 14/10/14/5 dp margins. It stays hidden until
     * a TitleUpdateEvent brings a non-empty title.
     */
    public final void initLiveView() {
        register(subscribeEvents());
        View liveView;
        LayoutInflater inflater = getLayoutInflater();
        if(!(inflater instanceof LayoutInflater)){
            liveView = inflater.inflate(R.layout.layout_live_private, null);
        }else{
            liveView = XMLParseInstrumentation.inflate(inflater,R.layout.layout_live_private, null);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils2.dp2px(38f));
        params.setMargins(ScreenUtils2.dp2px(14f), ScreenUtils2.dp2px(10f), ScreenUtils2.dp2px(14f), ScreenUtils2.dp2px(5f));
        headViewLayout.addView(liveView, params);
        liveLayout = (LinearLayout) liveView.findViewById(R.id.ll_live_private);

        webView.setShowExclusiveLiveTipCallback(() -> EventBus2.getDefault().post(new LiveTipEvent()));
        liveView.findViewById(R.id.tv_live_watch).setOnClickListener(WebActivity.this::onLiveWatchClick);
    }

    /**
     * A null check covers only the views that some layouts lack. topBarLayout, backIcon and
     * shareIcon are used directly, so every header layout must contain them.
     */
    public final void applyHeaderType(int headerType) {
        int shareRes = R.drawable.ic_share;
        switch (headerType) {
            case 4:
                if (menuLayout != null) {
                    menuLayout.setVisibility(View.GONE);
                }
                if (shareIcon != null) {
                    shareIcon.setVisibility(View.GONE);
                }
                if (answerText != null) {
                    answerText.setVisibility(View.VISIBLE);
                }
                if (quizIcon != null) {
                    quizIcon.setVisibility(View.VISIBLE);
                }
                if (titleTextView != null) {
                    titleTextView.setVisibility(View.VISIBLE);
                }
                break;
            case 5:
                if (menuLayout != null) {
                    menuLayout.setVisibility(View.VISIBLE);
                }
                if (shareIcon != null) {
                    shareIcon.setVisibility(View.VISIBLE);
                }
                if (answerText != null) {
                    answerText.setVisibility(View.GONE);
                }
                if (quizIcon != null) {
                    quizIcon.setVisibility(View.GONE);
                }
                if (titleTextView != null) {
                    titleTextView.setVisibility(View.GONE);
                }
                break;
            case 0:
            case 11:
                if (titleTextView != null) {
                    titleTextView.setVisibility(View.GONE);
                }
                if (collectIcon != null) {
                    collectIcon.setVisibility(View.VISIBLE);
                    collectIcon.setImageResource(R.drawable.icon_collect);
                }
                if (shareIcon != null) {
                    shareIcon.setImageResource(R.drawable.ic_share);
                }
                if (filterIcon != null) {
                    filterIcon.setVisibility(View.GONE);
                }
                if (shareIcon != null) {
                    shareIcon.setVisibility(View.GONE);
                }
                break;
            case 1:
            case 12:
                topBarLayout.setBackgroundColor(ColorResolver.getColor(this, R.color.color_white));
                backIcon.setImageResource(R.drawable.ic_back_nav);
                if (titleTextView != null) {
                    titleTextView.setVisibility(View.VISIBLE);
                    titleTextView.setTextColor(ColorResolver.getColor(this, R.color.color_333333));
                }
                break;
            case 6:
                if (filterIcon != null) {
                    filterIcon.setVisibility(View.GONE);
                }
                if (collectIcon != null) {
                    collectIcon.setImageResource(R.drawable.ic_map);
                    collectIcon.setVisibility(View.VISIBLE);
                }
                if (titleTextView != null) {
                    titleTextView.setVisibility(View.VISIBLE);
                }
                if (shareIcon != null) {
                    shareIcon.setVisibility(View.GONE);
                }
                if (collectIcon != null) {
                    // On map mode the collect icon (showing the map image) stays visible.
                    // Otherwise it is kept INVISIBLE so the layout does not shift.
                    if (mapMode) {
                        collectIcon.setVisibility(View.VISIBLE);
                        break;
                    }
                    collectIcon.setVisibility(View.INVISIBLE);
                }
                break;
            case 7:
                if (filterIcon != null) {
                    filterIcon.setVisibility(View.GONE);
                }
                if (collectIcon != null) {
                    collectIcon.setVisibility(View.GONE);
                    collectIcon.setImageResource(R.drawable.ic_collect_web);
                }
                if (shareIcon != null) {
                    shareIcon.setVisibility(View.GONE);
                }
                break;
            case 8:
                if (titleTextView != null) {
                    titleTextView.setVisibility(View.VISIBLE);
                }
                if (collectIcon != null) {
                    collectIcon.setVisibility(View.GONE);
                }
                if (filterIcon != null) {
                    filterIcon.setVisibility(View.GONE);
                }
                if (shareIcon != null) {
                    shareIcon.setVisibility(View.GONE);
                    shareIcon.setImageResource(R.drawable.ic_search);
                }
                break;
            case 9:
                if (titleTextView != null) {
                    titleTextView.setVisibility(View.GONE);
                }
                if (collectIcon != null) {
                    collectIcon.setVisibility(View.GONE);
                    collectIcon.setImageResource(R.drawable.ic_collect_web);
                }
                if (shareIcon != null) {
                    shareIcon.setImageResource(shareRes);
                }
                if (filterIcon != null) {
                    filterIcon.setVisibility(View.GONE);
                }
                if (shareIcon != null) {
                    shareIcon.setVisibility(View.GONE);
                }
                break;
            default:
                topBarLayout.setBackgroundColor(ColorResolver.getColor(this, R.color.color_white));
                backIcon.setImageResource(R.drawable.ic_back_nav);
                if (titleTextView != null) {
                    titleTextView.setVisibility(View.VISIBLE);
                    titleTextView.setTextColor(ColorResolver.getColor(this, R.color.color_333333));
                }
                if (lineView != null) {
                    // The divider is shown only for the stored type 10, not for the type argument.
                    lineView.setVisibility(this.headerType == 10 ? View.VISIBLE : View.GONE);
                }
                break;
        }
        // Immersive pages drop the top padding, hide the title and make the whole header
        // transparent over the page.
        if (isSteep) {
            contentLayout.setPadding(contentLayout.getPaddingLeft(), 0, contentLayout.getPaddingRight(), contentLayout.getPaddingBottom());
            titleTextView.setVisibility(View.GONE);
            setBackgroundRecursive(headerContent, ColorResolver.getColor(this, android.R.color.transparent));
            setStatusBarMode(false);
        }
        shareIcon.setImageResource(isSteep && isDark ? R.drawable.ic_share_white : shareRes);
        backIcon.setImageResource(isSteep && isDark ? R.drawable.icon_back_while : R.drawable.icon_back_black);
        if (isSteep && isDark) {
            backIcon.setPadding(ScreenUtils2.dp2px(16f), ScreenUtils2.dp2px(11.5f), ScreenUtils2.dp2px(25f), ScreenUtils2.dp2px(11.5f));
        }
        // The loan partner page turns back into a close icon and sets closeButtonEnabled, so the
        // header back button then finishes the activity directly.
        if (webUrl.contains("h5.loanpartner.example")) {
            backIcon.setImageResource(R.drawable.ic_close_333333_dp18);
            closeButtonEnabled = true;
        }
    }
}
