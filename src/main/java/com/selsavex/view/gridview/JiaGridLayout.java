package com.selsavex.view.gridview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavavo.o2o.R;
import com.selsavex.zixun.GridDataSource;

/**
 * Vertical container holding an inflated RecyclerView laid out as a grid, three columns unless
 * setSpanCount changes it.
 */
public class JiaGridLayout extends LinearLayout {

    private GridLayoutManager layoutManager;
    private RecyclerView recyclerView;

    public JiaGridLayout(Context context) {
        super(context);
        initView(context);
    }

    public JiaGridLayout(Context context, AttributeSet attribute) {
        super(context, attribute);
        initView(context);
    }

    /**
     * Call setSpanCount before this, because the source takes its column count from the span count
     * at the moment it is attached.
     */
    public void setAdapter(GridDataSource source) {
        if (null == recyclerView || null == source) {
            return;
        }
        // The source's column count is only set here; a later setSpanCount does not update it.
        source.setColumnCount(layoutManager.getSpanCount());
        recyclerView.setAdapter(source);
        source.attachTo(recyclerView);
    }

    public void setSpanCount(int spanCount) {
        if (null != layoutManager) {
            layoutManager.setSpanCount(spanCount);
        }
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.gridview_layout, this);
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(android.R.color.white);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(layoutManager);
    }

}
