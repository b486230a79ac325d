package com.selsavex.zixun.ui.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.selsavex.core.mvp.BasePresenter;
import com.selsavex.zixun.ui.login.phone.LoginByPhoneActivity;
import com.selsavex.zixun.urlaction.NativeCallback;
import com.selsavex.zixun.urlaction.UrlRouter;
import com.selsavex.zixun.util.AppSettings;
import com.selsavex.zixun.widget.JiaLoadingView;
import com.selsavex.zixun.widget.jia.JiaNestedScrollWebView;
import com.selsavex.zixun.widget.jia.JiaNetWorkErrorView;
import com.selsavex.zixun.widget.ZXWebView;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;
import com.quavavo.o2o.R;
import com.quavavo.o2o.a.log.Logger;

/**
 * Hosts a JiaNestedScrollWebView loaded from the "extra_url" argument. It also serves as the
 * NativeCallback passed to UrlRouter.
 */
public abstract class BaseWebFragment<P extends BasePresenter> extends BaseSupportFragment<P> implements NativeCallback, JiaNetWorkErrorView.OnRefreshClickListener, ZXWebView.OnLoadingStateListener, ZXWebView.OnWebViewLodingListener {

    @BindView(R.id.error_view)
    protected JiaNetWorkErrorView mErrorView;
    @BindView(R.id.web_view)
    protected JiaNestedScrollWebView mWebView;
    @BindView(R.id.loading_view)
    protected JiaLoadingView mLoadingView;

    /**
     * Set only when initViews finds mWebView bound. initData and the lifecycle overrides check it
     * before using the web view.
     */
    private boolean mWebInitialized = false;
    protected boolean mFirstProgress = true;

    protected String mUrl;

    private final WebViewClient mWebViewClient = new NBSWebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Subclasses can veto a URL here. A vetoed URL is dropped because true is still
            // returned.
            if (shouldLoadUrl(url)) {
                // Only mUrl itself loads in this web view. Any other URL goes to UrlRouter first,
                // then to PageRouter if it is unhandled.
                if (!url.equals(mUrl) && !UrlRouter.route(url, BaseWebFragment.this)) {
                    com.selsavex.zixun.ui.router.UrlRouter.openUrl(getActivity(), null, url, -1, null);
                } else {
                    if (url.equals(mUrl)) {
                        view.loadUrl(url);
                    }
                }
            }
            return true;
        }

    };

    @Override
    protected void initViews() {
        if (null != mWebView) {
            mWebInitialized = true;
            mErrorView.setOnRefreshClickListener(this);
            mWebView.setOnLoadingStateListener(this);
            mWebView.setOnWebViewLodingListener(this);
            mWebView.setWebViewClient(mWebViewClient);
        }
    }

    protected boolean shouldLoadUrl(String url) {
        return true;
    }


    @Override
    protected void initData() {
        if (mWebInitialized) {
            // mUrl is not checked for empty before loading, unlike reloadUrl and loadUrlIfChanged.
            mUrl = getArguments().getString("extra_url");
            mWebView.loadUrl(mUrl);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWebInitialized && null != mWebView) {
            mWebView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mWebInitialized) {
            mWebView.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mWebInitialized) {
            mWebView.onStop();
        }
    }

    @Override
    public void onNativeAction() {
    }

    @Override
    public void onNativeEvent() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Same teardown order as the activity: detach, clear, then destroy last.
        if (mWebInitialized && mWebView != null) {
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
    public void showProgress() {
        if (mFirstProgress) {
            mLoadingView.setVisibility(View.VISIBLE);
            mFirstProgress = false;
        }
    }

    @Override
    public void hideProgress() {
        if (mLoadingView == null) {
            return;
        }
        if (mLoadingView.getVisibility() == View.VISIBLE) {
            // Hidden immediately, with no delay.
            mLoadingView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onLodingState(ZXWebView view, int progress, boolean load, boolean error) {
        if (!error || null == mErrorView) {
            return;
        }
        mErrorView.setVisibility(load ? View.VISIBLE : View.GONE);
    }

    @Override
    public void refreshClick() {
        mWebView.reload();
        mLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void gotoLogin() {
        startActivity(LoginByPhoneActivity.createIntent(getContext()));
    }

    @Override
    public void logout() {
        AppSettings.logout((ZXWebView.LogoutInterface) null);
    }

    @Override
    public void closePage() {
        getActivity().onBackPressed();
    }


    /**
     * A non-empty "extra_url" replaces mUrl. An absent or empty value keeps the previous URL.
     * bundle must not be null.
     */
    public void readArguments(Bundle bundle) {
        if (bundle.containsKey("extra_url")
                && !TextUtils.isEmpty(bundle.getString("extra_url"))) {
            mUrl = bundle.getString("extra_url");
        }
        loadUrlIfChanged();
    }

    /** Shows the page named by the bundle's "extra_url", as readArguments does. */
    public void reload(Bundle bundle) {
        readArguments(bundle);
    }

    /**
     * Loads mUrl even when the web view already shows it.
     */
    public void reloadUrl() {
        if (null != mWebView && !TextUtils.isEmpty(mUrl)) {
            mWebView.loadUrl(mUrl);
        }
    }

    private void loadUrlIfChanged() {
        // Does nothing when the web view already shows mUrl, so repeated calls with the same URL
        // do not reload.
        if (null != mWebView && !TextUtils.isEmpty(mUrl) && !mUrl.equals(mWebView.getUrl())) {
            Logger.debug(tag, "-->>>--\t" + mUrl);
            mWebView.loadUrl(mUrl);
        }
    }

}
