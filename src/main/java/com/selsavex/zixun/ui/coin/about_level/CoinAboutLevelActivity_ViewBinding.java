package com.selsavex.zixun.ui.coin.about_level;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.core.widget.jia.JiaLoadingView;
import com.selsavex.zixun.widget.jia.JiaNetWorkErrorView;
import com.quavavo.o2o.R;

/**
 * Binds CoinAboutLevelActivity's views and back click. Each instance supports a single unbind.
 */
public class CoinAboutLevelActivity_ViewBinding<T extends CoinAboutLevelActivity> implements Unbinder {
    protected T target;

    private View toolbarBackView;

    public CoinAboutLevelActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws if source lacks the id or the view has another type, so the layout
        // and field types must match.
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", JiaLoadingView.class);
        target.mNetWorkErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mNetWorkErrorView'", JiaNetWorkErrorView.class);
        target.mLayoutLevelParent = Utils.findRequiredViewAsType(source, R.id.layout_level_parent, "field 'mLayoutLevelParent'", LinearLayout.class);
        target.mTvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'mTvRule'", TextView.class);
        toolbarBackView = Utils.findRequiredView(source, R.id.layout_toolbar_back, "method 'clickToolbarBack'");
        // The debouncing listener drops extra clicks that fire before the first one is handled.
        toolbarBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickToolbarBack();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mLoadingView = null;
        target.mNetWorkErrorView = null;
        target.mLayoutLevelParent = null;
        target.mTvRule = null;

        // Removing the listener stops the view from keeping target reachable after unbind.
        toolbarBackView.setOnClickListener(null);
        toolbarBackView = null;

        this.target = null;
    }
}
