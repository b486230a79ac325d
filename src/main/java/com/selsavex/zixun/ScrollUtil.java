/*
 * A null view counts as unable to scroll; otherwise the view's own canScrollVertically decides.
 */
package com.selsavex.zixun;

import android.view.View;

/**
 * Whether a view can scroll further: direction 1 down (content below), -1 up.
 */
public final class ScrollUtil {
    private ScrollUtil() {
    }

    public static boolean canScroll(View view, int direction) {
        return view != null && view.canScrollVertically(direction);
    }
}
