/*
 * Adds a no-argument completion call to the shared pull-down layout, which always reports a
 * successful header refresh.
 */
package com.quavavo.o2o.swipe;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The home page's pull-down refresh.
 */
public class MainRefreshLayout extends SwipeRefreshLayout {
    public MainRefreshLayout(Context context) {
        super(context);
    }

    public MainRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Passes true to the parent's method, which clears the spinner whatever the flag is, so the
     * result matches onHeaderRefreshComplete(false).
     */
    public void onHeaderRefreshComplete() {
        onHeaderRefreshComplete(true);
    }
}
