/*
 * Conversions use the system DisplayMetrics from Resources.getSystem, so results follow the device
 * density and font scale, not any app configuration override. Bar heights come from framework
 * dimen and bool resources looked up by name, with 0 or false when one is missing. The cutout
 * height comes from the window's root insets. The int overloads and the alias names all end in the
 * same float formulas.
 */
package com.selsavex.zixun;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowInsets;
import android.app.Activity;

/**
 * Screen sizes and unit conversions: dp and sp to pixels and back, the screen's size, and the
 * heights of the status bar, the navigation bar and a display cutout.
 */
public final class ScreenUtils2 {

    /**
     * These are read once when the class loads and keep those values after rotation, while
     * getScreenWidth and getScreenHeight read the metrics again on each call.
     */
    public static int screenWidth = metrics().widthPixels;
    public static int screenHeight = metrics().heightPixels;
    public static int statusBarHeight = dimen(Resources.getSystem(), "status_bar_height");

    private ScreenUtils2() {
    }

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    private static int dimen(Resources resources, String name) {
        int id = resources.getIdentifier(name, "dimen", "android");
        // getIdentifier returns 0 for an unknown name, which gives a height of 0.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        return dimen(context.getResources(), "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return hasNavigationBar(context) ? dimen(context.getResources(), "navigation_bar_height") : 0;
    }

    public static boolean hasNavigationBar(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        // The framework's config_showNavigationBar decides; if it cannot be found, the answer is
        // false and the navigation bar height is 0.
        return id > 0 && resources.getBoolean(id);
    }

    /** Whether the activity's window has a display cutout (API 28 and later). */
    public static boolean hasNotch(Activity activity) {
        return getNotchHeight(activity) > 0;
    }

    public static int getNotchHeight(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return 0;
        }
        // Root insets are null until the decor view is attached, so the height is 0 before then.
        // Below API 28 there is no cutout API, and it is 0 as well.
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets == null || insets.getDisplayCutout() == null ? 0 : insets.getDisplayCutout().getSafeInsetTop();
    }

    /** The height the page's top bar sits below: the status bar, or the cutout when it is taller. */
    public static int getTopBarHeight(Activity activity) {
        // Example: a status bar of 72 px and a cutout inset of 96 px give 96.
        return Math.max(getStatusBarHeight(activity), getNotchHeight(activity));
    }

    /** The distance a touch must move before it counts as a scroll, in pixels. */
    public static int threshold() {
        // At density 3.0, 8 dp is 24 px.
        return dp2px(8);
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 5 dp at density
        // 2.75 is 13.75, plus 0.5 gives 14. Negative values round toward zero instead, so -5 dp
        // gives -13.
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int dp2px(int dp) {
        return dp2px((float) dp);
    }

    public static int dp(float dp) {
        return dp2px(dp);
    }

    public static int dp(int dp) {
        return dp2px((float) dp);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int dpToPx(int dp) {
        return dp2px((float) dp);
    }

    public static int dip2px(float dp) {
        return dp2px(dp);
    }

    public static int dip2px(int dp) {
        return dp2px((float) dp);
    }

    public static int px2dp(float px) {
        // Example: 100 px at density 3.0 is 33.33, plus 0.5 gives 33.
        return (int) (px / metrics().density + 0.5f);
    }

    public static int px2dp(int px) {
        return px2dp((float) px);
    }

    public static int spToPx(int sp) {
        return spToPx((float) sp);
    }

    public static int spToPx(float sp) {
        // scaledDensity includes the user's font size setting, so sp sizes grow with it while dp
        // sizes do not.
        return (int) (sp * metrics().scaledDensity + 0.5f);
    }

    public static int sp(float sp) {
        return spToPx(sp);
    }

    public static int pxToSp(float px) {
        return (int) (px / metrics().scaledDensity + 0.5f);
    }

    public static int px2sp(float px) {
        return pxToSp(px);
    }
}
