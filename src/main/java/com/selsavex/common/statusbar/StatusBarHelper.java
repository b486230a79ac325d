/*
 * Null-guarded pass-throughs to StatusBarUtils: setColor and setStatusBarColor set a solid colour,
 * setLightColor and resetStatusBarColor set a light colour with dark icons, and setTranslucent
 * makes the bar transparent. A null activity makes every call do nothing.
 */
package com.selsavex.common.statusbar;

import android.app.Activity;
import android.graphics.Color;

import com.selsavex.zixun.StatusBarUtils;

/**
 * The status bar of the current screens: a solid colour, a light colour with dark icons, or a
 * transparent bar over the content ({@link StatusBarUtils}).
 */
public final class StatusBarHelper {

    private StatusBarHelper() {
    }

    public static void setColor(Activity activity, int color) {
        if (activity != null) {
            StatusBarUtils.setColor(activity, color);
        }
    }

    public static void setStatusBarColor(Activity activity, int color) {
        setColor(activity, color);
    }

    /** A light bar with dark icons. */
    public static void setLightColor(Activity activity, int color) {
        if (activity != null) {
            StatusBarUtils.setLightColor(activity, color);
        }
    }

    /** Back to the default: a solid light bar with dark icons. */
    public static void resetStatusBarColor(Activity activity, int color) {
        // The colour comes from the caller; nothing here supplies a default.
        setLightColor(activity, color);
    }

    /** Content drawn under a transparent bar. */
    public static void setTranslucent(Activity activity) {
        if (activity != null) {
            // Color.TRANSPARENT is passed as the bar colour so the content shows through.
            StatusBarUtils.setTranslucentStatusBar(activity, Color.TRANSPARENT);
        }
    }
}
