/*
 * A single forward to ScreenUtils2.dp2px, returning its pixels unchanged.
 */
package com.selsavex.zixun;

/**
 * Dp to pixels ({@link ScreenUtils2}).
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    public static int dp2px(float dp) {
        return ScreenUtils2.dp2px(dp);
    }
}
