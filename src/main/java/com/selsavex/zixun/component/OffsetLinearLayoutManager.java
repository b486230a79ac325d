package com.selsavex.zixun.component;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports a pixel scroll offset by summing recorded heights of the items above the first visible
 * one.
 */
public class OffsetLinearLayoutManager extends LinearLayoutManager {

    /**
     * Keyed by adapter position; each layout records the heights of the children it laid out.
     */
    public Map<Integer, Integer> itemHeights = new HashMap<>();

    public OffsetLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        // With no children there is no first visible view to measure against.
        if (getChildCount() == 0) {
            return 0;
        }
        try {
            // 第一个显示的item position
            int firstVisibleItemPosition = findFirstVisibleItemPosition();
            // The first visible view's top sits at or above zero, so negating its Y adds the part
            // already scrolled past.
            int scrollOffset = -(int) findViewByPosition(firstVisibleItemPosition).getY();
            for (int i = 0; i < firstVisibleItemPosition; i++) {
                // Positions with no recorded height count as zero, so the offset can come out too
                // small.
                scrollOffset += itemHeights.get(i) == null ? 0 : itemHeights.get(i);
            }
            return scrollOffset;
        } catch (Exception ex) {
            return 0;
        }
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        int count = getChildCount();
        for (int currentViewIndex = 0; currentViewIndex < count; currentViewIndex++) {
            View itemView = getChildAt(currentViewIndex);
            // Children 1200 pixels or taller are never stored and later count as zero in the
            // offset sum.
            if(itemView.getHeight()<1200) {
                itemHeights.put(getPosition(itemView), itemView.getHeight());
            }
        }
    }
}
