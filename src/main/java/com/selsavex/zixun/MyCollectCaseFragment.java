/*
 * Shows the collected cases in a pull-to-refresh list with load-more. loadData asks
 * CollectPresenter for the page in pageIndex. The callback then replaces or appends rows and moves
 * pageIndex forward, and getParams sends that value with the next request. An adapter observer
 * swaps the empty view as the list empties or fills.
 */
package com.selsavex.zixun;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selsavex.zixun.model.cases.CaseItemBean;
import com.selsavex.zixun.model.cases.CaseListEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.base.BaseRefreshListFragment;
import com.selsavex.zixun.ui.mine.EmptyCollectView;
import com.selsavex.zixun.ui.mine.contract.CollectParamsProvider;
import com.selsavex.zixun.ui.mine.contract.CollectPresenter;
import com.selsavex.zixun.ui.cases.CaseDetailActivity;
import com.selsavex.zixun.util.CountFormat;
import com.selsavex.zixun.widget.JiaLoadingView;
import com.selsavex.zixun.widget.recycler.CommonLoadMoreView;
import com.quavavo.o2o.R;

import java.util.HashMap;
import java.util.List;

/** The design cases the user collected, page by page; a tap opens the case. */
public class MyCollectCaseFragment extends BaseRefreshListFragment<CaseItemBean, CollectPresenter> implements CollectParamsProvider {

    public static MyCollectCaseFragment newInstance() {
        return new MyCollectCaseFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_collect_fragment1;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The presenter is given this fragment, which supplies the paging fields through
        // getParams.
        presenter = new CollectPresenter(this);
        adapter = new ItemAdapter();
        adapter.getLoadMoreModule().setLoadMoreView(new CommonLoadMoreView());
        // Scrolling to the end calls loadData for the page that pageIndex currently points at.
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadData);
        adapter.setOnItemClickListener((a, view, position) -> {
            CaseItemBean item = adapter.getItem(position);
            // The detail screen takes the case id as a string.
            startActivity(CaseDetailActivity.createIntent(getContext(), String.valueOf(item.getDesignCaseId())));
        });
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // With no rows, the empty view becomes the collect-empty view of type 1. Once rows
                // exist, it switches back to a loading view.
                if (adapter.getData().isEmpty()) {
                    EmptyCollectView empty = new EmptyCollectView(getContext());
                    empty.setType(1);
                    adapter.setEmptyView(empty);
                } else {
                    adapter.setEmptyView(new JiaLoadingView(getContext()));
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        loadData();
    }

    @Override
    public void onRefresh() {
        // Goes back to the first page; the success callback then replaces the list instead of
        // appending to it.
        pageIndex = 0;
        loadData();
    }

    /** Page 0 replaces the rows, later pages append; the page index advances after a page with rows. */
    private void loadData() {
        presenter.loadCases(new TaskSource.ResultCallback<CaseListEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(CaseListEntity result) {
                // Ends the pull-to-refresh spinner whether the call came from a refresh or from
                // load-more.
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.refreshComplete();
                }
                List<CaseItemBean> rows = result == null ? null : result.getRecords();
                // An empty or missing page clears the list on page 0 and otherwise marks the end
                // of load-more. pageIndex stays the same, so the next load-more asks for the same
                // page.
                if (rows == null || rows.isEmpty()) {
                    if (pageIndex == 0) {
                        adapter.setList(null);
                    } else {
                        adapter.getLoadMoreModule().loadMoreEnd();
                    }
                    return;
                }
                if (pageIndex == 0) {
                    adapter.setList(rows);
                } else {
                    adapter.addData(rows);
                }
                adapter.getLoadMoreModule().loadMoreComplete();
                // Advanced only after a page with rows. For example, with 10 rows on page 0 the
                // list is set, and the next load-more sends page_index 1.
                pageIndex++;
            }

            @Override
            public void onRemoteResultFail(Error error) {
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.refreshComplete();
                }
                // A failed page leaves pageIndex unchanged, so retrying load-more requests the
                // same page again.
                adapter.getLoadMoreModule().loadMoreFail();
            }
        });
    }

    @Override
    public HashMap<String, Object> getParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page_index", pageIndex);
        // The page size is fixed at 10 rows; page_index is read from the field on every call.
        params.put("page_size", 10);
        return params;
    }

    @Override
    public String getPageName() {
        return "page_my_collection_case";
    }

    private static class ItemAdapter extends BaseQuickAdapter<CaseItemBean, BaseViewHolder> implements LoadMoreModule {
        ItemAdapter() {
            super(R.layout.item_my_collect_article);
        }

        @Override
        protected void convert(BaseViewHolder holder, CaseItemBean item) {
            ViewUtils.loadImage(holder, R.id.img, item.getCaseCoverImage());
            holder.setText(R.id.tv_title, item.getTitle());
            holder.setText(R.id.tv_name, item.getDesignerName());
            // CountFormat shortens the view count before it is put after the label.
            holder.setText(R.id.tv_count, "浏览 " + CountFormat.abbreviate(item.getPageView()));
        }
    }
}
