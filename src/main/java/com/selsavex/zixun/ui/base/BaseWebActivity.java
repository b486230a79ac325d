package com.selsavex.zixun.ui.base;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.BindView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.selsavex.core.mvp.BasePresenter;
import com.selsavex.zixun.event.result.SwitchEvent;
import com.selsavex.zixun.ui.share.base.BaseShareActivity;
import com.selsavex.zixun.urlaction.LoginCallback;
import com.selsavex.zixun.urlaction.UrlRouter;
import com.selsavex.zixun.util.AppSettings;
import com.selsavex.zixun.widget.JiaLoadingView;
import com.selsavex.zixun.widget.jia.JiaNetWorkErrorView;
import com.selsavex.zixun.widget.ZXWebView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;
import com.quavavo.o2o.R;

/**
 * Hosts a ZXWebView loaded from the "extra_url" intent extra. The page reports share and collect
 * support through the JSFunctionChecker callbacks, which drive the title-bar icons.
 */
@NBSInstrumented
public abstract class BaseWebActivity<P extends BasePresenter> extends BaseShareActivity<P> implements View.OnClickListener,
        JiaNetWorkErrorView.OnRefreshClickListener, ZXWebView.JSFunctionChecker, ZXWebView.OnLoadingStateListener,
        ZXWebView.OnWebViewLodingListener {

    @BindView(R.id.error_view)
    JiaNetWorkErrorView mErrorView;

    @BindView(R.id.web_view)
    protected ZXWebView mWebView;

    @BindView(R.id.loading_view)
    JiaLoadingView mLoadingView;

    @BindView(R.id.right_icon1)
    protected ImageView mCollectedView;

    private boolean mFirstProgress = true;
    private boolean mShareEnabled = false;
    private boolean mCollected = false;

    protected String mUrl;

    @Override
    protected void onStop() {
        super.onStop();
        if (null != mWebView) {
            mWebView.onStop();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != mWebView) {
            mWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Order matters: detach from the parent, clear, then destroy last, since the view cannot
        // be used after destroy.
        if (mWebView != null) {
            if (mWebView.getParent() != null) {
                ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            }
            mWebView.setFocusable(true);
            mWebView.removeAllViews();
            mWebView.clearHistory();
            mWebView.destroy();
        }
    }

    @Override
    protected void initGestureDetector() {
        setTitleBarBackground(R.color.color_white);
        setLeftIcon(ContextCompat.getDrawable(this, R.drawable.ic_back_nav));
        setTitleTextColor(R.color.color_333333);
        setLeftClickListener(this);
        setRightClickListener(this);
        mCollectedView.setOnClickListener(this);
        // initWebListeners dereferences mWebView and mErrorView, so both must already be bound
        // here.
        initWebListeners();
    }

    @Override
    protected void initEvents() {
        // mUrl is taken from the intent as is. Unlike onEvent, it is not checked for empty before
        // loading.
        mUrl = getIntent().getStringExtra("extra_url");
        mWebView.loadUrl(mUrl);
    }

    private void initWebListeners() {
        mErrorView.setOnRefreshClickListener(this);
        mWebView.setJSFunctionChecker(this);
        mWebView.setOnLoadingStateListener(this);
        mWebView.setOnWebViewLodingListener(this);
        mWebView.setWebViewClient(new NBSWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Always returning true keeps every navigation out of this web view. The result of
                // handleUrl is ignored.
                handleUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // This runs after every finished load, including reloads, so the script element is
                // appended to the page again each time.
                if (null != mWebView) {
                    // inject the share script into the loaded page
                    String setupHomeEntry = "elScript=document.createElement(\"script\");elScript.src=\"https://assets.example/js/mobile/app_handle/share_inject.js\";elScript.type=\"text/javascript\";document.head.appendChild(elScript);";
                    mWebView.invokeJs(setupHomeEntry);
                }
            }
        });
    }

    /**
     * Returns true when UrlRouter did not handle the URL and it was opened through PageRouter.
     * Returns false when UrlRouter handled it.
     */
    protected boolean handleUrl(String url) {
        if (!UrlRouter.route(url, mLoginCallback)) {
            com.selsavex.zixun.ui.router.UrlRouter.openUrl(getActivityContext(), url);
            return true;
        }
        return false;
    }

    protected abstract void onLoginSuccess();

    /**
     * gotoLogin from UrlRouter is forwarded directly to the subclass's onLoginSuccess.
     */
    protected final LoginCallback mLoginCallback = new LoginCallback() {
        @Override
        public void gotoLogin() {
            onLoginSuccess();
        }
    };


    @Override
    protected void onEvent(Object event) {
        // On a SwitchEvent the starting URL is reloaded. The event is ignored while mUrl is empty
        // or mWebView is unbound.
        if (event instanceof SwitchEvent && !TextUtils.isEmpty(mUrl) && null != mWebView) {
            mWebView.loadUrl(mUrl);
        }
    }

    @Override
    public void refreshClick() {
        mWebView.reload();
        mLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_public;
    }

    @Override
    public void collectCheck(final boolean b) {
        // mCollected changes at once, but the view change is posted through runOnUiThread and
        // applied later.
        mCollected = b;
        if (null != mCollectedView) {
            runOnUiThread(() -> {
                // Checked again because the view may be unbound between posting and running.
                if (null != mCollectedView) {
                    // The drawable is set only on the first reveal. Later calls only toggle the
                    // selected state.
                    if (mCollectedView.getVisibility() == View.GONE) {
                        mCollectedView.setImageResource(R.drawable.bg_collect_drawable);
                        mCollectedView.setVisibility(View.VISIBLE);
                    }
                    mCollectedView.setSelected(b);
                }
            });
        }
    }

    @Override
    public void filterCheck(boolean b) {

    }

    @Override
    public void shareCheck(final boolean b) {
        // mShareEnabled gates the share button in onClick.
        mShareEnabled = b;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setRightIcon(ContextCompat.getDrawable(getActivityContext(), R.drawable.ic_share));
                setRightIconVisibility(b ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void showProgress() {
        // Only the first call shows the loader. Later loads show it only through refreshClick.
        if (mFirstProgress) {
            mLoadingView.setVisibility(View.VISIBLE);
            mFirstProgress = false;
        }
    }

    @Override
    public void hideProgress() {
        if (null == mLoadingView) {
            return;
        }
        if (mLoadingView.getVisibility() == View.VISIBLE) {
            // Hiding is delayed by 1000 ms. The runnable re-checks mLoadingView because unbind may
            // clear it in the meantime.
            mLoadingView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (null != mLoadingView) {
                        mLoadingView.setVisibility(View.GONE);
                    }
                }
            }, 1000);
        }
    }

    @Override
    public void onLodingState(ZXWebView view, int progress, boolean load, boolean error) {
        // Only error reports change the error view. load true shows it, and false hides it.
        if (!error || null == mErrorView) {
            return;
        }
        mErrorView.setVisibility(load ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.left_head_btn:
                // Back is handled only while the web view is bound.
                if (mWebView != null) {
                    onBackPressed();
                }
                break;
            case R.id.right_head_btn:
                if (mShareEnabled) {
                    setupHomeEntry();
                }
                break;
            case R.id.right_icon1:
                toggleCollect();
                break;
            default:
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void setupHomeEntry() {
        try {
            // Any Exception from invokeJs is logged here, so it does not leave the click handler.
            mWebView.invokeJs("appShareFn()");
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    private void toggleCollect() {
        if (null != mWebView) {
            // Uses the state before toggling: missCo() when collected, saveCo() otherwise.
            mWebView.invokeJs(mCollected ? "missCo()" : "saveCo()");
        }
        // The icon and mCollected flip only when logged in. Otherwise neither changes here.
        if (AppSettings.isLoggedIn()) {
            collectCheck(!mCollected);
        }
    }

}
