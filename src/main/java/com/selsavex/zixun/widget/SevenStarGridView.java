package com.selsavex.zixun.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.selsavex.zixun.ui.base.adapter.GridAdapter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.quavavo.o2o.R;

/**
 * Lays out at most seven adapter views in three rows of 2, 3 and 2 cells, each cell a third of the
 * width, with the short rows indented by a sixth of the width.
 */
public class SevenStarGridView extends ViewGroup {

    private int lines = 0;

    public SevenStarGridView(Context context) {
        super(context);
    }

    public SevenStarGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SevenStarGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);
        // Row count follows child count: 1-2 children give one row, 3-5 two rows, and 0 or 6-7
        // three rows.
        if (getChildCount() > 0 && getChildCount() < 3) {
            lines = 1;
        } else if (getChildCount() > 2 && getChildCount() < 6) {
            lines = 2;
        } else {
            lines = 3;
        }
        int width = size / 3;
        int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.UNSPECIFIED);
        int height = 0;
        for (int i = 0; i < getChildCount(); ++i) {
            View child = getChildAt(i);
            measureChild(child, childWidthMeasureSpec, childHeightMeasureSpec);
            // Only the last child's height is kept, so every row is assumed as tall as that child.
            height = child.getMeasuredHeight();
        }
        int contentHeight = lines * height;
        // With no children the height falls back to one cell width, e.g. 360px wide gives 120px
        // tall.
        setMeasuredDimension(size, contentHeight > 0 ? contentHeight : width);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Zero rows means setAdapter just cleared the grid, so nothing is placed until the next
        // measure.
        if (lines <= 0) {
            return;
        }

        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 0;
        for (int i = 0; i < getChildCount(); ++i) {
            View child = getChildAt(i);
            int measureWidth = child.getMeasuredWidth();
            int measureHeight = child.getMeasuredHeight();
            // Positions 0-1 form the first row starting at width/6, 2-4 the second starting at 0,
            // and 5-6 the third starting at width/6 again; each middle case continues from the
            // previous right edge.
            switch (i) {
                case 0:
                    left = getMeasuredWidth() / 6;
                    right = left + measureWidth;
                    bottom = measureHeight;
                    break;
                case 1:
                case 3:
                case 4:
                case 6:
                    left = right;
                    right = left + measureWidth;
                    break;
                case 2:
                    bottom = measureHeight + measureHeight;
                    right = measureWidth;
                    top = measureHeight;
                    left = 0;
                    break;
                case 5:
                    left = getMeasuredWidth() / 6;
                    right = left + measureWidth;
                    // Moves down one row from the second row's top and bottom set at position 2.
                    top += measureHeight;
                    bottom += measureHeight;
                    break;
            }
            child.layout(left, top, right, bottom);
        }

    }


    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private GridAdapter adapter;

    public void setAdapter(GridAdapter adapter) {
        // Clearing lines stops onLayout from placing children until the new set is measured.
        if (this.adapter != null && observer != null) {
            lines = 0;
            this.adapter.unregisterDataSetObserver(observer);
        }
        resetList();

        this.adapter = adapter;

        if (this.adapter != null) {
            // Throws after the old views are already removed, so a rejected adapter leaves the
            // grid empty with the old adapter still held.
            if (this.adapter.getCount() > 7) {
                throw new IllegalArgumentException("Contain most 7 child views");
            }
            addChildViews();
            observer = new GridDataSetObserver();
            this.adapter.registerDataSetObserver(observer);
        }
        requestLayout();
    }

    public GridAdapter getAdapter() {
        return adapter;
    }

    private void resetList() {
        removeAllViews();
        invalidate();
    }

    private void addChildViews() {
        for (int i = 0; i < adapter.getCount(); i++) {
            View convertView = adapter.getView(i, null, this);
            // The position tag is what the click listener reports, so it must match the adapter
            // index.
            convertView.setTag(R.id.position_tag, i);
            convertView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (listener != null) {
                        listener.onItemClick((Integer) v.getTag(R.id.position_tag));
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            addView(convertView);
        }
    }

    private GridDataSetObserver observer;

    class GridDataSetObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            // Rebinds existing child views in place; a change in item count rebuilds the child
            // views.
            if (getChildCount() != adapter.getCount()) {
                resetList();
                addChildViews();
                requestLayout();
            } else if (getChildCount() > 0) {
                for (int i = 0; i < getChildCount(); i++) {
                    adapter.getView(i, getChildAt(i), SevenStarGridView.this);
                }
            }
            invalidate();
            super.onChanged();
        }
    }
}
