/*
 * Holds the list of items given at construction and the one TipFlowLayout it is attached to;
 * notifyDataChanged asks that layout to rebuild all its tip views from this data.
 */
package com.selsavex.zixun.widget.flowlayout;

import android.view.View;

import java.util.List;

/**
 * The tips a {@link TipFlowLayout} shows: one view each, made by {@link #getView}.
 */
public abstract class TipAdapter<T> {

    private final List<T> data;
    private TipFlowLayout layout;

    public TipAdapter(List<T> data) {
        this.data = data;
    }

    public int getCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Makes the layout showing the tips build their views again. */
    public void notifyDataChanged() {
        if (layout != null) {
            layout.populate();
        }
    }

    void attach(TipFlowLayout layout) {
        this.layout = layout;
    }
}
