/*
 * Static helpers that make a window draw under a transparent status bar; initWindow simply reuses
 * setTranslucent.
 */
package com.selsavex.zixun;

import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Window set-up of the full-screen live screens: content under a transparent status bar.
 */
public class WindowUtils {

    /** Lays the content out under a transparent status bar. */
    public static void setTranslucent(Window window) {
        // The translucent flag would lay a system scrim over the bar, so it is cleared; the
        // draws-backgrounds flag then lets setStatusBarColor take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // LAYOUT_FULLSCREEN puts the content under the status bar; LAYOUT_STABLE keeps the insets
        // fixed when the system bars show or hide.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /** The replay screen's window: translucent, as the live rooms'. */
    public static void initWindow(Window window) {
        setTranslucent(window);
    }
}
