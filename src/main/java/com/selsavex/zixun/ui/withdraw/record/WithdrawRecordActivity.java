package com.selsavex.zixun.ui.withdraw.record;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bonree.sdk.agent.engine.external.Instrumented;
import com.bonree.sdk.agent.engine.external.XMLParseInstrumentation;
import com.selsavex.core.widget.jia.JiaLoadingView;
import com.selsavex.zixun.model.withdraw.record.WithdrawRecordAdapter;
import com.selsavex.zixun.model.withdraw.record.WithdrawRecordSection;
import com.selsavex.zixun.source.withdraw.WithdrawRecordDataSource;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.widget.jia.JiaNetWorkErrorView;
import com.quavavo.o2o.R;

import java.util.List;

/**
 * Screen listing withdrawal records. It starts in the loading state, and the presenter later calls
 * hideLoading, showError or showRecords.
 */
@Instrumented
public class WithdrawRecordActivity extends BaseActivity<WithdrawRecordPresenter> implements WithdrawRecordContract.WithdrawRecordView {
    @BindView(R.id.error_view)
    public JiaNetWorkErrorView mNetWorkErrorView;
    @BindView(R.id.loading_view)
    public JiaLoadingView mLoadingView;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    public WithdrawRecordAdapter recordAdapter;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, WithdrawRecordActivity.class);
        return intent;
    }

    @OnClick(R.id.layout_toolbar_back)
    public void clickToolbarBack() {
        finish();
    }

    @Override
    public void initData() {
        // The presenter must exist before the first subscription, because reloadData reuses this
        // same instance.
        this.presenter = new WithdrawRecordPresenter(WithdrawRecordDataSource.getInstance(),this);
        presenter.doSubscription();
    }

    @Override
    public void initViews() {
        // Initial state: loading view shown and error view hidden until the presenter reports a
        // result.
        mLoadingView.setVisibility(View.VISIBLE);
        mNetWorkErrorView.setVisibility(View.GONE);
        mNetWorkErrorView.setOnRefreshClickListener(()->{
            reloadData();
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data. Sections arrive only through showRecords.
        recordAdapter = new WithdrawRecordAdapter(R.layout.withdraw_record_item_content,
                R.layout.withdraw_record_item_header,
                null);
        mRecyclerView.setAdapter(recordAdapter);
        getContext();
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated without a parent, so the adapter can attach it when it has no items to show.
        View emptyView = XMLParseInstrumentation.inflate(inflater, R.layout.withdraw_record_empty_view, null);
        // The withdraw button on the empty view only closes this screen.
        emptyView.findViewById(R.id.tv_withdraw).setOnClickListener(it->{
            onWithdrawClick(it);
        });
        recordAdapter.setEmptyView(emptyView);
    }

    /**
     * Retry path from the error view. It restores the loading state first, then subscribes again.
     */
    private void reloadData() {
        mLoadingView.setVisibility(View.VISIBLE);
        mNetWorkErrorView.setVisibility(View.GONE);
        presenter.doSubscription();

    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_withdraw_record;
    }

    /**
     * Hides both overlays, leaving the list or its empty view visible.
     */
    @Override
    public void hideLoading() {
        mLoadingView.setVisibility(View.GONE);
        mNetWorkErrorView.setVisibility(View.GONE);
    }

    @Override
    public void showError() {
        mLoadingView.setVisibility(View.GONE);
        mNetWorkErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRecords(List<WithdrawRecordSection> sectionList) {
        recordAdapter.addData(sectionList);
    }

    private void onWithdrawClick(View it){
        finish();
    }
}
