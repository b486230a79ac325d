/*
 * Makes the status bar transparent through StatusBarUtils, then keeps chosen content clear of it.
 * It does this either by padding one view by the bar's height or by letting a DrawerLayout draw
 * into the bar area.
 */
package com.selsavex.zixun;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

/** Lays content out behind a transparent status bar. */
public final class StatusBarTranslucentUtils {

    private StatusBarTranslucentUtils() {
    }

    /**
     * Transparent status bar over the window's content; the given view, if any, is padded down by
     * the status bar's height so that it stays below it.
     */
    public static void setTransparentForWindow(Activity activity, View offsetView) {
        StatusBarUtils.setTranslucentStatusBar(activity, Color.TRANSPARENT);
        if (offsetView != null) {
            // The height is added to the view's existing top padding, so calling this twice on the
            // same view pads it twice.
            offsetView.setPadding(offsetView.getPaddingLeft(), offsetView.getPaddingTop() + statusBarHeight(activity),
                    offsetView.getPaddingRight(), offsetView.getPaddingBottom());
        }
    }

    public static void setTransparentForDrawerLayout(Activity activity, DrawerLayout drawerLayout) {
        StatusBarUtils.setTranslucentStatusBar(activity, Color.TRANSPARENT);
        // Stops the drawer from insetting itself and lets its children draw into the padding area
        // under the bar.
        drawerLayout.setFitsSystemWindows(false);
        drawerLayout.setClipToPadding(false);
    }

    private static int statusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the system dimension is missing, and then no offset is
        // added.
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
