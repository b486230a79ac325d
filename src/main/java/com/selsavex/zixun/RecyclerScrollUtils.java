/*
 * Answers whether a list is scrolled down from its top: canScrollVertically(-1) checks upward, and
 * a null list counts as being at its top.
 */
package com.selsavex.zixun;

import android.view.View;

/** Scroll questions the pull-to-refresh pages ask of their lists. */
public final class RecyclerScrollUtils {
    private RecyclerScrollUtils() {
    }

    /** True when the list can still scroll up (it is not at its top); a missing list cannot. */
    public static boolean canScrollUp(View list) {
        return list != null && list.canScrollVertically(-1);
    }
}
