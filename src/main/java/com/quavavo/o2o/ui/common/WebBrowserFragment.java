/*
 * Hosts a single QJWebView in a pull-to-refresh layout under a native toolbar that can be a
 * normal, cart or order variant, chosen from a dynamic menu looked up for the page URL. onCreate
 * reads the settings from the arguments or saved state and registers two local broadcast
 * receivers. onCreateView reuses the WebView or builds a new one, and initView installs its
 * clients once before building the header; onResume then loads baseUrl or refreshes. Links tapped
 * in the page are routed to the dialer, external apps, the host's back calls, a map screen or
 * activities resolved by HandleUtil. The WebView outlives the view and is destroyed by a delayed
 * runnable once the view is gone.
 */
package com.quavavo.o2o.ui.common;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selsavex.android.track.Tracker;
import com.selsavex.blossom.ios_dialog.AlertDialog;
import com.quavavo.o2o.CrashApplication;
import com.quavavo.o2o.HeadFragment;
import com.quavavo.o2o.R;
import com.quavavo.o2o.common.Constants;
import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.common.Settings;
import com.quavavo.o2o.common.Toaster;
import com.quavavo.o2o.common.UrlProvider;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.common.remoteconfig.OnlineParams;
import com.quavavo.o2o.common.remoteconfig.RemoteShareManager;
import com.quavavo.o2o.common.util.DipUtil;
import com.quavavo.o2o.common.util.Version;
import com.quavavo.o2o.controller.HTMLConst;
import com.quavavo.o2o.controller.HandleUtil;
import com.quavavo.o2o.controller.IUriHandler;
import com.quavavo.o2o.index.FragActivity;
import com.quavavo.o2o.model.DynamicMenu;
import com.quavavo.o2o.model.DynamicMenuGroup;
import com.quavavo.o2o.model.DynamicMenuItem;
import com.quavavo.o2o.optional.Laboratory;
import com.quavavo.o2o.swipe.SwipeRefreshLayout;
import com.quavavo.o2o.ui.common.adapter.DynamicListMenuAdapter;
import com.quavavo.o2o.ui.common.webview.QJWebView;
import com.quavavo.o2o.util.Screen;
import com.quavavo.o2o.util.StatusBarUtil;
import com.quavavo.o2o.util.XnUtil;
import com.quavavo.o2o.widget.JiaLoadingView;
import com.quavavo.o2o.widget.toolbar.IToolBarShare;
import com.quavavo.o2o.widget.toolbar.entity.ToolBarItemEntity;
import com.quavavo.o2o.widget.toolbar.impl.CardToolBar;
import com.quavavo.o2o.widget.toolbar.impl.NormalToolBar;
import com.quavavo.o2o.widget.toolbar.impl.OrderToolBar;
import com.quavavo.o2o.widget.toolbar.impl.abs.AbsQjToolBar;
import com.quavavo.o2o.widget.toolbar.utils.ToolBarMenuUrlUtil;

import info.zenrovik.android.uiutils.LayoutViewHelper;
import info.zenrovik.android.uiutils.annotation.LayoutView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the swipe layout's refresh callback through onRefresh, and supplies the dropdown
 * adapter with the remembered row for each anchor view through getSelection.
 */
