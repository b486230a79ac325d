package com.selsavex.zixun;

import android.app.Activity;
import android.os.Build;
import android.view.View;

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
        setDarkIcons(activity, darkIcons);
    }

    public static void setStatusBarColor(Activity activity, int color, boolean darkIcons) {
        setColor(activity, color, darkIcons);
    }

    public static void setTranslucent(Activity activity, int color, boolean darkIcons) {
        setColor(activity, color, darkIcons);
    }

    private static void setDarkIcons(Activity activity, boolean darkIcons) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            decor.setSystemUiVisibility(darkIcons ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
