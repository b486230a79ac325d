/*
 * Static helper whose single call, init, passes the activity to StatusBarUtils.setImmersive with
 * the flag set to true.
 */
package com.selsavex.zixun;

import android.app.Activity;

/**
 * Sets up a screen whose layout starts with a placeholder as tall as the status bar: the screen is
 * drawn under a transparent status bar with dark icons.
 */
public final class ActivityHelper {

    private ActivityHelper() {
    }

    public static void init(Activity activity) {
        StatusBarUtils.setImmersive(activity, true);
    }
}