public class WebBrowserFragment extends HeadFragment implements
        SwipeRefreshLayout.OnRefreshListener, DynamicListMenuAdapter.ListMenuHandler {

    private String TAG = WebBrowserFragment.class.getSimpleName();

    /**
     * Anchor for a right-aligned "list" style dropdown menu, set up by loadMenu through
     * setupListMenu.
     */
    @LayoutView(R.id.title_complete)
    private TextView rightTextView;

    /**
     * Not injected from the layout: addNewToolBarView takes it from whichever toolbar is
     * installed, so it stays null until the first swTootlBar call.
     */
    private TextView titleView;

    /**
     * 标题栏
     */
    @LayoutView(R.id.header_layout)
    private View headLayout;

    /**
     * 标题栏返回按钮
     */
    @LayoutView(R.id.title_back)
    private ImageView backView;

    /**
     * 快速入口按钮容器
     */
    @LayoutView(R.id.zxv1Btns)
    private LinearLayout zxv1Btns;

    /**
     * webLoad turns pulling on or off for each URL, and onPageStarted ends a running refresh.
     */
    @LayoutView(R.id.refreshLayout)
    private SwipeRefreshLayout refreshLayout;

    /**
     * WebView容器
     */
    @LayoutView(R.id.contentLayout)
    private LinearLayout contentLayout;

    /**
     * Holds only the current toolbar; swTootlBar removes the old one before it adds a replacement.
     */
    @LayoutView(R.id.toolbar_layout)
    private FrameLayout toolBarLayout;

    /**
     * Driven only by showLoadingView, which passes mode 0, 1 or 2.
     */
    @LayoutView(R.id.loading)
    private JiaLoadingView loadingView;

    private Menu optionMenu;

    /**
     * URL loaded when the WebView has no page. It is replaced by a dropdown choice, the default
     * zxv1 tab or a URL returned from an activity result.
     */
    protected String baseUrl;

    /**
     * Header text. onCreate makes it non-null, and onReceivedTitle may replace it with the page
     * title.
     */
    protected String title;

    /**
     * First URL from the arguments. It is kept through save and restore, while BASE_URL stores the
     * page that was actually showing.
     */
    protected String initUrl;

    /**
     * 是否让web页面本身隐藏掉title栏
     */
    private boolean hiddenNativeTitleBar = false;


    /**
     * 是否使用 H5 页面的标题
     */
    protected boolean htmlTitleEnable = true;

    /**
     * 是否重新刷新页面
     */
    protected boolean needRefresh = true;

    /**
     * True once a page has finished, or when an existing WebView is reused. showLoadingView uses
     * it to decide whether the WebView stays visible while loading.
     */
    private boolean isCreated = false;

    /**
     * Set when progress reaches 100 and cleared by onRefresh; resumeWebView refreshes if it is
     * still false.
     */
    protected boolean isFullLoading = false;

    /**
     * Survives view recreation: onCreateView creates it only when it is null, and it is set to
     * null after destruction.
     */
    protected QJWebView webView;

    /**
     * True when onCreateView found a live WebView, so initView does not install the listeners and
     * clients a second time.
     */
    private boolean reUse = false;

    /**
     * Set by cityChangeReceiver and consumed by resumeWebView, which reloads baseUrl once.
     */
    protected boolean cityChanged = false;

    /**
     * When true and a stored icon exists, initHeadeToolBar adds a customer-service toolbar item.
     */
    private boolean onlineDisplay;

    /**
     * Rebuilt on every header init: cleared first, then filled by loadMenu's right-side buttons
     * and the optional service item.
     */
    private List<ToolBarItemEntity> toolBarList = new ArrayList<>(5);

    /**
     * Tags that select which toolbar class swTootlBar installs.
     */
    private final int TOOLBAR_TAG_DEF   = 1;
    private final int TOOLBAR_TAG_CARD  = 2;
    private final int TOOLBAR_TAG_ORDER = 3;
    /**
     * Not reset in initHeadeToolBar, so a tag set by loadMenu or an order URL stays in force when
     * the view is recreated.
     */
    private int toolbar_tag  = TOOLBAR_TAG_DEF;

    /**
     * When set, the minimum height and the WebView background are skipped, and a JS measurement is
     * requested after each page finishes.
     */
    private boolean jsMeasureEnable = false;

    /**
     * Disables pull-to-refresh for every URL, whatever the remote list of no-pull pages says.
     */
    private boolean noPull = false;

    /**
     * Applied only while a new WebView is being created in onCreateView.
     */
    private boolean webViewTransparent = false;

    private AbsQjToolBar qjToolBar;

    private View.OnClickListener titleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    /**
     * Assumes the host activity implements WebBrowserInterface; the cast is unchecked.
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ((WebBrowserInterface) getActivity()).back();
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (Laboratory.isAutoDestroyWebViewEnable(getActivity())) {
            // 销毁 webView
            mHandler.postDelayed(webViewLifeHandler, Laboratory.getAutoDestroyWebViewTime(getActivity()));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Cancels any pending destruction from onDestroyView, so a returning view can reuse the
        // existing WebView.
        mHandler.removeCallbacks(webViewLifeHandler);
        View view = inflater.inflate(R.layout.fragment_web_brower, container, false);
        // Fields must be injected before swTootlBar runs, because it uses toolBarLayout.
        LayoutViewHelper.initLayout(view, this, true);
        // Installs the default toolbar so qjToolBar and titleView exist before initView;
        // initHeadeToolBar may later switch to another variant.
        swTootlBar(TOOLBAR_TAG_DEF);
        // With isLoading false this hides the loader and shows any existing WebView, resetting the
        // visual state of the new view.
        showLoadingView(false);
        if (webView == null) {
            reUse = false;
            webView = new QJWebView(getActivity());

            if (webViewTransparent) {
                webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                webView.setBackgroundColor(0x01000000);
                view.setBackgroundColor(Color.TRANSPARENT);
            }

            isCreated = false;
        } else {
            // A reused WebView has already shown content, so loading keeps it visible instead of
            // hiding it.
            isCreated = true;
            reUse = true;
        }
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(params);
        // A reused WebView is still attached to the old view's contentLayout, and a view can have
        // only one parent, so it is detached before being added again.
        if (webView.getParent() != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        if (!jsMeasureEnable) {
            // Without JS measuring, both the container and the WebView get at least the screen
            // height minus 100 pixels.
            contentLayout.setMinimumHeight(Screen.getInstance().heightPixels - 100);
            webView.setMinimumHeight(Screen.getInstance().heightPixels - 100);
        }

        // Index 0 places the WebView before any other children of contentLayout.
        contentLayout.addView(webView, 0);

        refreshLayout.setRefreshOnly(true);
        refreshLayout.setInflater();
        initView(view);
        return view;
    }
    
    /**
     * If the current toolbar already has the requested type, its state is reset: cart count 0,
     * order state true, or items cleared and the title emptied. It is re-added only when the
     * layout is empty, which happens after a fresh inflate. Otherwise the old toolbar is removed
     * and a new instance is installed. Example: a NormalToolBar is current and the tag is CARD, so
     * the normal bar is removed and a new CardToolBar is added.
     */
    public void swTootlBar(int tag){
        switch (tag){
            case TOOLBAR_TAG_CARD:
               if(qjToolBar != null && qjToolBar instanceof CardToolBar) {
                   CardToolBar cartToolBar = (CardToolBar)qjToolBar;
                   cartToolBar.setCardNum(0);
                   if(toolBarLayout.getChildCount() == 0) {
                       addNewToolBarView(qjToolBar);
                   }
                }else {
                   if (qjToolBar != null) {
                       toolBarLayout.removeView(qjToolBar);
                   }
                   addNewToolBarView(new CardToolBar(getActivity()));
               }
                break;
            case TOOLBAR_TAG_ORDER:
                if(qjToolBar != null && qjToolBar instanceof OrderToolBar) {
                    OrderToolBar orderToolBar = (OrderToolBar)qjToolBar;
                    orderToolBar.swOrderState(true);
                    if(toolBarLayout.getChildCount() == 0) {
                        addNewToolBarView(qjToolBar);
                    }
                }else {
                    if (qjToolBar != null) {
                        toolBarLayout.removeView(qjToolBar);
                    }
                    addNewToolBarView(new OrderToolBar(getActivity()));
                }
                break;
            default:
                if(qjToolBar != null && qjToolBar instanceof NormalToolBar){
                    qjToolBar.cleanMenuItem();
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setText(null);

                    if(toolBarLayout.getChildCount() == 0) {
                        addNewToolBarView(qjToolBar);
                    }
                }else {
                    if (qjToolBar != null) {
                        toolBarLayout.removeView(qjToolBar);
                    }
                    addNewToolBarView(new NormalToolBar(getActivity()));
                }
                break;
        }
    }

    /**
     * Detaches the toolbar, clears its menu, fills the layout with it and makes it the activity's
     * support action bar, so onCreateOptionsMenu builds its items. It then rebinds titleView and
     * the click listeners. The host must be an AppCompatActivity.
     */
    private void addNewToolBarView(AbsQjToolBar toolBar){
        if (toolBar.getParent() != null) {
            ((ViewGroup) toolBar.getParent()).removeView(toolBar);
        }
        // Clearing the menu stops items from an earlier use being duplicated when the options menu
        // is rebuilt.
        toolBar.getMenu().clear();

        toolBar.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        ));
        toolBarLayout.addView(toolBar);


        ((AppCompatActivity)getActivity()).setSupportActionBar(toolBar);
        qjToolBar = toolBar;
        titleView     = qjToolBar.getTitleView();
        qjToolBar.setBackClickListener(backClickListener);
        qjToolBar.setTitleClickListener(titleClickListener);
    }

    /**
     * BASE_URL stores the live page URL, falling back to initUrl if the WebView is gone, so a
     * restored fragment reopens where it was. The title is saved as "" when there is none.
     */
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("JS_MEASURE_ENABLE", this.jsMeasureEnable);
        outState.putBoolean("webViewTransparent", this.webViewTransparent);
        outState.putBoolean("noPull", this.noPull);
        outState.putString("INIT_URL", this.initUrl);
        outState.putString("BASE_URL", this.webView == null ? this.initUrl : this.webView.getUrl());
        outState.putString("SAVED_TITLE", titleView == null ? "" : (titleView.getText() == null ? "" : titleView.getText().toString()));
        outState.putBoolean("html_title_enable", this.htmlTitleEnable);
        outState.putBoolean(HTMLConst.EXTRAS.HTML_TITLE_BAR, this.hiddenNativeTitleBar);
        outState.putBoolean("onlineDisplay", this.onlineDisplay);
        super.onSaveInstanceState(outState);
    }

    /**
     * Restored state and first creation use different key names for the URL and title.
     * getArguments() must be non-null in both branches, because onlineDisplay is always read from
     * the arguments.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        if (savedInstanceState != null) {
            this.jsMeasureEnable = savedInstanceState.getBoolean("JS_MEASURE_ENABLE", false);
            this.webViewTransparent = savedInstanceState.getBoolean("webViewTransparent", false);
            this.noPull = savedInstanceState.getBoolean("noPull", false);

            this.baseUrl = savedInstanceState.getString("BASE_URL");
            this.title = savedInstanceState.getString("SAVED_TITLE");
            this.initUrl = savedInstanceState.getString("INIT_URL");
            this.htmlTitleEnable = savedInstanceState.getBoolean("html_title_enable", true);
            this.hiddenNativeTitleBar = savedInstanceState.getBoolean(HTMLConst.EXTRAS.HTML_TITLE_BAR, false);
            this.onlineDisplay = getArguments().getBoolean("onlineDisplay");
        } else {
            this.webViewTransparent = getArguments().getBoolean("webViewTransparent", false);
            this.jsMeasureEnable = getArguments().getBoolean("JS_MEASURE_ENABLE", false);
            this.noPull = getArguments().getBoolean("noPull", false);
            this.baseUrl = getArguments().getString("quavavo_webview_url");
            this.title = getArguments().getString("quavavo_title");
            this.htmlTitleEnable = getArguments().getBoolean("html_title_enable", true);
            this.hiddenNativeTitleBar = getArguments().getBoolean(HTMLConst.EXTRAS.HTML_TITLE_BAR, false);
            this.onlineDisplay = getArguments().getBoolean("onlineDisplay");
            // On first creation the original URL and the base URL start out equal.
            this.initUrl = this.baseUrl;
        }

        // Normalised so that later setTitle and setText calls never receive null.
        if (TextUtils.isEmpty(title)) {
            title = "";
        }

        // Both receivers are registered on the application-wide LocalBroadcastManager, and
        // onDestroy unregisters them from the same instance.
        LocalBroadcastManager.getInstance(CrashApplication.getInstance())
                .registerReceiver(cityChangeReceiver, new IntentFilter("com.quavavo.o2o.action.city_change"));
        LocalBroadcastManager.getInstance(CrashApplication.getInstance())
                .registerReceiver(webViewReceiver, new IntentFilter("com.quavavo.o2o-shareEnable"));
    }

    /**
     * Only raises a flag; the reload waits for the next resumeWebView.
     */
    protected BroadcastReceiver cityChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            cityChanged = true;
        }
    };

    /**
     * Shows or hides the share item only when the broadcast's shareUrl equals the current page
     * URL. For example, a broadcast for page B while page A is shown is ignored. With no WebView
     * the share item is hidden.
     */
    protected BroadcastReceiver webViewReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean shareEnable = intent.getBooleanExtra("shareEnable", false);
            String shareUrl     = intent.getStringExtra("shareUrl");

            if(webView == null){
                setShareItemVisible(false);
            } else {
                if (TextUtils.equals(webView.getUrl(), shareUrl)) {
                    setShareItemVisible(shareEnable);
                    Log.d(TAG, "webViewReceiver: "+shareEnable+" shareUrl:"+shareUrl);
                }
            }

        }
    };

    /**
     * The download listener and the two clients are installed only for a new WebView. Background,
     * header, status bar and back-button visibility are applied for every new view.
     */
    private void initView(View view) {
        refreshLayout.setOnRefreshListener(this);
        if (!reUse) {

            // Queues the file with the system DownloadManager, using contentDisposition as the
            // description, shows a toast and then asks the host to go back.
            webView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                            String mimetype, long contentLength) {
                    // 指定下载地址
                    DownloadManager dm = (DownloadManager) getActivity().getSystemService(Context
                            .DOWNLOAD_SERVICE);
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                    request.setDescription(contentDisposition);
                    request.setMimeType(mimetype);
                    dm.enqueue(request);
                    Toaster.show("即将开始下载");
                    if (getActivity() instanceof WebBrowserInterface) {
                        ((WebBrowserInterface) getActivity()).back();
                    }
                }
            });

            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedError(WebView view, int errorCode, String description,
                                            String failingUrl) {
                    // Shows the native header on a load error, even when the page normally hides
                    // it.
                    headLayout.setVisibility(View.VISIBLE);
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    showLoadingView(false);
                }

                // Used on API 24 and up. Subframe loads proceed normally. Main-frame redirects and
                // non-GET requests are reloaded into this view with their headers and consumed.
                // Other requests go to the default implementation, which calls the String overload
                // below, so ordinary link taps still reach its routing.
                @TargetApi(Build.VERSION_CODES.N)
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    boolean result;
                    if (!request.isForMainFrame()) {
                        result = false;
                    } else if (request.isRedirect() || !"GET".equals(request.getMethod())) {
                        view.loadUrl(request.getUrl().toString(), request.getRequestHeaders());
                        result = true;
                    } else {
                        result = super.shouldOverrideUrlLoading(view, request);
                    }

                    return result;
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Uri cUri = Uri.parse(url);
                    // For a tel: link the page stays put and a confirm dialog is shown.
                    if (cUri.getScheme().equalsIgnoreCase("tel")) {
                        showDialDialog(cUri);
                    } else if ("system".equals(cUri.getQueryParameter("target"))) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, cUri);
                        startActivity(intent);
                    } else if (!TextUtils.isEmpty(cUri.getPath()) && cUri.getPath().toLowerCase().endsWith(".apk")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, cUri);
                        startActivity(intent);
                    } else if (("quavavo://back".equals(url) || "http://quavavo//back".equals(url)
                            || "https://quavavo//back".equals(url)) && getActivity() instanceof WebBrowserInterface) {
                        ((WebBrowserInterface) getActivity()).back();
                    } else if ((url.startsWith("quavavo://back") || url.startsWith("http://quavavo//back")
                            || url.startsWith("https://quavavo//back")) && getActivity() instanceof WebBrowserInterface) {//带参数返回
                        ((WebBrowserInterface) getActivity()).back(url);
                    } else if (TextUtils.equals(url, view.getUrl())) {//防止页面在H5内部加载跳转
                        // Reloads the current URL in place rather than starting another activity.
                        view.loadUrl(url);
                    } else if (!TextUtils.isEmpty(view.getUrl())//防止页面重复多次跳转
                            && view.getUrl().contains("m.selsavex.com/member/myOrderDetail")
                            && url.contains("m.selsavex.com/member/myorder_detail")
                            && getActivity() instanceof WebBrowserInterface) {//防止订单取消后,订单重复打开
                        ((WebBrowserInterface) getActivity()).back();
                    } else if (!cUri.getScheme().matches("(http|https|quavavo)")) {
                        startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, cUri), null));
                    } else {
                        // The bundle carries the current page URL, with its first host prefix
                        // rewritten, and the page title to whichever handler is chosen.
                        Bundle data = new Bundle();
                        String curl = webView.getUrl();
                        if (!TextUtils.isEmpty(curl)) {
                            data.putString("URL", TextUtils.isEmpty(curl) ? "" : curl.replaceFirst("h5\\.m\\.jia\\.com", "m.selsavex.com"));
                            data.putString("CONTENT", webView.getTitle());
                        }

                        try {
                            // A location parameter such as "31.23,121.47" opens the map action and
                            // consumes the link. Any exception here is logged, and routing
                            // continues.
                            if(cUri.getQueryParameter("location") != null &&
                               (cUri.getQueryParameter("location").matches("\\d+.\\d+,\\d+\\.\\d+"))) {
                                Intent intent = new Intent("com.quavavo.o2o.action.map");
                                intent.putExtra("wapLocation", cUri.getQueryParameter("location"));
                                startActivity(intent);
                                return true;
                            }
                        } catch (Exception exp) {
                            Log.d(TAG, exp.getMessage(), exp);
                        }

                        //Parser url,from url
                        IUriHandler.IUHResult result = HandleUtil.parseUri(getActivity(), url, data, webView.getUrl());
                        if (result != null && result.handed && result.intent != null) {

                            // A target_intent extra means the new screen replaces this one: it is
                            // started with the bundle and the host activity is finished.
                            if (result.intent.getParcelableExtra("target_intent") != null) {
                                result.intent.putExtras(data);
                                startActivity(result.intent);
                                getActivity().finish();
                            } else {
                                // For the browser action, target=self loads the link in this view
                                // and target=back returns to it through the host; either one stops
                                // further handling.
                                if ("com.quavavo.o2o.action.webbrower".equals(result.intent.getAction())) {
                                    try {
                                        Uri uri = Uri.parse(url);
                                        String target = uri.getQueryParameter("target");
                                        if ("self".equals(target)) {
                                            webLoad(url);
                                            return true;
                                        } else if ("back".equals(target)) {
                                            backToUri(uri);
                                            return true;
                                        }
                                    } catch (Exception exp) {
                                        Log.e(TAG, exp.getMessage(), exp);
                                    }
                                }


                                // NEW_TASK defaults to true; if it is false, nothing is started.
                                // Request code 3 lets onActivityResult load a URL sent back from
                                // that screen.
                                if (result.intent.getBooleanExtra("NEW_TASK", true)) {
                                    try {
                                        result.intent.putExtras(data);
                                        startActivityForResult(result.intent, 3);

                                    } catch (Exception exp) {
                                        Log.e(TAG, exp.getMessage(), exp);
                                    }

                                }
                            }
                        }
                    }
                    return true;
                }

                // Each new page ends any pull-refresh animation, shows the loader and hides the
                // share item until a broadcast for this URL turns it on again.
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.onHeaderRefreshComplete(false);
                    }
                    showLoadingView(true);
                    setShareItemVisible(false);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // After the first finished page, later loads keep the WebView visible, because
                    // showLoadingView uses mode 1.
                    isCreated = true;
                    // The loader is hidden 500 ms after the page finishes, not at once.
                    loadingView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showLoadingView(false);
                        }
                    }, 500);
                    if (jsMeasureEnable) {
                        Runnable r = new Runnable() {
                            @Override
                            public void run() {
                                ((QJWebView) view).requestJSMeasure();
                            }
                        };

                        mHandler.post(r);
                    }
                    ((QJWebView) view).invokeJs(RemoteShareManager.getInjectShareJs());
                }
            });
            // Stored in a field so that onActivityResult can pass results on to this client.
            webView.setWebChromeClient(fileWebChromeClient = new FileWebChromeClient(this) {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    if (!isFullLoading && newProgress == 100) {
                        isFullLoading = true;
                    }
                }

                @Override
                public void onReceivedTitle(WebView view, String tempTitle) {
                    // Titles that are empty, whitespace, equal to the URL, start with "http" or
                    // contain a particular host string become "". Otherwise only the part before
                    // the first underscore is kept. Example: "Shop_Home_Site" becomes "Shop";
                    // "_abc" has its underscore at index 0 and is kept whole.
                    if (htmlTitleEnable) {
                        if (TextUtils.isEmpty(tempTitle) || TextUtils.isEmpty(tempTitle.trim()) || tempTitle.equals(view.getUrl()) || tempTitle.startsWith("http") || tempTitle.contains("m.selsavex.com")) {
                            title = "";
                        } else {
                            title = tempTitle;
                        }

                        if (TextUtils.isEmpty(title)) {
                            title = "";
                        }

                        if (title.indexOf("_") > 0) {
                            // 只保留第一个下划线之前的部分
                            title = title.split("_")[0];
                        }
                        titleView.setText(title);
                    }
                }
            });

        }

        if (jsMeasureEnable)

        {
            webView.setBackground(null);
        }

        initHeadeToolBar();

        // The status bar is customised only inside FragActivity when the Laboratory React-home
        // flag is off, and its view is painted opaque black.
        if (getActivity() instanceof FragActivity && !Laboratory.isReactHomeEnable(getActivity()))

        {// 状态栏设置
            View statusBarView = view.findViewById(R.id.status_bar_view);
            StatusBarUtil.customStatusBar(getActivity().getWindow(), statusBarView, false);
            statusBarView.setBackgroundColor(Color.argb(255, 0, 0, 0));
        }

        // The host decides whether the back arrow shows; hosts outside WebBrowserInterface never
        // show it.
        if(getActivity() instanceof WebBrowserInterface){
            qjToolBar.setBackVisibility(((WebBrowserInterface)getActivity()).showBack());
        }else {
            qjToolBar.setBackVisibility(false);
        }
    }

    /**
     * loadMenu must run before swTootlBar, because it may set hiddenNativeTitleBar, switch
     * toolbar_tag to the cart bar or add right-side items. An order URL then overrides the tag.
     * The items are added only after the right toolbar is installed.
     */
    private void initHeadeToolBar() {
        toolBarList.clear();
        loadMenu(baseUrl);
        if (!hiddenNativeTitleBar) {//非H5标题栏 初始化头部TitleBar
            headLayout.setVisibility(View.VISIBLE);
            if (ToolBarMenuUrlUtil.isNewOrderUrl(baseUrl) != 0) {
                //订单入口
                toolbar_tag = TOOLBAR_TAG_ORDER;
            }

            //初始化是否有 客服
            if (onlineDisplay) {
                // The service item is added only when an icon value is stored under this settings
                // key.
                String onlineImg = Settings.read("online1474");
                if(!TextUtils.isEmpty(onlineImg)) {
                    toolBarList.add(new ToolBarItemEntity("客服", "onlineDisplay", onlineImg));
                }
            }

            swTootlBar(toolbar_tag);
            qjToolBar.setTitle(title);
            qjToolBar.addMenuItem(toolBarList);
        } else {
            headLayout.setVisibility(View.GONE);
        }
    }

    /**
     * substring(4) drops the "tel:" prefix, so "tel:10086" shows "10086". Confirming first tries a
     * direct call; if starting it throws, for example without call permission, it falls back to
     * opening the dialer.
     */
    private void showDialDialog(final Uri cUri) {
        new AlertDialog(getActivity()).builder()
                .setMsg(cUri.toString().substring(4))
                .setPositiveButton(R.string.confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_CALL, cUri);
                            startActivity(intent);
                        } catch (Exception exp) {
                            Log.e(TAG, exp.getMessage(), exp);
                            try {
                                Intent intent = new Intent(Intent.ACTION_DIAL, cUri);
                                startActivity(intent);
                            } catch (Exception e2) {
                                Log.e(TAG, e2.getMessage(), e2);
                            }
                        }
                    }
                }).setNegativeButton(R.string.cancel, null).show();

    }

    /**
     * Does nothing when the host does not implement WebBrowserInterface.
     */
    private void backToUri(Uri uri) {
        if (getActivity() instanceof WebBrowserInterface) {
            ((WebBrowserInterface) getActivity()).backToUri(uri);
        }
    }

    /**
     * Last state passed to showLoadingView. It makes repeated show requests no-ops, so onPause and
     * onRefresh reset it to let the next request through.
     */
    private boolean isLoading;

    /**
     * A true request while already loading is ignored. Loading on a WebView that has shown content
     * uses mode 1 and keeps it visible; loading before any page has finished uses mode 0 and hides
     * the WebView. Hiding makes the WebView visible and uses mode 2. On any Throwable it falls
     * back to mode 2 with the WebView visible.
     */
    private void showLoadingView(boolean isLoading) {
        try {
            if (this.isLoading && isLoading) {
                return;
            }
            this.isLoading = isLoading;
            if (this.isLoading) {
                if (isCreated) {
                    loadingView.show(1);
                    if (webView != null) {
                        webView.setVisibility(View.VISIBLE);
                    }
                } else {
                    loadingView.show(0);
                    if (webView != null) {
                        webView.setVisibility(View.GONE);
                    }
                }
            } else {
                if (webView != null) {
                    webView.setVisibility(View.VISIBLE);
                }
                loadingView.show(2);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("A", e.getMessage(), e);
            if (loadingView != null) {
                loadingView.show(2);
            }
            if (webView != null) {
                webView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onResume() {
        super.onResume();
        resumeWebView();
    }

    /**
     * onCreateView always runs before this, so webView is non-null. needRefresh is false only
     * after an activity result has loaded a URL; in that case this resume skips webView.onResume
     * and the refresh, then restores needRefresh to true.
     */
    protected void resumeWebView() {
        if (needRefresh) {
            webView.onResume();
        }

        // An empty URL means the WebView has not loaded anything yet.
        if (TextUtils.isEmpty(webView.getUrl())) {
            try {
                Uri uri = Uri.parse(baseUrl);
                // For a scheme outside the accepted list, a chooser is offered and the host goes
                // back. A parse failure or a missing scheme is swallowed and falls through to
                // webLoad.
                if (!uri.getScheme().matches("(http|https|qijia)")) {
                    startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, uri), null));
                    if (getActivity() instanceof WebBrowserInterface) {
                        ((WebBrowserInterface) getActivity()).back();
                    }
                    return;
                }
            } catch (Exception exp) {
            }
            webLoad(baseUrl);
        } else if (cityChanged && needRefresh) {
            webLoad(baseUrl);
            cityChanged = false;
        } else {
            if (needRefresh) {
            }

            needRefresh = true;
            // A page that never reached 100% progress is reloaded through onRefresh.
            if (!isFullLoading) {
                onRefresh();
            }
        }
    }

    /**
     * Request code 3 comes from the link routing. A returned URL becomes baseUrl and is loaded at
     * once. needRefresh is set to false so the onResume that follows does not refresh again.
     * Results are always passed on to the file chooser client.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null && resultCode == Activity.RESULT_OK && requestCode == 3) {
            needRefresh = false;
            baseUrl = data.getStringExtra("quavavo_webview_url");
            if (!TextUtils.isEmpty(baseUrl)) {
                showLoadingView(true);
                webLoad(baseUrl);
            }
        }
        if (fileWebChromeClient != null) {
            fileWebChromeClient.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Looks up a menu group for the canonical URL. An h5TitleBar group hides the native bar and
     * ends the lookup. Only menus that pass the version comparison against a fixed version are
     * applied. A zxv1 or cart style menu ends the loop. A centre menu with items turns off page
     * titles and attaches a dropdown to titleView. A right "list" menu attaches a dropdown to
     * rightTextView.
     */
    protected void loadMenu(String baseUrl) {

        Uri uri = Uri.parse(UrlProvider.canonicalUrl(baseUrl));
        DynamicMenuGroup menuGroup = DynamicMenuProvider.getMenu(uri);
        if (menuGroup != null) {
            if (menuGroup.h5TitleBar) {
                this.hiddenNativeTitleBar = true;
                return;
            }

            Version myVersion = Version.parse("2.8.4");
            for (DynamicMenu menu : menuGroup.menus) {
                Version minVersion = Version.parse(menu.minVersion);
                if (myVersion.compare(minVersion) >= 0) {
                    if ("zxv1".equals(menu.style)) {
                        setupZxv1TitleBar(menu, menuGroup);
                        break;
                    } else if ("white_with_cart".equals(menu.style)) {
                        toolbar_tag = TOOLBAR_TAG_CARD;
                        break;
                    } else if ("center".equals(menu.align)) {
                        if (menu.items != null && menu.items.size() > 0) {
                            this.htmlTitleEnable = false;
                            setupListMenu(titleView, menu);
                        }
                    } else if ("right".equals(menu.align)) {
                        if ("button".equals(menu.style)) {
                            if (menu.items != null) {
                                int textColor = createColor(menu.textColor, 0xff666666);

                                // Right-side button menus add items only when the count is not
                                // exactly 1. Example: with 3 items only the first two are
                                // considered, so a single-item menu adds nothing. Items calling
                                // the share function are skipped.
                                if (menu.items.size() != 0x01) {
                                    for (int i = 0; i < menu.items.size() && i < 0x02; i++) {
                                        DynamicMenuItem item = menu.items.get(i);
                                        if ("javascript:appShareFn()".equals(item.url)) continue;

                                        ToolBarItemEntity barItemEntity = new ToolBarItemEntity();
                                        barItemEntity.title = item.title;
                                        barItemEntity.url = item.url;
                                        barItemEntity.iconUrl = item.icon;
                                        toolBarList.add(barItemEntity);
                                    }
                                }
                            }
                        } else if ("list".equals(menu.style)) {
                            setupListMenu(rightTextView, menu);
                        }
                    }
                }
            }
        }
    }

    private FileWebChromeClient fileWebChromeClient;


    /**
     * Runs after setSupportActionBar, so the installed toolbar builds its own items into the
     * action bar menu.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        this.optionMenu = menu;
        if (qjToolBar != null) {
            qjToolBar.build();
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Looks up the toolbar entity by item id and records its title with the tracker. It then
     * dispatches, in order: customer service, the share script, order toggle, cart, or a generic
     * dynamic URL. Only the generic branch defers to super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isHandled = true;
        String message = (String) item.getTitle();
        Log.d(TAG, "onOptionsItemSelected: " + message);

        ToolBarItemEntity entity = qjToolBar.getMenuItemEntityFromItemId(item.getItemId());

        if(entity != null && !TextUtils.isEmpty(entity.title)){
            Tracker.trackUserAction(entity.title);
        }

        if(entity!= null && TextUtils.equals(entity.url, "onlineDisplay")){
            //点击客服
            XnUtil.startXN(getActivity());
        }else if (entity != null && ToolBarMenuUrlUtil.isShareUrl(entity.url)){//分享
            webView.invokeJs("appShareFn()");
        }else if (ToolBarMenuUrlUtil.isOrderMenuItem(item,qjToolBar)) {
            OrderToolBar orderToolBar = (OrderToolBar)qjToolBar;
            //是否预览全部订单
            boolean state = orderToolBar.getOrderState();
            orderToolBar.swOrderState(!state);
            String url = "http://h5.m.selsavex.com";
            if(!state){
                Constants.ORDER.isNewOrder = true;
                url+="/member/retail/order/";
            }else {
                Constants.ORDER.isNewOrder = false;
                url+="/member/myorder/";
            }
            webLoad(url);
        } else if (ToolBarMenuUrlUtil.isCardMenuItem(item,qjToolBar)) {
            HandleUtil.handUri(getActivity(),"quavavo://main_app/cart");
        }else {

            if (entity != null) {
                // Gives the handler the current URL, with the same host rewrite used in link
                // routing, and the page title.
                Bundle data = new Bundle();
                data.putString("URL", webView.getUrl().replaceFirst("h5\\.m\\.jia\\.com", "m.selsavex.com"));
                data.putString("CONTENT",webView.getTitle());
                handleDynMenuUrl(entity.url, data);
            }

            isHandled = super.onOptionsItemSelected(item);
        }
        return isHandled;
    }

    /**
     * First tries parseUri and starts its intent with the extras, then HandleUtil.handUri. If
     * neither handles the URL, the text after the first colon is run as JavaScript. Example:
     * "js:doX()" runs "doX()", and the split limit of 2 keeps later colons, so "js:a:b" runs
     * "a:b".
     */
    private void handleDynMenuUrl(String url, Bundle extras) {
        if (!TextUtils.isEmpty(url)) {

            IUriHandler.IUHResult result = HandleUtil.parseUri(getActivity(), url,extras);
            if (result != null && result.handed && result.intent != null) {
                if(extras != null){
                    result.intent.putExtras(extras);
                }

                startActivity(result.intent);
            } else if (!HandleUtil.handUri(getActivity(), url, extras)) {
                if (url.indexOf(":") > 0) {
                    String[] callParts = url.split(":", 2);
                    if (callParts.length == 2 && webView != null) {
                        webView.invokeJs(callParts[1]);
                    }
                }
            }
        }
    }

    /**
     * Needs at least two items. Builds checkable tabs from the first two items only, restyles the
     * header and chooses the default tab.
     */
    private void setupZxv1TitleBar(DynamicMenu menu, DynamicMenuGroup menuGroup) {
        if (menu.items == null || menu.items.size() < 2) {
            return;
        }

        this.backView.setImageResource(R.drawable.arrow_left_nzx);
        this.zxv1Btns.removeAllViews();
        this.titleView.setVisibility(View.GONE);  // 不显示文字标题

        this.headLayout.setBackgroundColor(createColor(menuGroup.titleBarColor, 0xffffffff));  // 修改标题栏背景色
        final int background = createColor(menu.backgroudColor, 0xfff2f2f2);
        final int checkBackground = createColor(menu.checkedBackgroud, 0xfff54545);
        final int textColor = createColor(menu.textColor, 0xff666666);
        final int checkTextColor = createColor(menu.checkedColor, 0xfffffeff);

        LayoutInflater inflater = LayoutInflater.from(getActivity());

        for (final DynamicMenuItem item : menu.items.subList(0, 2)) {  // 只显示两个标签
            CheckedTextView textView = (CheckedTextView) inflater.inflate(R.layout.dyn_menu_zxv1_item, zxv1Btns, false);
            textView.setText(item.title);
            textView.setBackgroundColor(background);
            textView.setTextColor(textColor);
            textView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    CheckedTextView textView = (CheckedTextView) v;
                    // Tapping a tab that is already checked does nothing. Otherwise every tab is
                    // reset to unchecked colours before the tapped one is checked.
                    if (!textView.isChecked()) {
                        for (int i = 0; i < zxv1Btns.getChildCount(); i++) {
                            if (zxv1Btns.getChildAt(i) instanceof CheckedTextView) {
                                textView = (CheckedTextView) zxv1Btns.getChildAt(i);//清空之前选择的按钮色彩
                                textView.setTextColor(textColor);
                                textView.setBackgroundColor(background);
                                textView.setChecked(false);
                            }
                        }

                        textView = (CheckedTextView) v;
                        textView.setChecked(true);
                        textView.setTextColor(checkTextColor);
                        textView.setBackgroundColor(checkBackground);

                        // The page is blanked first so the old content does not linger, and the
                        // tab's URL is loaded 200 ms later.
                        webView.loadUrl("about:blank");  // 点击不同按钮相当于换了一个页面
                        webView.postDelayed(new Runnable() {
                            public void run() {
                                webLoad(item.url);
                            }
                        }, 200);
                    }
                }
            });
            zxv1Btns.addView(textView);
        }

        int defaultItem = menu.defaultItem;
        // A defaultItem outside 0..1 falls back to the first tab, since only two tabs exist.
        if (defaultItem < 0 || defaultItem > 1) {
            defaultItem = 0;
        }

        CheckedTextView textView = (CheckedTextView) zxv1Btns.getChildAt(defaultItem);  // 选定某个按钮
        textView.setChecked(true);
        textView.setTextColor(checkTextColor);
        textView.setBackgroundColor(checkBackground);

        // Changes only baseUrl, which the next resume or refresh loads; nothing is loaded here.
        baseUrl = menu.items.get(defaultItem).url;  // 切换到选定标签对应的URL
    }

    /**
     * Parses strings that Color.parseColor accepts, such as "#ff0000". Empty, blank or unparseable
     * input returns the given default, and parse errors are logged.
     */
    private int createColor(String color, int defaultColor) {
        if (!TextUtils.isEmpty(color) && color.trim().length() > 0) {
            try {
                defaultColor = Color.parseColor(color);
            } catch (Exception exp) {
                Log.e(TAG, exp.getMessage(), exp);
            }
        }

        return defaultColor;
    }

    /**
     * Empty URLs are ignored. The canonical URL's path is fully matched against the remote list of
     * no-pull patterns. Example: the pattern "/cart.*" matches the path "/cart/list", so pulling
     * is disabled. When noPull is already set or parsing fails, the canonical string is loaded
     * unchanged.
     */
    protected void webLoad(String url) {
        if (!TextUtils.isEmpty(url)) {
            String s = UrlProvider.canonicalUrl(url);

            boolean _noPull = noPull;
            String[] urls = OnlineParams.getNoPullPages();

            Uri uri = null;
            if (!_noPull) {
                try {
                    uri = Uri.parse(s);

                    for (String u : urls) {
                        if (uri.getPath().matches(u)) {
                            _noPull = true;
                            break;
                        }
                    }
                } catch (Exception exp) {
                }
            }

            refreshLayout.setPullEnable(!_noPull);

            webView.loadUrl(uri == null ? s : uri.toString());
            if (!hiddenNativeTitleBar) {
                headLayout.setVisibility(View.VISIBLE);
            } else {
                headLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * With noTitle, an icon goes on the left: either the default more icon or menu.icon, passed to
     * the BitmapDrawable constructor as a file path. Without it, a down arrow goes on the right
     * and the default item's title is shown. The default selection is recorded under the view id
     * before the first popup opens.
     */
    private void setupListMenu(final TextView view, final DynamicMenu menu) {
        Drawable img = getDrawable(R.drawable.bg_btn_down);
        img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());

        if (menu.noTitle) {
            if (TextUtils.isEmpty(menu.icon)) {
                Drawable img2 = getDrawable(R.drawable.more_logo);
                img2.setBounds(0, 0, img2.getMinimumWidth(), img2.getMinimumHeight());
                view.setCompoundDrawables(img2, null, null, null);
            } else {
                view.setCompoundDrawables(new BitmapDrawable(getResources(), menu.icon), null, null, null);
            }
        } else {
            view.setCompoundDrawables(null, null, img, null);

            title = menu.items.get(menu.defaultItem).title;
            view.setText(menu.items.get(menu.defaultItem).title);
        }

        selections.put(view.getId(), menu.defaultItem);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> objInfo = new HashMap<String, String>();
                objInfo.put("title", ((TextView) v).getText().toString());

                Tracker.trackUserAction("DropDownController", objInfo);
                showListMenuPopup(view, menu);
            }
        });
    }

    /**
     * Caches keyed by anchor view id: the popup built for each anchor, and the selected row that
     * the adapter reads through getSelection.
     */
    private SparseArray<PopupWindow> pops = new SparseArray<PopupWindow>();
    private SparseArray<Integer> selections = new SparseArray<Integer>();

    /**
     * Most recently shown popup, which the item click dismisses.
     */
    private PopupWindow pop;

    /**
     * Builds the popup once for each anchor: a list with rounded bottom corners and the menu's
     * background colour, white by default. It is focusable and outside-touchable, with a
     * background drawable so that taps outside dismiss it. It opens below the anchor, shifted left
     * by half its width; a 200 px anchor gives an x offset of -100.
     */
    protected void showListMenuPopup(final TextView target, final DynamicMenu menu) {
        pop = pops.get(target.getId());
        if (pop == null) {
            View layout = ((LayoutInflater) getActivity().getSystemService("layout_inflater")).inflate(R.layout.popwindow_tuangou_head, null);
            final ListView filters = (ListView) layout.findViewById(R.id.tuangou_head_filter);

            RoundRectShape rrs = new RoundRectShape(new float[]{0, 0, 0, 0, DipUtil.dipToPixels(getActivity(), 6.5f),
                    DipUtil.dipToPixels(getActivity(), 6.5f), DipUtil.dipToPixels(getActivity(), 6.5f),
                    DipUtil.dipToPixels(getActivity(), 6.5f),}, null, null);
            ShapeDrawable shapeDrawable = new ShapeDrawable(rrs);
            shapeDrawable.getPaint().setColor(TextUtils.isEmpty(menu.backgroudColor) ? 0xffffffff : Color.parseColor(menu.backgroudColor));
            filters.setBackgroundDrawable(shapeDrawable);

            pop = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            pop.setFocusable(true);
            pop.setOutsideTouchable(true);
            pop.setBackgroundDrawable(new BitmapDrawable());

            final DynamicListMenuAdapter adapter = new DynamicListMenuAdapter(getActivity(), target.getId(), menu);
            adapter.setListMenuHandler(this);
            filters.setAdapter(adapter);
            filters.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    DynamicMenuItem item = adapter.getItem(position);

                    HashMap<String, String> objInfo = new HashMap<String, String>();
                    objInfo.put("title", item.title);
                    objInfo.put("url", item.url);
                    Tracker.trackUserAction("DropDownMenuItem", objInfo);

                    // Rows with an empty URL do nothing, and the popup stays open.
                    if (!TextUtils.isEmpty(item.url)) {
                        selections.put(target.getId(), position);

                        baseUrl = item.url;
                        // The "@city" placeholder in the chosen URL is replaced with the current
                        // city tag before loading.
                        if (baseUrl.contains("@city")) {
                            baseUrl = baseUrl.replace("@city", DataManager.getInstance().readCityTag());
                        }
                        if (!menu.noTitle) {
                            target.setText(item.title);
                            title = menu.items.get(menu.defaultItem).title;
                        }
                        webLoad(baseUrl);
                        if (pop != null) {
                            pop.dismiss();
                        }
                    }
                }
            });
        }

        pops.put(target.getId(), pop);
        pop.showAsDropDown(target, 0 - target.getWidth() / 2, 0);
    }

    /**
     * Returns the row recorded for the anchor id, set first by setupListMenu and then by each item
     * click.
     */
    @Override
    public int getSelection(int id) {
        return selections.get(id);
    }

    /**
     * Detaches and destroys the WebView. The next onCreateView then builds a fresh one with reUse
     * false, which installs the clients again.
     */
    private final Runnable webViewLifeHandler = new Runnable() {
        @Override
        public void run() {
            if (webView != null) {
                if (webView.getParent() != null) {
                    ((ViewGroup) webView.getParent()).removeView(webView);
                }
                webView.destroy();
                webView = null;
            }
        }
    };

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onPause() {
        super.onPause();
        // Clearing the flag makes sure the loader is hidden now and that the next loading request
        // is not skipped.
        isLoading = false;
        showLoadingView(false);
        // Paired with resumeWebView, which skips webView.onResume under the same flag.
        if (needRefresh) {
            webView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the delayed destruction, because the WebView is destroyed directly below.
        mHandler.removeCallbacks(webViewLifeHandler);
        LocalBroadcastManager.getInstance(CrashApplication.getInstance()).unregisterReceiver(cityChangeReceiver);
        LocalBroadcastManager.getInstance(CrashApplication.getInstance()).unregisterReceiver(webViewReceiver);

        if (webView != null) {

            webView.destroy();
            webView = null;
        }
    }

    /**
     * Returns null once the delayed runnable or onDestroy has destroyed the WebView.
     */
    public QJWebView getWebView() {
        return webView;
    }

    /**
     * Called by pull-to-refresh and by resumeWebView. It clears the loading flags, then loads
     * baseUrl if nothing has been loaded or reloads the current page.
     */
    @Override
    public void onRefresh() {
        isLoading = false;//允许重新加载
        isFullLoading = false;
        Log.d(TAG, "refresh:" + webView.getUrl());
        if (TextUtils.isEmpty(webView.getUrl())) {
            webLoad(baseUrl);
        } else {
            webView.refresh();
        }
    }

    /**
     * Only toolbar types that implement IToolBarShare show a share item; for other types this does
     * nothing.
     */
    public void setShareItemVisible(boolean visible) {
        if(qjToolBar != null && qjToolBar instanceof IToolBarShare) {
            ((IToolBarShare)qjToolBar).shareEnable(visible);
        }
    }

}
