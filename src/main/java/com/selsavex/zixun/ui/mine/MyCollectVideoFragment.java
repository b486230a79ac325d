package com.selsavex.zixun.ui.mine;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.selsavex.zixun.model.video.VideoListEntity;
import com.selsavex.zixun.model.video.VideoListResult;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.video.NewVideoPlayActivity;
import com.selsavex.zixun.ui.base.BaseRefreshListFragment;
import com.selsavex.zixun.ui.mine.contract.CollectParamsProvider;
import com.selsavex.zixun.ui.mine.contract.CollectPresenter;
import com.selsavex.zixun.widget.JiaLoadingView;
import com.selsavex.zixun.widget.recycler.CommonLoadMoreView;
import com.selsavex.zixun.widget.recycler.LinearItemDecoration;
import com.quavavo.o2o.R;

import java.util.HashMap;

/**
 * Collected-videos list: pages through the collection with pageIndex as the next page to fetch,
 * sending it via getParams to the presenter.
 */
public class MyCollectVideoFragment extends BaseRefreshListFragment<VideoListEntity, CollectPresenter> implements BaseQuickAdapter.RequestLoadMoreListener, CollectParamsProvider {

    protected int pageIndex = 0;
    protected int pageSize = 10;
    protected BaseQuickAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_collect_fragment1;
    }

    @Override
    protected void initViews() {
        super.initViews();
        final LinearItemDecoration itemDecoration = new LinearItemDecoration(getResources(), R.color.color_divider, R.dimen.dp1, R.dimen.dp13, 1);
        mRecyclerView.addItemDecoration(itemDecoration);

        // Presenter is created before initAdapter so requestData, which may fire from load-more,
        // always finds it.
        presenter = new CollectPresenter(this);
        initAdapter();
    }

    void initAdapter() {
        adapter = new BaseQuickAdapter(R.layout.item_my_collect_video) {
            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                bindItem(helper, (VideoListEntity) item);
            }

            protected void bindItem(BaseViewHolder holder, VideoListEntity item) {
                holder.<SimpleDraweeView>getView(R.id.img).setImageURI(item.getCoverImg());
                holder.<TextView>getView(R.id.tv_title).setText(item.getTitle());
                holder.<TextView>getView(R.id.tv_time).setText(item.getVideoTime());
            }
        };
        // Load-more listener is bound to mRecyclerView, so it must already exist here.
        adapter.setLoadMoreView(new CommonLoadMoreView());
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        // Switch between the empty page and the loading view whenever the data changes
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                updateEmptyView();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the fragment's adapter field, not the listener's argument, so
                // position indexes the same data list shown.
                VideoListEntity item = ((VideoListEntity) MyCollectVideoFragment.this.adapter.getData().get(position));
                // The id is passed as a string; a null id becomes the text "null".
                startActivity(NewVideoPlayActivity.Companion.newIntent(getContext(), "" + item.getId()));
            }
        });
    }

    private void updateEmptyView() {
        if (adapter.getData().size() < 1) {
            final EmptyCollectView emptyCollectView = new EmptyCollectView(getContext());
            emptyCollectView.setType(3);
            adapter.setEmptyView(emptyCollectView);
        } else {
            adapter.setEmptyView(new JiaLoadingView(mRecyclerView.getContext()));
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Every time the page becomes visible it reloads from page 0, discarding loaded pages.
        refreshData();
    }

    @Override
    protected void setUpListeners() {

    }

    public void requestData() {
        presenter.loadVideos(new TaskSource.ResultCallback() {
            @Override
            public void onRemoteResultFail(Object data) {
                handleFailure((Error) data);
            }

            @Override
            public void onRemoteResultSuccess(Object data) {
                handleSuccess((VideoListResult) data);
            }

            public void handleSuccess(VideoListResult data) {
                // Stop the pull-to-refresh spinner if it is still running.
                if (mRefreshLayout.isRefreshing())
                    mRefreshLayout.refreshComplete();
                // Empty result after page 0 means no more pages; on page 0 it clears the list and
                // notifies, which triggers the empty view.
                if (data.getRecords() == null || data.getRecords().isEmpty()) {
                    if (pageIndex > 0) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // Re-enables load-more, since a failure turns it off.
                    adapter.setEnableLoadMore(true);
                    if (pageIndex == 0)
                        adapter.setNewData(data.getRecords());
                    else {
                        adapter.loadMoreComplete();
                        adapter.addData(data.getRecords());
                    }
                    // Advance only when records arrived, so an empty or failed page is requested
                    // again next time; e.g. after pages 0 and 1 load, the next request sends
                    // page_index 2.
                    pageIndex++;
                }
            }

            public void handleFailure(Error error) {
                if (mRefreshLayout.isRefreshing())
                    mRefreshLayout.refreshComplete();
                if (adapter != null) {
                    adapter.loadMoreComplete();
                    // After a failure load-more stays off until a later success or refresh turns
                    // it back on.
                    adapter.setEnableLoadMore(false);
                }
            }
        });
    }

    @Override
    public HashMap<String, Object> getParams() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page_index", pageIndex);
        map.put("page_size", pageSize);
        return map;
    }

    @Override
    public void refreshData() {
        // Reset before requestData so getParams sends page_index 0 and the success path replaces
        // data instead of appending.
        pageIndex = 0;
        requestData();
    }

    @Override
    public void onLoadMoreRequested() {
        requestData();
    }

    @Override
    public String getPageName() {
        return "page_my_collection_video";
    }
}
