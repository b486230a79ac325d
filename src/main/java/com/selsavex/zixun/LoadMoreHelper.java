/*
 * Works out which page a paged list should ask for next from the number of rows its adapter holds,
 * and reports how close to the end the list must get before it asks.
 */
package com.selsavex.zixun;

import androidx.recyclerview.widget.RecyclerView;

/**
 * When a list asks for its next page: once the rows left below the visible ones are at most the
 * threshold; the next page follows from the rows the list holds.
 */
public final class LoadMoreHelper {

    private static final int PRELOAD_THRESHOLD = 2;

    private final RecyclerView mRecyclerView;

    private LoadMoreHelper(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    public static LoadMoreHelper of(RecyclerView recyclerView) {
        return new LoadMoreHelper(recyclerView);
    }

    public int getPreloadThreshold() {
        return PRELOAD_THRESHOLD;
    }

    public int getNextPage() {
        // With no adapter or no rows the result is page 1. If PAGE_SIZE were 20, then 40 rows give
        // 40 / 20 + 1 = 3.
        int count = mRecyclerView.getAdapter() == null ? 0 : mRecyclerView.getAdapter().getItemCount();
        return count / ListPagePresenter.PAGE_SIZE + 1;
    }
}
