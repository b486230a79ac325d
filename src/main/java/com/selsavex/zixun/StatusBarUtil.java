/*
 * Delegates to StatusBarUtils and StatusBarUtils2. The one-argument methods all end in setColor,
 * which gives a white bar with dark icons. The colour-resource variant chooses between a solid bar
 * and a transparent one.
 */
package com.selsavex.zixun;

import android.app.Activity;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

/**
 * Status bar set-ups of the screens: a white bar with dark icons (the app's default), a bar in a
 * colour resource, or a transparent bar with the content drawn under it.
 */
public final class StatusBarUtil {

    private StatusBarUtil() {
    }

    /** White bar with dark icons. */
    public static void setColor(Activity activity) {
        StatusBarUtils.setLightColor(activity, Color.WHITE);
    }

    public static void setStatusBarColor(Activity activity) {
        setColor(activity);
    }

    public static void setStatusBarLight(Activity activity) {
        setColor(activity);
    }

    public static void initStatusBar(Activity activity) {
        setColor(activity);
    }

    public static void applyStatusBar(Activity activity) {
        setColor(activity);
    }

    /**
     * A bar in the colour resource, with light icons when {@code darkBar}; colour 0 leaves the bar
     * transparent with the content drawn under it.
     */
    public static void setStatusBarColor(Activity activity, int colorRes, boolean darkBar) {
        // A resource id of 0 is taken to mean no colour and is not resolved.
        if (colorRes == 0) {
            StatusBarUtils.setTranslucentStatusBar(activity, Color.TRANSPARENT);
        } else {
            // ContextCompat resolves the resource id to the colour value that
            // StatusBarUtils.setColor expects.
            StatusBarUtils.setColor(activity, ContextCompat.getColor(activity, colorRes));
        }
        // The flag is inverted: darkBar true clears the light-status-bar flag, giving light icons,
        // and false sets it, giving dark icons.
        StatusBarUtils.setLightStatusBar(activity, !darkBar);
    }

    /** Content drawn under the status bar, which is tinted with the colour (0: transparent). */
    public static void setTranslucent(Activity activity, int color, boolean darkIcons) {
        // Here color is a colour value, not a resource id as in setStatusBarColor above.
        StatusBarUtils2.setTranslucent(activity, color, darkIcons);
    }
}
