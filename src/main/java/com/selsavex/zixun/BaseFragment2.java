package com.selsavex.zixun;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * The fragment base of the home screen's tabs: BaseMvpFragment with the presenter made in
 * initPresenter, before the views are set up.
 */
public abstract class BaseFragment2<P> extends BaseMvpFragment<P> {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    public void initPresenter() {
    }
}
