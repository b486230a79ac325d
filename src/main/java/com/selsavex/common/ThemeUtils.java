/*
 * Static checks on the application context's current configuration and on the running Android
 * version; the private constructor keeps the class from being instantiated.
 */
package com.selsavex.common;

import android.content.res.Configuration;
import android.os.Build;

import com.selsavex.zixun.AppContext;

/**
 * The look the screens follow: whether the system runs in dark mode, and whether the status bar
 * must be tinted because the system can't draw dark icons on a light bar (before Android 6).
 */
public final class ThemeUtils {

    private ThemeUtils() {
    }

    public static boolean isDarkTheme() {
        // Keeps only uiMode's night bits; NO and UNDEFINED both count as not dark.
        int mode = AppContext.getContext().getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }

    public static boolean useTintedStatusBar() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }
}
