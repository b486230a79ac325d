/*
 * Computes each item's offsets in a grid from a table of gaps keyed by view type. Each call works
 * out the item's column and whether its row opens the section. It then splits the row's gaps so
 * that every cell loses the same width.
 */
package com.selsavex.zixun.widget.recycler;

import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps of a grid whose rows belong to sections (the items' view types): each section gets its own
 * gaps, spread evenly so every cell of a row keeps the same width. Items of types without a
 * section (headers) get none.
 */
public class GridSectionMultiAvgGapItemDecoration extends RecyclerView.ItemDecoration {

    /** A section's gaps in dp: between cells, between rows, at both ends of a row, above its first row. */
    public static class SectionDecoration {
        final float horizontalGap;
        final float verticalGap;
        final float edgeGap;
        final float topGap;

        public SectionDecoration(float horizontalGap, float verticalGap, float edgeGap, float topGap) {
            this.horizontalGap = horizontalGap;
            this.verticalGap = verticalGap;
            this.edgeGap = edgeGap;
            this.topGap = topGap;
        }
    }

    /**
     * Keyed by adapter view type; adding the same type again replaces its gaps.
     */
    private final SparseArray<SectionDecoration> sections = new SparseArray<>();

    public void addSectionDecoration(int itemType, SectionDecoration decoration) {
        sections.put(itemType, decoration);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        // An item no longer in the adapter, a list without an adapter, or any layout manager other
        // than GridLayoutManager gets no offsets.
        if (position == RecyclerView.NO_POSITION || adapter == null
                || !(parent.getLayoutManager() instanceof GridLayoutManager)) {
            return;
        }
        SectionDecoration section = sections.get(adapter.getItemViewType(position));
        if (section == null) {
            return;
        }
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        int spanCount = layoutManager.getSpanCount();
        GridLayoutManager.SpanSizeLookup lookup = layoutManager.getSpanSizeLookup();
        int column = lookup.getSpanIndex(position, spanCount);
        // Gaps are stored in dp and converted to pixels with the screen density here.
        float density = view.getResources().getDisplayMetrics().density;
        float gap = section.horizontalGap * density;
        float edge = section.edgeGap * density;
        // Every cell gives up the same width: (columns - 1) gaps and two edges shared by the row.
        float perCell = (gap * (spanCount - 1) + edge * 2) / spanCount;
        // The left offset grows from the edge by (gap - perCell) per column, and the right offset
        // takes the rest of perCell. With 3 columns, a gap of 10 px and an edge of 15 px, perCell
        // is 50/3 ≈ 16.67. Column 0 gets left 15 and right 1.67, column 1 gets 8.33 and 8.33, and
        // column 2 gets 1.67 and 15. Neighbours therefore sum to 10 and the outer edges are 15.
        float left = edge + column * (gap - perCell);
        outRect.left = Math.round(left);
        outRect.right = Math.round(perCell - left);
        outRect.bottom = Math.round(section.verticalGap * density);
        // The first row of a section starts below its header.
        int first = position - column;
        boolean firstRow = first == 0 || adapter.getItemViewType(first - 1) != adapter.getItemViewType(position);
        if (firstRow) {
            outRect.top = Math.round(section.topGap * density);
        }
    }
}
