package com.selsavex.zxpt.user.ui.view.image;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bonree.sdk.agent.engine.external.Instrumented;
import com.bonree.sdk.agent.engine.external.XMLParseInstrumentation;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.ui.adapter.image.BaseSelectAdapter;
import com.selsavex.zxpt.user.ui.adapter.image.Selectable;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid Select Layout
 */
@Instrumented
public class ImageGridSelectLayout extends LinearLayout {

    private static final int DEFAULT_SPAN_COUNT = 3;

    private RecyclerView mRecyclerView;

    private BaseSelectAdapter mAdapter;

    private GridLayoutManager mLayoutManager;

    public ImageGridSelectLayout(Context context) {
        super(context);
        init(context);
    }

    public ImageGridSelectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (!(inflater instanceof LayoutInflater)) {
            inflater.inflate(R.layout.layout_grid_select, this);
        } else {
            XMLParseInstrumentation.inflate(inflater, R.layout.layout_grid_select, this);
        }
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // Fixed size lets the RecyclerView skip relayout of itself when its adapter content
        // changes.
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new GridLayoutManager(context, DEFAULT_SPAN_COUNT);
        mRecyclerView.setLayoutManager(mLayoutManager);
    }

    /**
     * With no adapter this returns a new empty list, never null.
     */
    public List<Selectable> getSelectedData() {
        if (mAdapter != null) {
            return mAdapter.getSelectedData();
        }

        return new ArrayList<>();
    }

    /**
     * Calls made before setAdapter, such as setMultiSelect, have no effect, so set the adapter
     * first.
     */
    public void setAdapter(BaseSelectAdapter adapter) {
        mAdapter = adapter;
        if (mRecyclerView != null) {
            mRecyclerView.setAdapter(mAdapter);
        }
    }

    public void setMultiSelect(boolean isMultiSelect) {
        if (mAdapter != null) {
            mAdapter.setMultiSelect(isMultiSelect);
        }
    }

    /**
     * This can be called before or after setAdapter; the layout manager is created in init.
     */
    public void setSpanCount(int count) {
        if (mLayoutManager != null) {
            mLayoutManager.setSpanCount(count);
        }
    }
}
