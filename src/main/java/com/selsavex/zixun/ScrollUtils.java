/*
 * Both helpers are stateless, and canScrollUp answers false for a null view.
 */
package com.selsavex.zixun;

import android.view.View;

/**
 * Scroll helpers of the home lists: whether a list can still scroll up (so a pull would scroll it
 * rather than refresh the page), and how far the title animations have run for a scroll offset.
 */
public final class ScrollUtils {

    private ScrollUtils() {
    }

    public static boolean canScrollUp(View view) {
        return view != null && view.canScrollVertically(-1);
    }

    /** The play time of an animation whose duration is the scroll range: the offset itself. */
    public static long getPlayTime(int offset) {
        // Negative offsets clamp to 0: an offset of -12 gives 0, and 40 gives 40.
        return Math.max(offset, 0);
    }
}
