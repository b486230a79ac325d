/*
 * Rebuilds all its children from the adapter whenever the adapter is set or announces a change,
 * calling getView once per item in order.
 */
package com.selsavex.zixun.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A flow layout of tips, the views its {@link TipAdapter} makes.
 */
public class TipFlowLayout extends FlowLayout {

    private TipAdapter adapter;

    public TipFlowLayout(Context context) {
        super(context);
    }

    public TipFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TipAdapter adapter) {
        this.adapter = adapter;
        // Attaching links the adapter back so its notifyDataChanged reaches populate; the adapter
        // must not be null.
        adapter.attach(this);
        populate();
    }

    public TipAdapter getAdapter() {
        return adapter;
    }

    @SuppressWarnings("unchecked")
    void populate() {
        // Old tip views are dropped, not reused.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(this, i, adapter.getItem(i)));
        }
    }
}
