package com.selsavex.zixun.ui.mine;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.selsavex.zixun.model.mine.Collect3DEntity;
import com.selsavex.zixun.model.mine.Collect3DResult;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.base.BaseRefreshListFragment;
import com.selsavex.zixun.ui.mine.contract.CollectParamsProvider;
import com.selsavex.zixun.ui.mine.contract.CollectPresenter;
import com.selsavex.zixun.ui.router.UrlRouter;
import com.selsavex.zixun.widget.JiaLoadingView;
import com.selsavex.zixun.widget.recycler.CommonLoadMoreView;
import com.selsavex.zixun.widget.recycler.LinearItemDecoration;
import com.quavavo.o2o.R;

import java.util.HashMap;

/**
 * Paged list of the user's collected 3D items, with pull to refresh, load more and an empty view.
 */
public class MyCollect3DFragment extends BaseRefreshListFragment<Collect3DEntity, CollectPresenter>  implements BaseQuickAdapter.RequestLoadMoreListener, CollectParamsProvider {

    protected BaseQuickAdapter adapter;
    @Override
    public void onRefresh() {
        // pageIndex 0 makes loadData replace the list instead of appending to it.
        pageIndex = 0;
        loadData();
    }

    @Override
    protected void initViews() {
        super.initViews();
        LinearItemDecoration itemDecoration = new LinearItemDecoration(getResources(),
                R.color.color_divider,
                R.dimen.dp1,
                R.dimen.dp13, LinearLayoutManager.VERTICAL);
        mRecyclerView.addItemDecoration(itemDecoration);
        // The presenter must exist before any loadData call, since loadData casts and uses it.
        presenter = new CollectPresenter(this);
        initAdapter();
    }

    /**
     * getParams reads these fields, so the request always uses the current page; pageIndex counts
     * pages already loaded.
     */
    protected int pageIndex = 0;
    protected int pageSize = 10;

    void initAdapter() {
        adapter = new BaseQuickAdapter<Collect3DEntity, BaseViewHolder>(R.layout.item_my_collect_3d) {
            @Override
            protected void convert(BaseViewHolder helper, Collect3DEntity item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder view, Collect3DEntity item) {
                ((SimpleDraweeView) view.getView(R.id.img)).setImageURI(item.getThumb());
                TextView typeTv = (TextView) view.getView(R.id.tv_style);
                StringBuilder sb = new StringBuilder();
                if (!TextUtils.isEmpty(item.getLayout())) {
                    // Fields are joined with " | "; genre ends with " |" so a space can be added
                    // before space.
                    sb.append(item.getLayout() + " | ");
                }

                if (!TextUtils.isEmpty(item.getArea())) {
                    sb.append(item.getArea() + " | ");
                }
                if (!TextUtils.isEmpty(item.getGenre())) {
                    sb.append(item.getGenre() + " |");
                }
                if (!TextUtils.isEmpty(item.getSpace())) {
                    sb.append(" " + item.getSpace());
                } else if (sb.length() > 0 && sb.toString().lastIndexOf("|") == sb.toString().length() - 1) {
                    sb = new StringBuilder(sb.substring(0, sb.toString().length() - 1));
                }
                typeTv.setText(sb.toString());
            }


        };
        adapter.setLoadMoreView(new CommonLoadMoreView());
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        // Only onChanged is watched, so the empty view updates on full resets such as
        // notifyDataSetChanged.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                updateEmptyView();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter field is read, not the listener argument, so the position indexes
                // the same data set.
                Collect3DEntity item = (Collect3DEntity) MyCollect3DFragment.this.adapter.getData().get(position);
                UrlRouter.openUrl(getActivity(), item.getUrl());
            }
        });

    }

    @Override
    public void onPullRefresh() {
        super.onPullRefresh();
        onRefresh();
    }

    private void updateEmptyView() {
        // An empty list shows the type-2 empty view; otherwise a loading view is kept as the empty
        // view.
        if (adapter.getData().size() < 1) {
            EmptyCollectView empty = new EmptyCollectView(getContext());
            empty.setType(2);
            adapter.setEmptyView(empty);
        } else {
            adapter.setEmptyView(new JiaLoadingView(mRecyclerView.getContext()));
        }
    }

    public void loadData() {
        ((CollectPresenter) presenter).loadCollect3D(new TaskSource.ResultCallback<Collect3DResult, Error>() {
            @Override
            public void onRemoteResultFail(Error error) {
                onLoadFail(error);
            }

            @Override
            public void onRemoteResultSuccess(Collect3DResult result) {
                onLoadSuccess(result);
            }

            public void onLoadSuccess(Collect3DResult result) {
                // A running refresh animation is stopped on every result, success or failure.
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.refreshComplete();
                }
                // An empty page after the first ends load-more; an empty first page clears the
                // list so the empty view appears.
                if (result.getRecords() == null || result.getRecords().isEmpty()) {
                    if (pageIndex > 0) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                    }

                    return;
                }
                // Load-more is turned back on for every non-empty page.
                adapter.setEnableLoadMore(true);
                if (pageIndex == 0) {
                    adapter.setNewData(result.getRecords());
                } else {
                    adapter.loadMoreComplete();
                    adapter.addData(result.getRecords());
                }

                // pageIndex only advances after a non-empty page, so an empty or failed page is
                // asked for again on the next request.
                pageIndex++;

            }

            public void onLoadFail(Error error) {
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.refreshComplete();
                }
                // Failure only ends the load-more spinner; load-more stays enabled, so scrolling
                // retries the same page.
                if (null != adapter)
                    adapter.loadMoreComplete();
            }
        });
    }

    @Override
    protected void initData() {
        // empty
    }

    @Override
    public HashMap<String, Object> getParams() {
        HashMap<String, Object> params = new HashMap<>();
        // Keys sent to the collection request; pageIndex is the next page to fetch, starting at 0.
        params.put("page_index", pageIndex);
        params.put("page_size", pageSize);
        return params;
    }

    @Override
    public void onLoadMoreRequested() {
        loadData();
    }

    @Override
    public String getPageName() {
        return "page_my_collection_3d";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_collect_fragment1;
    }
}
