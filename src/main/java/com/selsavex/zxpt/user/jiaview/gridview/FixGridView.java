package com.selsavex.zxpt.user.jiaview.gridview;

import android.content.Context;
import android.util.AttributeSet;

/** The grid of the decoration service's forms: the app's full-height grid, under this package's name. */
public class FixGridView extends com.selsavex.view.gridview.FixGridView {

    public FixGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixGridView(Context context) {
        super(context);
    }

    public FixGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Reports the full content height instead of a scrollable window, so rows do not scroll on
     * their own.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure with an unbounded height so every row is shown inside a scrolling parent
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
