package com.selsavex.zixun.ui.base;

import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.core.mvp.BasePresenter;
import com.quavavo.o2o.R;

public abstract class BaseHomeTabFragment<P extends BasePresenter> extends BaseHomeMsgFragment<P> {

    @BindView(R.id.icon_left)
    protected ImageView mLeftIcon;

    /**
     * Forwards to onLeftIconClick, which does nothing unless overridden.
     */
    @OnClick(R.id.icon_left)
    void doClick() {
        onLeftIconClick();
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    protected void onLeftIconClick() {

    }
}
