/*
 * Gives a ListView a fixed height equal to the measured total of its rows, so it can sit inside
 * another scrolling container. When the list has no width yet, the work waits until it has one.
 */
package com.quavavo.o2o.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Sizes of lists laid out inside scrolling pages.
 */
public class ListViewUtils {
    /** Makes the list as tall as all its rows and dividers, so it shows in full. */
    public static void setListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        // Rows can't be measured against a zero width. A one-shot listener waits for the first
        // layout with a positive width, removes itself and runs this method again.
        if (listView.getWidth() == 0) {
            listView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    if (right - left > 0) {
                        v.removeOnLayoutChangeListener(this);
                        setListViewHeight((ListView) v);
                    }
                }
            });
            return;
        }
        // Each row may be at most as wide as the list but as tall as it likes, which gives its
        // natural height at that width.
        int width = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, listView);
            row.measure(width, View.MeasureSpec.UNSPECIFIED);
            height += row.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        if (params != null) {
            // Dividers sit between rows only. Three rows of 100px with a 2px divider give 300 + 2
            // × 2 = 304, and an empty adapter gives 0.
            params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
            listView.setLayoutParams(params);
        }
    }
}
