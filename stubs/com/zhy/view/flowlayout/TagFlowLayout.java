package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for the FlowLayout library's tag layout: a FlowLayout filled from a TagAdapter. */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter mAdapter;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        mAdapter = adapter;
        mAdapter.attach(this);
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return mAdapter;
    }

    @SuppressWarnings("unchecked")
    void changeAdapter() {
        removeAllViews();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            addView(mAdapter.getView(this, i, mAdapter.getItem(i)));
        }
    }
}
