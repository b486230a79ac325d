/*
 * Reads the display metrics, through the application context or a given context, to convert dp to
 * pixels and to report the screen size and the status-bar height.
 */
package com.selsavex.zixun;

/** dp to pixels on the device's screen. */
public final class DensityUtil {

    private DensityUtil() {
    }

    public static int dip2px(float dp) {
        // Rounds to the nearest pixel: 10.5 dp at density 2.0 gives exactly 21, and 1.3 dp at
        // density 1.5 gives 1.95, which rounds to 2.
        return Math.round(dp * AppContext.getContext().getResources().getDisplayMetrics().density);
    }

    public static int dp2px(float dp) {
        return dip2px(dp);
    }

    /** The screen's height in pixels. */
    public static int getScreenHeight() {
        return AppContext.getContext().getResources().getDisplayMetrics().heightPixels;
    }

    public static int dp(float dp) {
        return dip2px(dp);
    }

    /** The screen's width in pixels. */
    public static int getScreenWidth() {
        return AppContext.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    /** The status bar's height in pixels, 0 where the system names none. */
    public static int getStatusBarHeight(android.content.Context context) {
        // Looks up the framework's own dimension by name; getIdentifier returns 0 when no such
        // resource exists.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
