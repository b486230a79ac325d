package com.selsavex.zixun.ui.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsavex.zixun.widget.JiaLoadingView;
import com.selsavex.zixun.widget.jia.JiaNestedScrollWebView;
import com.selsavex.zixun.widget.jia.JiaNetWorkErrorView;
import com.quavavo.o2o.R;

/**
 * All three views are required. R.id.web_view must be a JiaNestedScrollWebView, or binding throws.
 */
public class BaseWebFragment_ViewBinding<T extends BaseWebFragment> implements Unbinder {

    protected T target;

    public BaseWebFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", JiaNestedScrollWebView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", JiaLoadingView.class);
        target.mErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mErrorView'", JiaNetWorkErrorView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // unbind may run only once. A repeat call throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The fragment's null checks on mWebView and mLoadingView rely on these fields being
        // cleared here.
        target.mWebView = null;
        target.mLoadingView = null;
        target.mErrorView = null;

        this.target = null;
    }
}
