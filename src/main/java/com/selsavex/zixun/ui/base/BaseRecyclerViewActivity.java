package com.selsavex.zixun.ui.base;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selsavex.core.mvp.BasePresenter;
import com.selsavex.zixun.widget.JiaLoadingView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for a title-bar screen with one RecyclerView. mItems starts as an empty list, and mAdapter
 * is never assigned in this class.
 */
public abstract class BaseRecyclerViewActivity<T, P extends BasePresenter, A extends BaseQuickAdapter> extends
        BaseActivity<P> {

    @BindView(R.id.recycle_view)
    protected RecyclerView mRecyclerView;

    protected A mAdapter;

    private JiaLoadingView mLoadingView;

    protected List<T> mItems;

    @Override
    protected void initGestureDetector() {
        hideLogo();
        setTitleBarBackground(R.color.color_white);
        setTitleTextColor(R.color.color_text_black);
        setLeftIcon(ContextCompat.getDrawable(this, R.drawable.ic_back_nav));
        setLeftClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                onBackPressed();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The loading view is built in code, not inflated, so it has no parent until a caller
        // attaches the view that getLoadingView returns.
        mLoadingView = new JiaLoadingView(this);
        // initRecyclerView dereferences mRecyclerView, so binding must be complete before
        // initGestureDetector runs.
        initRecyclerView();
    }

    protected void initRecyclerView() {
        // Each call replaces mItems. An override that skips super leaves mItems null.
        mItems = new ArrayList<>();
        mRecyclerView.setHasFixedSize(true);
    }

    protected View getLoadingView() {
        return mLoadingView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_public_recyclerview_with_titlebar;
    }

}
