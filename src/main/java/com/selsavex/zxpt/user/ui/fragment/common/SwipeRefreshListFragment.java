package com.selsavex.zxpt.user.ui.fragment.common;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import com.selsavex.zixun.RecyclerItemClickHelper;
import com.selsavex.zixun.RecyclerListView;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.ui.adapter.BaseMultViewRVAdapter;
import com.selsavex.zxpt.user.ui.adapter.BaseRVAdapter;
import com.selsavex.zxpt.user.ui.adapter.IRVAdapter;
import com.selsavex.zxpt.user.jiaview.listview.ListFooterView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.util.List;

/**
 * List page with pull to refresh and paging; the list presenter drives data, the adapter is
 * created once by the subclass.
 */
public abstract class SwipeRefreshListFragment extends PageNetworkFragment implements SwipeRefreshLayout.OnRefreshListener, UltimateRecyclerView.OnLoadMoreListener, RecyclerListView {

    private IRVAdapter mAdapter;
    private ListFooterView mFooterView;
    public UltimateRecyclerView mRecyclerView;
    private int mLastVisibleItemPosition;
    private int mCurrentScrollState = RecyclerView.SCROLL_STATE_IDLE;
    private int mCount;

    @Override
    public final void clearDataOnRefresh() {
        // Clears only when items exist, avoiding a needless clear and notify on an empty adapter.
        if (null != mAdapter) {
            if (mAdapter.getAdapterCount() > 0) {
                mAdapter.clear();
            }
        }
    }

    public void disableLoadmore() {
        mBasePresenter.getListPresenter().setEnableLoadMore(false);
    }

    public void enableLoadmore() {
        mBasePresenter.getListPresenter().setEnableLoadMore(true);
    }

    public void enableRefresh() {
        mRecyclerView.enableDefaultSwipeRefresh(true);
    }

    public Object getItem(int position) {
        return mAdapter.get(position);
    }

    @Override
    public final int getLayoutViewId() {

        return R.layout.fragment_swipe_list;
    }

    /**
     * Returns true only on the first call, which creates the adapter; later calls keep the
     * existing adapter and data.
     */
    @Override
    public final boolean initAdapter(List listData) {

        if (mAdapter == null) {
            mAdapter = getAdapter(listData);
            if (mAdapter instanceof BaseMultViewRVAdapter) {
                // The adapter is cast to its concrete class, so getAdapter must return one of
                // these two types.
                mRecyclerView.setAdapter((BaseMultViewRVAdapter) mAdapter);
            } else {
                mRecyclerView.setAdapter((BaseRVAdapter) mAdapter);
            }

            return true;
        }

        return false;
    }

    /**
     * Requires initAdapter to have run, since the footer is set on the adapter.
     */
    @Override
    public final void initFooter() {
        mRecyclerView.enableLoadmore();
        mAdapter.setFootView(mFooterView);
    }

    @Override
    public void initView(View view) {

        mRecyclerView = (UltimateRecyclerView) view.findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(false);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setDefaultOnRefreshListener(this);
        mRecyclerView.setOnLoadMoreListener(this);

        mFooterView = new ListFooterView(getActivity());
        // Pull to refresh starts off; subclasses turn it on with enableRefresh.
        mRecyclerView.enableDefaultSwipeRefresh(false);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void loadMore(int itemsCount, int maxLastVisibleItem) {

        mBasePresenter.getListPresenter().loadNextPage();
    }

    public void notifyDataSetChanged() {
        mAdapter.notifyAdapter();
    }

    @Override
    public void onRefresh() {

        mBasePresenter.getListPresenter().refresh();
    }

    /**
     * Shows the spinner by hand because a refresh started in code does not show it on its own.
     */
    public void refreshingView() {
        mRecyclerView.mSwipeRefreshLayout.setRefreshing(true);
        mBasePresenter.getListPresenter().refresh();
    }

    @Override
    public final void setAdapterData(List listData) {
        mAdapter.setData(listData);
    }

    public void setListData(List listData) {
        mBasePresenter.getListPresenter().setData(listData);
    }

    public void setOnItemClick(RecyclerItemClickHelper.OnItemClickListener listener) {

        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickHelper(getActivity(), listener));
    }

    /**
     * Assumes the LinearLayoutManager set in initView; another layout manager fails the cast in
     * onScrolled.
     */
    public void setScrolledBottomListener(final ScrolledBottomListener scrolledBottomListener) {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                mCurrentScrollState = newState;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                // fires on every second drag that starts at the end of the list
                if (visibleItemCount > 0
                        && mCurrentScrollState == RecyclerView.SCROLL_STATE_DRAGGING
                        && mLastVisibleItemPosition >= totalItemCount - 1) {
                    mCount++;
                    // The counter is shared across drags and resets only after firing, so drags at
                    // the end count toward the next call even if separated.
                    if (mCount > 1) {
                        if (scrolledBottomListener != null) {
                            scrolledBottomListener.onScrolledBottom();
                        }
                        mCount = 0;
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                mLastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            }

        });
    }


    public abstract IRVAdapter getAdapter(List listData);

    public final void showFooterLoading() {
        mFooterView.showLoading();
    }

    @Override
    public final void showFooterNoMoreData() {
        mFooterView.showNoMoreData();
    }

    @Override
    public final void showPageLoadingEmptyView() {
        showPageLoadingViewEmpty();
    }

    @Override
    public abstract void showPageView(Object data);

    public interface ScrolledBottomListener {

        void onScrolledBottom();
    }

}
