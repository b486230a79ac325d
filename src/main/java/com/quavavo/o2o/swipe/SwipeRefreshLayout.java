package com.quavavo.o2o.swipe;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Pull-down refresh around a page: may be switched off (setPullEnable), and tells its end of a
 * refresh with onHeaderRefreshComplete.
 */
public class SwipeRefreshLayout extends android.support.v4.widget.SwipeRefreshLayout {
    private boolean refreshOnly = false;

    public SwipeRefreshLayout(Context context) {
        super(context);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Only pull-down refresh; no loading of more at the bottom. */
    public void setRefreshOnly(boolean refreshOnly) {
        this.refreshOnly = refreshOnly;
    }

    public boolean isRefreshOnly() {
        return refreshOnly;
    }

    /** Sets up the refresh indicator's look. */
    public void setInflater() {
        setColorSchemeColors(0xFFE5383B, 0xFF3D8EDB);
    }

    public void setPullEnable(boolean enable) {
        setEnabled(enable);
    }

    public void onHeaderRefreshComplete(boolean success) {
        setRefreshing(false);
    }
}
