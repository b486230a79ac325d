/*
 * Converts dp to pixels with the display density from the context's resources, rounded to the
 * nearest pixel: 10 dp at density 2.75 is 27.5, which gives 28.
 */
package com.selsavex.zixun.util;

import android.content.Context;

/**
 * dp to pixels on a context's display density.
 */
public final class DensityUtil {
    private DensityUtil() {
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Another name for dpToPx.
     */
    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }
}
