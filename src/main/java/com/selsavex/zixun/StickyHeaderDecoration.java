/*
 * getItemOffsets opens a gap above each group's first item. onDrawOver paints the headers into
 * those gaps and pins the top group's header, and findHeaderPositionUnder maps a height back to
 * the item that owns the header there. Each of these methods rebuilds header views through
 * getHeaderView, so no header is cached between layouts and draws.
 */
package com.selsavex.zixun;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

/**
 * Draws the header of each group of items above the group's first item, and the header of the top
 * group pinned to the top of the list, pushed up by the next group's header. The adapter names the
 * groups ({@code generateHeaderId}, -1: none) and makes and binds their header views.
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    private final UltimateViewAdapter mAdapter;

    public StickyHeaderDecoration(UltimateViewAdapter adapter) {
        mAdapter = adapter;
    }

    /**
     * Example: group ids [-1, 5, 5, 7] give headers only at positions 1 and 3. Position 0 has a
     * negative id, and position 2 shares its group with position 1.
     */
    private boolean hasHeader(int position) {
        if (position < 0 || position >= mAdapter.getItemCount() || mAdapter.generateHeaderId(position) < 0) {
            return false;
        }
        return position == 0 || mAdapter.generateHeaderId(position - 1) != mAdapter.generateHeaderId(position);
    }

    /** The header view of the item's group, bound and laid out to the list's width. */
    public View getHeaderView(RecyclerView parent, int position) {
        // A new holder is created and bound on every call, so each measure, hit test and draw
        // works on a fresh view.
        RecyclerView.ViewHolder holder = mAdapter.onCreateHeaderViewHolder(parent);
        mAdapter.onBindHeaderViewHolder(holder, position);
        View header = holder.itemView;
        if (header.getLayoutParams() == null) {
            header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        int width = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // The width is fixed at the list's width minus its horizontal padding, and the height is
        // unconstrained, so the header takes its wrapped height.
        header.measure(ViewGroup.getChildMeasureSpec(width, parent.getPaddingLeft() + parent.getPaddingRight(),
                header.getLayoutParams().width), height);
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        return header;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (hasHeader(position)) {
            // The gap equals the header's height, so the drawn header does not cover the item.
            // NO_POSITION is -1, which fails hasHeader.
            outRect.top = getHeaderView(parent, position).getMeasuredHeight();
        }
    }

    /** The position of the item whose header lies under y, or -1. */
    public int findHeaderPositionUnder(RecyclerView parent, float y) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || mAdapter.generateHeaderId(position) < 0) {
                continue;
            }
            if (i > 0 && !hasHeader(position)) {
                continue;
            }
            int bottom = child.getTop();
            // For the first child, the region ends at the child's top and starts at 0 or above,
            // e.g. a top of 40 gives 0 to 40. Further down, the region is the header's height
            // above the child, e.g. 250 to 300 for a 50-high header over a child at 300.
            int top = i == 0 ? Math.min(0, bottom) : bottom - getHeaderView(parent, position).getMeasuredHeight();
            if (i == 0 && !hasHeader(position)) {
                // A first child in the middle of its group sits under the pinned header, so the
                // region is 0 to the header's height.
                top = 0;
                bottom = getHeaderView(parent, position).getMeasuredHeight();
            }
            if (y >= top && y < bottom) {
                return position;
            }
        }
        return -1;
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Long.MIN_VALUE matches no group id, because negative ids are skipped, so the first
        // header is always drawn.
        long drawnId = Long.MIN_VALUE;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || mAdapter.generateHeaderId(position) < 0) {
                continue;
            }
            long id = mAdapter.generateHeaderId(position);
            // A group that was already drawn, or a mid-group child below the first, gets no
            // header; the first child always gets one, as the pinned header.
            if (id == drawnId || (i > 0 && !hasHeader(position))) {
                continue;
            }
            drawnId = id;
            View header = getHeaderView(parent, position);
            int top = child.getTop() - header.getMeasuredHeight();
            if (i == 0) {
                // Clamped to 0, so the first group's header sticks to the top while its items
                // scroll under it.
                top = Math.max(0, top);
                int next = position + 1;
                if (i + 1 < parent.getChildCount() && hasHeader(next)) {
                    // Push-up example, with headers 50 high: the next group's first item is at 80,
                    // so its header sits at 30. This header moves to 80 - 100 = -20, and its
                    // bottom meets the next header's top.
                    top = Math.min(top, parent.getChildAt(i + 1).getTop() - 2 * header.getMeasuredHeight());
                }
            }
            canvas.save();
            canvas.translate(parent.getPaddingLeft(), top);
            header.draw(canvas);
            canvas.restore();
        }
    }
}
