/*
 * Gives each row that starts a group a top offset the height of its header. Headers are drawn over
 * the list after the rows. Header views are created and bound afresh through the adapter on every
 * offset and draw call, measured to the list's width, and never added to the view tree. Group
 * boundaries are found by comparing the header ids of neighbouring positions.
 */
package com.selsavex.zixun;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the header of each group of rows (the rows with one header id) above the group's first
 * row, and the header of the top group pinned to the top of the list, pushed up by the next
 * group's header. The adapter gives the header ids and makes and binds the header views.
 */
public class GroupHeaderDecoration extends RecyclerView.ItemDecoration {

    /** An adapter whose rows fall into groups with a header each. */
    public interface HeaderAdapter {
        long getHeaderId(int position);

        RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent);

        void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position);

        int getItemCount();
    }

    private final HeaderAdapter adapter;

    public GroupHeaderDecoration(HeaderAdapter adapter) {
        this.adapter = adapter;
    }

    private boolean startsGroup(int position) {
        // Out-of-range positions, such as NO_POSITION for a view being removed, start no group.
        if (position < 0 || position >= adapter.getItemCount()) {
            return false;
        }
        // Row 0 always starts a group; for example, ids A, A, B give groups starting at rows 0 and
        // 2.
        return position == 0 || adapter.getHeaderId(position - 1) != adapter.getHeaderId(position);
    }

    /** The header of the row's group, bound and laid out to the list's width. */
    private View getHeaderView(RecyclerView parent, int position) {
        RecyclerView.ViewHolder holder = adapter.onCreateHeaderViewHolder(parent);
        adapter.onBindHeaderViewHolder(holder, position);
        View header = holder.itemView;
        if (header.getLayoutParams() == null) {
            header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // The width is exact to the list, and the header's own width rule applies inside the
        // list's horizontal padding. The height is unbounded, so the header wraps its content.
        int width = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        header.measure(ViewGroup.getChildMeasureSpec(width, parent.getPaddingLeft() + parent.getPaddingRight(),
                header.getLayoutParams().width), height);
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        return header;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (startsGroup(position)) {
            // This space above the group's first row is what the drawn header fills.
            outRect.top = getHeaderView(parent, position).getMeasuredHeight();
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Holds the id of the last drawn header, so each group is drawn once per frame;
        // Long.MIN_VALUE stands for none drawn yet.
        long drawnId = Long.MIN_VALUE;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            long id = adapter.getHeaderId(position);
            // The first visible child always draws its group's header, even in mid-group, which
            // gives the pinned header. Other children draw only when they start a group.
            if (id == drawnId || (i > 0 && !startsGroup(position))) {
                continue;
            }
            drawnId = id;
            View header = getHeaderView(parent, position);
            int top = child.getTop() - header.getMeasuredHeight();
            if (i == 0) {
                // The top child's header never goes above the list's top, so it stays pinned while
                // its group scrolls.
                top = Math.max(0, top);
                if (i + 1 < parent.getChildCount() && startsGroup(position + 1)) {
                    // When the next child starts a group, the pinned header is pushed up to end
                    // where the next header begins. For example, with header height 40 and the
                    // next child's top at 70, the new header starts at 30 and the pinned one at
                    // -10.
                    top = Math.min(top, parent.getChildAt(i + 1).getTop() - 2 * header.getMeasuredHeight());
                }
            }
            canvas.save();
            // The canvas shifts by the left padding to match the width measured inside the
            // padding.
            canvas.translate(parent.getPaddingLeft(), top);
            header.draw(canvas);
            canvas.restore();
        }
    }
}
