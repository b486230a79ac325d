/*
 * One conversion, dp2px, with dip and dp as other names for it.
 */
package com.selsavex.zixun;

import android.content.Context;
import android.util.TypedValue;

/**
 * Dp to pixels with the given context's display metrics.
 */
public final class DimenUtil {

    private DimenUtil() {
    }

    public static int dp2px(Context context, float dp) {
        // applyDimension multiplies by the screen density and the result is rounded: 16 dp at
        // density 2.75 gives 44 px, and 1.5 dp at 3.0 gives 4.5, rounded up to 5.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static int dip(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dp(Context context, float dp) {
        return dp2px(context, dp);
    }
}
