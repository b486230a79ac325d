package com.selsavex.zxpt.user.jiaview.gridview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bonree.sdk.agent.engine.external.Instrumented;
import com.bonree.sdk.agent.engine.external.XMLParseInstrumentation;
import com.selsavex.zixun.GridDataSource;
import com.selsavex.zxpt.user.R;

@Instrumented
public class JiaGridLayout extends LinearLayout {
    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;

    public JiaGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public JiaGridLayout(Context context) {
        super(context);
        init(context);
    }

    /**
     * Ignored when the adapter is null; the adapter is told the current span count, so call
     * setSpanCount first or the adapter keeps the old count.
     */
    public void setAdapter(GridDataSource adapter) {
        if (recyclerView == null || adapter == null) {
            return;
        }
        adapter.setColumnCount(layoutManager.getSpanCount());
        recyclerView.setAdapter(adapter);
        adapter.attachTo(recyclerView);
    }

    /**
     * Changes the layout only; an adapter already set is not told the new count.
     */
    public void setSpanCount(int spanCount) {
        if (layoutManager != null) {
            layoutManager.setSpanCount(spanCount);
        }
    }

    public final void init(Context context) {
        XMLParseInstrumentation.inflate(LayoutInflater.from(context), R.layout.gridview_layout, this);
        setOrientation(VERTICAL);
        setBackgroundResource(android.R.color.white);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        // Fixed size means item changes do not resize the list itself.
        recyclerView.setHasFixedSize(true);
        // Three columns until setSpanCount is called.
        layoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(layoutManager);
    }
}
