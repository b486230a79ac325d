package com.selsavex.zixun.ui.coin.about_level;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Fills CoinAboutLevelItemView's fields when initView calls ButterKnife.bind.
 */
public class CoinAboutLevelItemView_ViewBinding<T extends CoinAboutLevelItemView> implements Unbinder {
    protected T target;

    public CoinAboutLevelItemView_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the inflated layout lacks one of these ids or the view is not a TextView.
        target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_column_level_number, "field 'mTvNumber'", TextView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_column_level_name, "field 'mTvName'", TextView.class);
        target.mTvCoin = Utils.findRequiredViewAsType(source, R.id.tv_column_level_coin, "field 'mTvCoin'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws. After the first unbind the fields are null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mTvNumber = null;
        target.mTvName = null;
        target.mTvCoin = null;

        this.target = null;
    }
}
