package com.selsavex.zixun.ui.coin.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.quavavo.o2o.R;

/**
 * Fills CoinDetailItemView's four fields when initView calls ButterKnife.bind.
 */
public class CoinDetailItemView_ViewBinding<T extends CoinDetailItemView> implements Unbinder {
    protected T target;

    public CoinDetailItemView_ViewBinding(T target, View source) {
        this.target = target;

        // mIvIcon must be a JiaSimpleDraweeView in coin_detail_item_view, otherwise binding
        // throws.
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", JiaSimpleDraweeView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
        target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws. After the first unbind the fields are null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mIvIcon = null;
        target.mTvName = null;
        target.mTvDate = null;
        target.mTvNumber = null;

        this.target = null;
    }
}
