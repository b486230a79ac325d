package com.selsavex.zixun.ui.article;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selsavex.zixun.ui.base.adapter.EndlessLoadAdapter;
import com.quavavo.o2o.R;

/**
 * <p>class name: CommentAdapter</p>
 */
public class CommentAdapter extends BaseCommentAdapter {
    private int listType;
    private boolean emptyViewEnabled = false;

    public CommentAdapter(Context context, EndlessLoadAdapter.OnLoadMoreListener clickListener) {
        super(context, clickListener);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        if (viewType != EmptyViewHolder.VIEW_TYPE_EMPTY) {
            return new CommentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_comment_item, parent, false));
        } else {
            return new EmptyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_empty_view, parent, false));
        }
    }

    /**
     * Row 0 is the placeholder only when the list is empty and the empty view is enabled. Every
     * other row is type 2, which must stay different from VIEW_TYPE_EMPTY (3), because
     * createItemViewHolder treats anything that is not 3 as a comment row.
     */
    @Override
    public int getViewType(int itemPosition) {
        if (itemPosition == 0 && shouldShowEmptyView())
            return EmptyViewHolder.VIEW_TYPE_EMPTY;

        return 2;
    }

    boolean shouldShowEmptyView() {
        return (super.getItemCount() == 0) && emptyViewEnabled;
    }

    /**
     * Only comment rows are bound, so the placeholder row never reads mList, which is empty
     * whenever that row shows.
     */
    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int itemPosition) {
        if (viewHolder instanceof CommentViewHolder) {
            CommentViewHolder holder = (CommentViewHolder) viewHolder;
            holder.bindItem(holder, itemPosition, mList.get(itemPosition), getListType());
        }
    }

    /**
     * Adds one row for the placeholder. With zero comments this gives 1 when the empty view is
     * enabled and 0 when it is not.
     */
    @Override
    public int getItemCount() {
        int count = super.getItemCount();
        if (shouldShowEmptyView()) {
            count++;
        }
        return count;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public int getListType() {
        return listType;
    }

    public void setEmptyViewEnabled(boolean emptyViewEnabled) {
        this.emptyViewEnabled = emptyViewEnabled;
    }

    static class EmptyViewHolder extends BaseCommentViewHolder {

        static final int VIEW_TYPE_EMPTY = 3;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            // Tapping the placeholder opens a blank comment dialog, but only when the host is
            // ArticleCommentActivity. In any other host the tap does nothing.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getContext() instanceof ArticleCommentActivity) {
                        ((ArticleCommentActivity) v.getContext()).showCommentDialog(null, null);
                    }

                }});
        }
    }

}
