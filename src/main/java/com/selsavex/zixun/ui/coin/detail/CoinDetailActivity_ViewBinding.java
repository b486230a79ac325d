package com.selsavex.zixun.ui.coin.detail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.core.widget.jia.JiaLoadingView;
import com.selsavex.zixun.widget.jia.JiaNetWorkErrorView;
import com.quavavo.o2o.R;

/**
 * Binds CoinDetailActivity's six fields and the back and earn-coin clicks. Each instance supports
 * a single unbind.
 */
public class CoinDetailActivity_ViewBinding<T extends CoinDetailActivity> implements Unbinder {
    protected T target;

    private View toolbarBackView;

    private View earnCoinView;

    public CoinDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mLayoutItemParent = Utils.findRequiredViewAsType(source, R.id.layout_item_parent, "field 'mLayoutItemParent'", ViewGroup.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", JiaLoadingView.class);
        target.mNetWorkErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mNetWorkErrorView'", JiaNetWorkErrorView.class);
        target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
        // mTodayCoins is bound to R.id.text_view2, which must exist in the layout as a TextView.
        target.mTodayCoins = Utils.findRequiredViewAsType(source, R.id.text_view2, "field 'mTodayCoins'", TextView.class);
        target.mLayoutEmptyList = Utils.findRequiredViewAsType(source, R.id.layout_empty_list, "field 'mLayoutEmptyList'", ViewGroup.class);
        // Both click targets are kept in fields only so unbind can remove their listeners.
        toolbarBackView = Utils.findRequiredView(source, R.id.layout_toolbar_back, "method 'clickToolbarBack'");
        // Debouncing drops repeated clicks that arrive before the first one is handled.
        toolbarBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickToolbarBack();
            }
        });
        earnCoinView = Utils.findRequiredView(source, R.id.tv_earn_coin, "method 'clickEarnCoin'");
        earnCoinView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickEarnCoin();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mLayoutItemParent = null;
        target.mLoadingView = null;
        target.mNetWorkErrorView = null;
        target.mTvTotal = null;
        target.mTodayCoins = null;
        target.mLayoutEmptyList = null;

        // Listeners are cleared before the references are dropped, so the views stop holding
        // target.
        toolbarBackView.setOnClickListener(null);
        toolbarBackView = null;

        earnCoinView.setOnClickListener(null);
        earnCoinView = null;

        this.target = null;
    }
}
