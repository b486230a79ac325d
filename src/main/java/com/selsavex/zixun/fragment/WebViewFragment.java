package com.selsavex.zixun.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import com.selsavex.zixun.MyApp;
import com.selsavex.zixun.event.LogoutEvent;
import com.selsavex.zixun.fragment.base.BaseWebFragment2;
import com.selsavex.zixun.scheme.SchemeDispatcher;
import com.selsavex.zixun.ui.home.HomeFragment;
import com.selsavex.zixun.ui.router.UrlRouter;
import com.selsavex.zixun.widget.JiaLoadingView;
import com.selsavex.zixun.widget.jia.JiaNestedScrollWebView;
import com.selsavex.zixun.widget.ZXWebView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;
import com.quavavo.o2o.R;
import com.quavavo.o2o.a.log.Logger;

/**
 * Hosts one web page in a scrolling web view and serves as a pull-to-refresh target for the home
 * screen. The url can arrive before or after the view exists, so several paths try to load it.
 */
public class WebViewFragment extends BaseWebFragment2 implements View.OnTouchListener, HomeFragment.RefreshHandler {
    protected String url;
    protected JiaNestedScrollWebView webView;
    private ZXWebView.OnScrollChanged scrollListener;
    private String tagName;
    protected View errorView;
    protected JiaLoadingView loadingView;
    protected boolean reloadOnResume = false;
    private boolean firstLoad = true;
    private HomeFragment.RefreshWrapper loadingCallback;
    private boolean userTouched = false;
    private boolean needReload;
    private boolean hasPendingLoad = false;

    /**
     * Runs when the url or the web view may have just become available. It skips a missing view,
     * an empty url, or a url the view already shows, so repeated calls from creation, arguments
     * and restore load at most once.
     */
    private void loadUrlIfNeeded() {
        if (webView != null && !TextUtils.isEmpty(url) && !url.equals(webView.getUrl())) {
            Logger.debug(TAG, "-->>>--\t" + url);
            webView.loadUrl(url);
        }
    }


