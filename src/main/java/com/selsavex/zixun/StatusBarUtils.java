/*
 * These are the base helpers the other status bar classes call. setColor makes a solid bar,
 * setTranslucentStatusBar lays content under a coloured or transparent bar, and setLightMode and
 * setLightStatusBar toggle the dark-icon flag. The compound methods combine these in a fixed
 * order, colour first and icon flag after. setLightColor always adds the dark-icon flag, so only a
 * later setLightStatusBar can take it away.
 */
package com.selsavex.zixun;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** Colours the status bar of an activity's window. */
public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    /** Solid status bar in the given colour. */
    public static void setColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // The translucent flag is cleared and the system bar backgrounds are drawn, because
        // setStatusBarColor has no effect otherwise.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        setColor(activity, color);
    }

    /** Solid status bar in a light colour, with dark icons so they stay readable. */
    public static void setLightColor(Activity activity, int color) {
        setColor(activity, color);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23. Below that, the bar is coloured
        // but the icons stay as they were.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // The flag is added to the decor view's current flags instead of replacing them, so
            // layout flags set elsewhere survive.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /** Dark status bar icons (light mode) or light ones, on whatever colour the bar has. */
    public static void setLightMode(Activity activity, boolean light) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            // Only the light-status-bar bit changes: OR sets it, and AND with its complement
            // clears it.
            decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /** Content drawn behind the status bar, which is tinted with the given (translucent) colour. */
    public static void setTranslucentStatusBar(Activity activity, int color) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // Content is laid out as if the bar were absent, so views that must stay below the bar
        // need their own top offset.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(color == 0 ? Color.TRANSPARENT : color);
    }

    /** Dark status bar icons (for a light bar) when light is true, light icons otherwise. */
    public static void setLightStatusBar(Activity activity, boolean light) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /** Content drawn behind a transparent status bar (on), or the bar back to a solid black (off). */
    public static void setTranslucentStatus(Activity activity, boolean on) {
        if (on) {
            setTranslucentStatusBar(activity, Color.TRANSPARENT);
        } else {
            // To go back, the bar turns solid black and LAYOUT_FULLSCREEN is removed, so content
            // starts below the bar again; LAYOUT_STABLE stays set.
            setColor(activity, Color.BLACK);
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // Light icons, so they stay readable on the black bar.
            setLightMode(activity, false);
        }
    }

    /** The same as setTranslucentStatus: content behind a transparent bar (on), or a solid black bar. */
    public static void setStatusBarTransparent(Activity activity, boolean on) {
        setTranslucentStatus(activity, on);
    }

    /** A light bar in the colour with dark icons. */
    public static void setStatusBarTint(Activity activity, int color) {
        setLightColor(activity, color);
    }

    /** Content drawn under a transparent bar; dark icons when light is true. */
    public static void setImmersive(Activity activity, boolean light) {
        setTranslucentStatusBar(activity, Color.TRANSPARENT);
        setLightStatusBar(activity, light);
    }

    /** A white bar with dark icons (light true) or light icons on black. */
    public static void setStatusBar(Activity activity, boolean light) {
        // setLightColor always adds the dark-icon flag. When light is false, the following
        // setLightStatusBar clears it, giving light icons on black.
        setLightColor(activity, light ? Color.WHITE : Color.BLACK);
        setLightStatusBar(activity, light);
    }

    /** The default: a white bar with dark icons. */
    public static void setStatusBar(Activity activity) {
        setLightColor(activity, Color.WHITE);
    }
}
