/*
 * Adds an optional single footer row with a progress bar after the list rows. showLoadMore and
 * hideLoadMore toggle loadMoreVisible, record the footer's adapter position and notify the
 * insertion or removal. getItemCount grows by one while the flag is set. Subclasses create their
 * own holders whenever onCreateViewHolder here returns null.
 */
package com.selsavex.zixun.ui.base.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.selsavex.zixun.widget.jia.JiaProgressBar;
import com.quavavo.o2o.R;

public abstract class LoadMoreAdapter<T> extends BaseRecyclerAdapter<T, RecyclerView.ViewHolder> {

    static final class LoadMoreViewHolder extends RecyclerView.ViewHolder {

        public JiaProgressBar progressBar;

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
            progressBar = (JiaProgressBar) itemView.findViewById(android.R.id.progress);
        }
    }

    protected boolean loadMoreVisible = false;

    /**
     * Adapter index the footer was inserted at, kept so hideLoadMore removes that same row.
     */
    protected int loadMorePosition;

    public LoadMoreAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        int count = super.getItemCount();
        if (loadMoreVisible) {
            count++;
        }
        return count;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 15001:
                return new LoadMoreViewHolder(mInflater.inflate(R.layout.progress_1, parent, false));
            default:
                // Only the footer type is built here; null tells the caller to create the holder
                // itself.
                return null;

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (loadMoreVisible && position == loadMorePosition && holder instanceof LoadMoreViewHolder) {
            ((LoadMoreViewHolder) holder).progressBar.setVisibility(View.VISIBLE);
        }
    }

    public void showLoadMore() {
        if (!loadMoreVisible) {
            // Read before the flag is set, so the count still excludes the footer; with 10 rows
            // the footer goes at index 10 and the count becomes 11.
            loadMorePosition = getItemCount();
            loadMoreVisible = true;
            notifyItemInserted(loadMorePosition);
        }
    }

    public void hideLoadMore() {
        if (loadMoreVisible) {
            loadMoreVisible = false;
            notifyItemRemoved(loadMorePosition);
        }
    }
}
