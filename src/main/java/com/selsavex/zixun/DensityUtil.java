package com.selsavex.zixun;

/** dp to pixels on the device's screen. */
public final class DensityUtil {

    private DensityUtil() {
    }

    public static int dip2px(float dp) {
        return Math.round(dp * AppContext.getContext().getResources().getDisplayMetrics().density);
    }

    public static int dp2px(float dp) {
        return dip2px(dp);
    }

    /** The screen's height in pixels. */
    public static int getScreenHeight() {
        return AppContext.getContext().getResources().getDisplayMetrics().heightPixels;
    }
}
