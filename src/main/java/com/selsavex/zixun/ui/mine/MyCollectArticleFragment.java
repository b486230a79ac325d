package com.selsavex.zixun.ui.mine;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.selsavex.zixun.model.article.ArticleEntity;
import com.selsavex.zixun.model.article.ArticleListEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.base.BaseRefreshListFragment;
import com.selsavex.zixun.ui.mine.contract.CollectParamsProvider;
import com.selsavex.zixun.ui.mine.contract.CollectPresenter;
import com.selsavex.zixun.ui.router.UrlRouter;
import com.selsavex.zixun.util.CountFormat;
import com.selsavex.zixun.widget.JiaLoadingView;
import com.selsavex.zixun.widget.recycler.CommonLoadMoreView;
import com.selsavex.zixun.widget.recycler.LinearItemDecoration;
import com.quavavo.o2o.R;

import java.util.HashMap;

/**
 * Paged list of the user's collected articles; same paging scheme as the 3D collection list.
 */
public class MyCollectArticleFragment extends BaseRefreshListFragment<ArticleEntity, CollectPresenter>
        implements BaseQuickAdapter.RequestLoadMoreListener, CollectParamsProvider {
    protected BaseQuickAdapter adapter;

    @Override
    public void onRefresh() {
        // Back to page 0 so the next result replaces the list rather than appending.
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
        // The presenter is created here because loadData uses it.
        presenter = new CollectPresenter(this);
        initAdapter();
    }

    protected int pageIndex = 0;
    protected int pageSize = 10;

    void initAdapter() {
        adapter = new BaseQuickAdapter<ArticleEntity, BaseViewHolder>(R.layout.item_my_collect_article) {
            @Override
            protected void convert(BaseViewHolder helper, ArticleEntity item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder view, ArticleEntity item) {
                ((SimpleDraweeView) view.getView(R.id.img)).setImageURI(item.getImg());
                ((TextView) view.getView(R.id.tv_title)).setText(item.getTitle());
                ((TextView) view.getView(R.id.tv_name)).setText(item.getUserName());
                ((TextView) view.getView(R.id.tv_count)).setText("阅读 " + CountFormat.abbreviate(item.getViewCount()));
            }
        };

        adapter.setLoadMoreView(new CommonLoadMoreView());
        adapter.setOnLoadMoreListener(this,mRecyclerView );
        // The empty view is refreshed only on full data-set changes.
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
                // Position is read against this fragment's adapter data; the item's link is opened
                // through the router.
                ArticleEntity item = (ArticleEntity) MyCollectArticleFragment.this.adapter.getData().get(position);
                UrlRouter.openUrl(getActivity(), item.getLink());
            }
        });

    }

    @Override
    public void onPullRefresh() {
        super.onPullRefresh();
        onRefresh();
    }

    private void updateEmptyView() {
        if (adapter.getData().size() < 1) {
            EmptyCollectView empty = new EmptyCollectView(getContext());
            // Type 4 is the article empty state, whose button opens the article stage screen.
            empty.setType(4);
            adapter.setEmptyView(empty);
        } else {
            adapter.setEmptyView(new JiaLoadingView(mRecyclerView.getContext()));
        }
    }


    public void loadData() {
        ((CollectPresenter) presenter).loadArticles(new TaskSource.ResultCallback<ArticleListEntity, Error>() {
            @Override
            public void onRemoteResultFail(Error error) {
                onLoadFail(error);
            }

            @Override
            public void onRemoteResultSuccess(ArticleListEntity result) {
                onLoadSuccess(result);
            }

            public void onLoadSuccess(ArticleListEntity result) {
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.refreshComplete();
                }
                // An empty later page ends load-more; an empty first page clears the list to show
                // the empty view.
                if (result.getArticleList() == null || result.getArticleList().isEmpty()) {
                    if (pageIndex > 0) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                    }
                    return;
                }
                // A non-empty page re-enables load-more, which a failure turns off.
                adapter.setEnableLoadMore(true);
                if (pageIndex == 0) {
                    adapter.setNewData(result.getArticleList());
                } else {
                    adapter.loadMoreComplete();
                    adapter.addData(result.getArticleList());
                }

                // Incremented only after data arrives, so getParams asks for the following page
                // next time.
                pageIndex++;

            }

            public void onLoadFail(Error error) {
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.refreshComplete();
                }
                // Unlike the 3D list, failure also disables load-more; only a later successful
                // load turns it on again.
                if (null != adapter) {
                    adapter.loadMoreComplete();
                    adapter.setEnableLoadMore(false);
                }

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
        // pageIndex here is the next page to request, 0 on the first load or after a refresh.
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
        return "page_my_collection_article";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_collect_fragment1;
    }
}
