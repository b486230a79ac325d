/*
 * Static helpers that read the system display metrics on every call, so each result follows the
 * current display. They use Resources.getSystem rather than an activity's resources, so no Context
 * is needed except for the status bar height.
 */
package com.selsavex.core.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen sizes and dp conversions, from the device's display metrics.
 */
public class ScreenUtils {
    /** Widths in the designs are given for a screen 375dp wide. */
    private static final float DESIGN_WIDTH_DP = 375f;

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int dpToPx(float dp) {
        // Rounds to the nearest pixel: 10dp at density 2.75 is 27.5, which becomes 28.
        return Math.round(dp * metrics().density);
    }

    /**
     * dp, dp2px and dip2px are all the same conversion as dpToPx.
     */
    public static int dp(float dp) {
        return dpToPx(dp);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int dip2px(float dp) {
        return dpToPx(dp);
    }

    public static int sp2px(float sp) {
        return Math.round(sp * metrics().scaledDensity);
    }

    public static int px2sp(float px) {
        return Math.round(px / metrics().scaledDensity);
    }

    public static int px2dp(float px) {
        return Math.round(px / metrics().density);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    /** A height from the full-screen designs, which are 750 px wide, at this screen's width. */
    public static int scaleHeight(int designPx) {
        // The division by 750f keeps the fraction until rounding: 100 design px on a 1080 px
        // screen gives 100*1080/750 = 144.
        return Math.round(designPx * getScreenWidth() / 750f);
    }

    public static float getDensity() {
        return metrics().density;
    }

    /**
     * The screen width over the design width, both in dp; sizes from the designs are multiplied
     * by it.
     */
    public static float getScale() {
        DisplayMetrics m = metrics();
        // Example: 1080 px at density 3 is 360dp, so the scale is 360/375 = 0.96.
        return m.widthPixels / m.density / DESIGN_WIDTH_DP;
    }

    /**
     * The width, in the design's units, of content that spans availablePx on this screen.
     */
    public static int getContentWidth(int availablePx) {
        // At a scale of 0.96, content spanning 720 px is 720/0.96 = 750 design units.
        return Math.round(availablePx / getScale());
    }

    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        // Looks up the platform's dimension by name; if there is no such resource the id is 0 and
        // the height reported is 0.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
