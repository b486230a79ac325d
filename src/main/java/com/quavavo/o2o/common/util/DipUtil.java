/*
 * Converts dp to pixels with a density cached by init; until init has run (density still 0), it
 * falls back to the passed context's display metrics.
 */
package com.quavavo.o2o.common.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * dp to pixels on the screen's density.
 */
public class DipUtil {
    private static float density = 0;

    public static void init(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        density = dm.density;
    }

    public static int dipToPixels(Context context, float dip) {
        float d = density > 0 ? density : context.getResources().getDisplayMetrics().density;
        return (int) (dip * d + 0.5f);
    }
}
