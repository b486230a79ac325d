/*
 * Pairs StatusBarUtils.setTranslucentStatusBar with setLightStatusBar. setStatusBarColor and
 * setTranslucent are only other names for setColor, taking the same arguments.
 */
package com.selsavex.zixun;

import android.app.Activity;

/**
 * The status bar of a screen drawn under it: its colour, and whether its icons are dark (for a
 * light bar) or light.
 */
public final class StatusBarUtils2 {

    private StatusBarUtils2() {
    }

    /** Content drawn behind the status bar, tinted with the colour (0: transparent). */
    public static void setColor(Activity activity, int color, boolean darkIcons) {
        StatusBarUtils.setTranslucentStatusBar(activity, color);
        // darkIcons true sets the light-status-bar flag on API 23 and up; false clears it.
        StatusBarUtils.setLightStatusBar(activity, darkIcons);
    }

    public static void setStatusBarColor(Activity activity, int color, boolean darkIcons) {
        setColor(activity, color, darkIcons);
    }

    public static void setTranslucent(Activity activity, int color, boolean darkIcons) {
        setColor(activity, color, darkIcons);
    }
}
