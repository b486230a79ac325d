package com.selsavex.zixun.ui.wenda.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selsavex.zixun.model.wenda.ReplierEntity;
import com.selsavex.zixun.model.wenda.ReplierListEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.base.BaseSupportFragment;
import com.selsavex.zixun.ui.router.UrlRouter;
import com.selsavex.zixun.ui.wenda.WriteQuestionTitleActivity;
import com.selsavex.zixun.ui.wenda.adapter.ReplierListAdapter;
import com.selsavex.zixun.widget.JiaLoadingView;
import com.selsavex.zixun.widget.jia.JiaNetWorkErrorView;
import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Paged list of repliers for one category. Tapping a row opens the replier's link, and tapping its
 * button starts a question addressed to that user.
 */
public class ReplierListFragment extends BaseSupportFragment<ReplierListPresenter> implements BaseQuickAdapter.RequestLoadMoreListener, ReplierContract.ReplierView {

    private int categoryId;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private ReplierListAdapter adapter;

    /**
     * Zero-based index of the next page to request. It only advances after a non-empty page
     * arrives.
     */
    private int pageIndex;
    private List<ReplierEntity> replierList;

    public static ReplierListFragment newInstance(int tabId) {
        ReplierListFragment mReplierListFragment = new ReplierListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("extra_id", tabId);
        // The category id is passed as the "extra_id" argument and is read back in initData.
        mReplierListFragment.setArguments(bundle);
        return mReplierListFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_public_recyclerview;
    }

    @Override
    protected void initViews() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows map one-to-one to replierList because the adapter is built over this same
                // list.
                ReplierEntity entity = replierList.get(position);

                UrlRouter.openUrl(getContext(), entity.getUserLink());
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.row_btn)
                    startActivity(WriteQuestionTitleActivity.createIntent(getContext(), replierList.get(position).getUserId()));

            }
        });
        replierList = new ArrayList<>();
        adapter = new ReplierListAdapter(getContext(), replierList);
        adapter.setEmptyView(new JiaLoadingView(getContext()));
        // Load-more stays disabled until the first page arrives, so the empty view is not followed
        // by a load-more footer.
        adapter.loadMoreEnd();
        adapter.setEnableLoadMore(false);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // This runs before loadData, because getParams sends categoryId with the request.
        categoryId = getArguments().getInt("extra_id");
        presenter = new ReplierListPresenter(this);

        loadData();
    }


    private void loadData() {

        presenter.loadReplierList(new TaskSource.ResultCallback<ReplierListEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(ReplierListEntity result) {
                handleList(result);
            }

            @Override
            public void onRemoteResultFail(Error error) {
                handleError(error);
            }

            public void handleList(ReplierListEntity list) {
                if (list.getRecords() != null && !list.getRecords().isEmpty()) {
                    // The first page replaces the list and turns on load-more. Later pages are
                    // appended and close the pending load-more.
                    if (pageIndex == 0) {
                        replierList.clear();
                        replierList.addAll(list.getRecords());
                        adapter.notifyDataSetChanged();
                        adapter.setEnableLoadMore(true);

                    } else {
                        adapter.loadMoreComplete();
                        adapter.addData(list.getRecords());
                    }
                    // This is incremented only on a non-empty page. After an empty page the same
                    // index is requested again if load-more fires.
                    pageIndex++;
                } else {
                    // An empty or null page ends paging.
                    adapter.loadMoreEnd();
                }
            }

            // A failed first page replaces the loading view with the network error page, whose
            // refresh retries. A failed later page marks the load-more footer as failed, so it can
            // be tapped again.
            public void handleError(Error error) {
                if (pageIndex > 0) {
                    adapter.loadMoreFail();
                } else if (getContext() != null) {
                    JiaNetWorkErrorView errorView = new JiaNetWorkErrorView(getContext());
                    errorView.setOnRefreshClickListener(() -> {
                        adapter.setEmptyView(new JiaLoadingView(getContext()));
                        loadData();
                    });
                    adapter.setEmptyView(errorView);
                }
            }

        });
    }

    @Override
    public void onLoadMoreRequested() {
        loadData();
    }

    @Override
    public HashMap getParams() {
        HashMap map = new HashMap();
        // A category of 0 is sent as an empty string rather than as 0.
        map.put("category_id", categoryId == 0 ? "" : categoryId);
        map.put("page_index", pageIndex);
        // With 10 rows per page, page_index 2 covers rows 20 to 29.
        map.put("page_size", 10);
        return map;
    }


}
