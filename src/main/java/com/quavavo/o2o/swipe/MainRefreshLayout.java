package com.quavavo.o2o.swipe;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The home page's pull-down refresh.
 */
public class MainRefreshLayout extends SwipeRefreshLayout {
    private boolean canLoading = true;

    public MainRefreshLayout(Context context) {
        super(context);
    }

    public MainRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether a pull at the bottom loads more; the home page has nothing more to load. */
    public void setCanLoading(boolean canLoading) {
        this.canLoading = canLoading;
        setRefreshOnly(!canLoading);
    }

    public void onHeaderRefreshComplete() {
        onHeaderRefreshComplete(true);
    }
}
