package com.selsavex.zixun.widget.recycler;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

/**
 * 这里采用的比较简单的加载更多方式，
 * 在回调后，立马设置加载下一页请求，
 * setThresholdCount 设置当总个数-你所在的位置 <= 该值时，即是即将要显示到底部，可提前加载更多item
 * setDoneLoading 当item添加到adapter之后，再设置一下该值，否则若加载更多的请求速度很快，则会一瞬间几个请求堆积执行
 * setStartCount 设置已有多少项时开始加载更多，一般那些有排行的，如上面至少，下面至少，那么该值为排行数+缓存数
 */
public class RecyclerLoadingScrollListener extends RecyclerView.OnScrollListener {

    /**
     * By default, loading starts when the last visible item is within 8 of the end.
     */
    protected static final int PAGE_LOAD_THRESHOLD = 8;

    private OnLoadItems mCallback;

    private int thresholdCount;
    private boolean mIsLoading;

    private int startCount = 0;

    public RecyclerLoadingScrollListener(OnLoadItems callback) {
        mCallback = callback;
        mIsLoading = false;
        thresholdCount = PAGE_LOAD_THRESHOLD;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        RecyclerView.LayoutManager layoutmanager = recyclerView.getLayoutManager();

        // Get total number of items from layout manager
        int visibleItems = recyclerView.getChildCount();
        int totalItems = layoutmanager.getItemCount();
        int topItem = 0;
        if (recyclerView.getChildCount() > 0) {
            View firstChildView = recyclerView.getChildAt(0);
            RecyclerView.LayoutManager layoutManager = recyclerView
                    .getLayoutManager();
            topItem = layoutManager.getPosition(firstChildView);
        }
        // Loads more only when there are more items than startCount, no load is running, the
        // visible range is within thresholdCount plus startCount of the end, and the callback
        // still has more. For example, 50 items, threshold 8 and startCount 0: topItem 35 with 8
        // visible makes 43, which is above 42, so it loads.
        final boolean scrolled = totalItems > startCount && !mIsLoading && topItem + visibleItems > totalItems - thresholdCount  - startCount && mCallback.hasMoreItems();
        if (scrolled) {
            // Stays true until setDoneLoading is called. Call it after new items are added, or
            // requests pile up.
            mIsLoading = true;
            mCallback.onLoadMore();
        }
    }

    public void setDoneLoading() {
        mIsLoading = false;
    }

    public void setThresholdCount(int thresholdCount) {
        this.thresholdCount = thresholdCount;
    }

    public void setStartCount(int startCount) {
        this.startCount = startCount;
    }

    public interface OnLoadItems {
        void onLoadMore();

        boolean hasMoreItems();
    }
}
