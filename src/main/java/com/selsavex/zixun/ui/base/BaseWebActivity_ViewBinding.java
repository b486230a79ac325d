package com.selsavex.zixun.ui.base;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsavex.zixun.widget.JiaLoadingView;
import com.selsavex.zixun.widget.jia.JiaNetWorkErrorView;
import com.selsavex.zixun.widget.ZXWebView;
import com.quavavo.o2o.R;

/**
 * All four views are required, so initGestureDetector and initWebListeners can use them without
 * null checks once binding completes.
 */
public class BaseWebActivity_ViewBinding<T extends BaseWebActivity> implements Unbinder {

    protected T target;

    public BaseWebActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", ZXWebView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", JiaLoadingView.class);
        target.mErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mErrorView'", JiaNetWorkErrorView.class);
        target.mCollectedView = Utils.findRequiredViewAsType(source, R.id.right_icon1, "field 'mCollectedView'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // unbind may run only once. A repeat call throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The activity's lifecycle null checks and the delayed hide runnable depend on these
        // fields being null after unbind.
        target.mWebView = null;
        target.mLoadingView = null;
        target.mErrorView = null;
        target.mCollectedView = null;

        this.target = null;
    }
}
