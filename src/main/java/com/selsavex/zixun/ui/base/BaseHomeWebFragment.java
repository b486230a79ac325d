package com.selsavex.zixun.ui.base;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.zixun.urlaction.NativeCallback;
import com.selsavex.zixun.widget.JiaLoadingView;
import com.selsavex.zixun.widget.ZXWebView;
import com.quavavo.o2o.R;

/**
 * Base for home tabs that show a web page under the message and search header.
 */
public abstract class BaseHomeWebFragment extends BaseHomeMsgFragment implements NativeCallback {

    @BindView(R.id.webView)
    protected ZXWebView mWebView;
    @BindView(R.id.layout_load_error)
    protected View mErrorLayout;
    @BindView(R.id.loading_view)
    protected JiaLoadingView mLoadingView;

    private boolean loadOnResume;
    private final String tag = getClass().getSimpleName();

    @OnClick(R.id.refresh)
    void refreshPage() {
        mWebView.reload();
    }

    /**
     * mWebView is null once the views are unbound, hence the checks here and in onResumeWeb.
     */
    @Override
    public void onPauseWeb() {
        super.onPauseWeb();
        if (mWebView != null) {
            mWebView.onStop();
        }
    }

    @Override
    public void onResumeWeb() {
        super.onResumeWeb();
        if (mWebView != null) {
            // A failing script call is printed and skipped, so the optional reload below still
            // runs.
            try {
                mWebView.loadUrl("javascript:onPageResume()");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A reload happens on resume only when loadOnResume is true.
            if (loadOnResume) {
                mWebView.reload();
            }
        }
    }
}
