package com.selsavex.zixun.widget.recycler;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 用于监听RecyclerView当前可视页面
 */
public abstract class OnPageScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Loading starts when the first visible position plus one plus 2 reaches itemCount.
     */
    private static final int THRESHOLD = 2;
    private boolean isLoading = false;
    private boolean mLoadEnable = false;
    private OnLoadRequestCallBack mCallBack;

    public interface OnLoadRequestCallBack {
        public void loadMore();
    }

    public OnPageScrollListener() {
        super();
    }

    public OnPageScrollListener(OnLoadRequestCallBack callback) {
        super();
        mCallBack = callback;
        mLoadEnable = true;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int itemCount = layoutManager.getItemCount();
        int curPage = layoutManager.findFirstVisibleItemPosition() + 1;
        // isLoading blocks further loadMore calls until setLoadingComplete is called. If that call
        // never comes, loading stays off for good.
        if (mLoadEnable && itemCount > 0 && !isLoading) {
            if (curPage + THRESHOLD >= itemCount) {
                isLoading = true;
                if (mCallBack != null) {
                    mCallBack.loadMore();
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // Reports the last fully visible position, which is -1 when no item is fully visible.
            int curPage = layoutManager.findLastCompletelyVisibleItemPosition();
            onPageSelect(curPage);
        }
    }

    public void setLoadingEnable(boolean enable) {
        mLoadEnable = enable;
    }

    public void setLoadingComplete() {
        isLoading = false;
    }

    public abstract void onPageSelect(int position);
}