    @Override
    protected void onResumeWeb() {
        super.onResumeWeb();
        if (webView != null) {
            try {
                webView.loadUrl("javascript:onPageResume()");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (reloadOnResume) {
                webView.reload();
            }
        }
    }

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is built once and reused. When the fragment is shown again, the old view
        // is detached from its previous parent so it can be returned without an "already has a
        // parent" failure.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home_web, null);
            initViews(rootView);
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) parent.removeView(rootView);
        }
        loadUrlIfNeeded();
        return rootView;
    }

    protected ZXWebView.OnLoadingStateListener createLoadingStateListener() {
        return new ZXWebView.OnLoadingStateListener() {
            @Override
            public void showProgress() {
                // The full-screen loading view appears only for the first load. Later loads such
                // as pull-to-refresh rely on the refresh indicator instead.
                if (firstLoad) {
                    loadingView.setVisibility(View.VISIBLE);
                    firstLoad = false;
                }
            }

            @Override
            public void hideProgress() {
                if (loadingView.getVisibility() == View.VISIBLE) {
                    // Hiding is delayed by 1000 ms so the loading view stays on screen briefly
                    // after the page finishes.
                    loadingView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadingView.setVisibility(View.GONE);
                        }
                    }, 1000);
                }
                // firstLoad is false once any progress has been shown, so after that every
                // finished load also ends a pending pull-to-refresh.
                if (!firstLoad && loadingCallback != null) {
                    loadingCallback.finishRefresh();
                }
            }
        };

    }

    protected void initViews(View view) {
        loadingView = (JiaLoadingView) view.findViewById(R.id.loading_view);
        webView = (JiaNestedScrollWebView) view.findViewById(R.id.webView);
        webView.setOnLoadingStateListener(createLoadingStateListener());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
        webView.setWebViewClient(createWebViewClient());
        setWebView(webView);
        errorView = view.findViewById(R.id.layout_load_error);
        errorView.findViewById(R.id.refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                webView.reload();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        webView.setOnWebViewLodingListener(new ZXWebView.OnWebViewLodingListener() {
            @Override
            public void onLodingState(ZXWebView w, int progress, boolean hasError, boolean isOver) {
                onLoadingStateChanged(w, progress, hasError, isOver);
            }
        });

        // scrollListener is never assigned here, so this passes whatever the field holds at this
        // point.
        webView.setOnScrollChanged(scrollListener);
        webView.setOnTouchListener(this);
        setupTitleBar();
    }

    /** A page with a title bar of its own sets it up here, once its views exist. */
    protected void setupTitleBar() {
    }


    @Override
    public void onResume() {
        super.onResume();
        if (null != webView) {
            // On resume with a pending load, only the sign page is loaded again from url.
            if (hasPendingLoad) {
                hasPendingLoad = false;
                webView.loadUrl(url);
            } else {
                if (needReload) {
                    needReload = false;
                }
            }
        }

    }

    protected WebViewClient createWebViewClient() {
        return new NBSWebViewClient() {

            @Override
            public void onReceivedLoginRequest(WebView webView, String s, String s1, String s2) {
                super.onReceivedLoginRequest(webView, s, s1, s2);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                showErrorView(true);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Navigations to the fragment's own url fall through to default handling. Any
                // other url is intercepted and the method returns true.
                if (!WebViewFragment.this.url.equals(url)) {
                    boolean isClick = false;
                    WebView.HitTestResult result = view.getHitTestResult();
                    if (result != null) {
                        // A hit-test type of unknown, anchor or image anchor is treated as a link
                        // tap.
                        isClick = result.getType() == WebView.HitTestResult.UNKNOWN_TYPE
                                || result.getType() == WebView.HitTestResult.SRC_ANCHOR_TYPE
                                || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE;
                    }

                    if (isClick) {
                        hasPendingLoad = "zixun://zixun_app/sign".equals(url);
                        // needReload records whether this navigation happened without a touch
                        // since the last one. The same value is written to MyApp.initialized.
                        needReload = !userTouched;
                        MyApp.initialized = needReload;
                    } else if (!userTouched) {
                        needReload = true;
                        MyApp.initialized = needReload;
                    }

                    // The touch flag is cleared after each intercepted navigation, so the next one
                    // needs a fresh touch.
                    userTouched = false;

                    // http links marked "target=self" load inside this view. Other urls try the
                    // app's own scheme first, then the dispatcher, and finally the external
                    // opener.
                    if (!TextUtils.isEmpty(url) && url.startsWith("http") && url.contains("target=self")) {
                        webView.loadUrl(url);
                    } else if (!handleZixunUrl(url)) {
                        if (!SchemeDispatcher.route(getContext(), url)) {
                            openExternalUrl(url);
                        }
                    }
                } else {
                    return super.shouldOverrideUrlLoading(webView, url);
                }

                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                // Any new page start cancels a reload queued for resume.
                reloadOnResume = false;
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // Reports to the page bridge whether the loaded page defines showTukuSearchFn.
                WebViewFragment.this.webView.invokeJs("if(typeof showTukuSearchFn=='function'){JiaApp.filterChecked(true);} else {JiaApp.filterChecked(false);}");
            }
        };
    }

    protected void openExternalUrl(String url) {
        UrlRouter.openUrl(getContext(), url);
    }

    /**
     * hanlder assign zxUrl
     *
     * @param zxUrl be handled url
     * @return handled or not
     */
    protected boolean handleZixunUrl(final String zxUrl) {
        Log.d(TAG, "handlerZixunUrl() called with: " + "zxUrl = [" + zxUrl + "]");
        return SchemeDispatcher.handleZixunUrl(zxUrl, this);
    }

    protected void onLoadingStateChanged(ZXWebView zxWebView, int progress, boolean hasError, boolean loaded) {
        // Only a finished load changes the error view. Progress updates in the middle of a load
        // leave it as it is.
        if (loaded && hasError) {
            errorView.setVisibility(View.VISIBLE);
        } else if (loaded && !hasError) {
            errorView.setVisibility(View.GONE);
        }
    }

    public void showErrorView(final boolean show) {
        // Error callbacks may come from a non-UI thread, so the visibility change is posted to the
        // activity's UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                errorView.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void setArguments(Bundle savedInstanceState) {
        super.setArguments(savedInstanceState);
        // An empty HttpUrl does not overwrite an existing url, but a present TagName always
        // replaces the tag, even when it is null.
        if (savedInstanceState.containsKey("HttpUrl") && !TextUtils.isEmpty(savedInstanceState.getString("HttpUrl"))) {
            this.url = savedInstanceState.getString("HttpUrl");
        }
        if (savedInstanceState.containsKey("TagName")) {
            this.tagName = savedInstanceState.getString("TagName");
        }
        loadUrlIfNeeded();
    }

    public void loadArguments(Bundle arguments) {
        if (arguments.containsKey("HttpUrl") && !TextUtils.isEmpty(arguments.getString("HttpUrl"))) {
            this.url = arguments.getString("HttpUrl");
        }
        if (arguments.containsKey("TagName")) {
            this.tagName = arguments.getString("TagName");
        }
        loadUrlIfNeeded();
    }

    public static WebViewFragment newInstance(String url, String tag) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("HttpUrl", url);
        bundle.putString("TagName", tag);
        // Setting the arguments sets url and tag right away; loadUrlIfNeeded does nothing until a
        // view exists.
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String getPageTag() {
        // Maps known tab titles to analytics page names. An unknown or empty tag gives "".
        String pageParam = "";
        if (!TextUtils.isEmpty(tagName)) {
            if ("品牌馆".equals(tagName)) {
                pageParam = "index_brand";
            } else if ("视频".equals(tagName)) {
                pageParam = "index_video";
            } else if ("选材".equals(tagName)) {
                pageParam = "index_xuancai";
            } else if ("风水".equals(tagName)) {
                pageParam = "index_fengshui";
            } else if ("房产".equals(tagName)) {
                pageParam = "index_fangchan";
            }
        }
        return pageParam;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            userTouched = true;
        }
        // Returns false so the web view still handles the touch; this only records that a gesture
        // started.
        return false;
    }

    @Override
    protected void onEvent(Object event) {
        if (event instanceof LogoutEvent) {
            System.out.println("require go2top");
            if (webView != null) {
                // Posted to the view so the scroll happens on its thread after pending layout. The
                // fling at -Integer.MAX_VALUE stops any scroll still in motion, and scrollTo puts
                // the page at the top.
                webView.post(() -> {
                    System.out.println("scroll to top");
                    webView.flingScroll(0, -Integer.MAX_VALUE);
                    webView.scrollTo(0, 0);
                });
            }
        } else {
            super.onEvent(event);
        }
    }

    @Override
    public boolean canPullDown() {
        // Pull-down is allowed only when the web view is already scrolled to the top.
        return webView != null && !PtrDefaultHandler.canChildScrollUp(webView);
    }

    @Override
    public void attachRefresh(HomeFragment.RefreshWrapper wrapper) {
        // Keeps the wrapper so hideProgress can finish the refresh once the reload completes.
        loadingCallback = wrapper;
        if (webView != null) {
            webView.reload();
        }
    }
}
