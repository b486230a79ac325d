/*
 * setLightMode forwards to StatusBarUtils, while transparent works on a bare Window, so it can be
 * used where only the window is at hand.
 */
package com.selsavex.zixun;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar icons and transparency for the coin and live playback screens.
 */
public final class StatusBarHelper {

    private StatusBarHelper() {
    }

    /** Dark icons (for a light bar) when {@code light}, light icons otherwise. */
    public static void setLightMode(Activity activity, boolean light) {
        StatusBarUtils.setLightMode(activity, light);
    }

    /** A transparent status bar with the window's content drawn under it. */
    public static void transparent(Window window) {
        // setStatusBarColor takes effect only while the window draws the system bar backgrounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // The existing flags are kept. LAYOUT_FULLSCREEN lets content extend under the bar, and
        // LAYOUT_STABLE keeps the insets steady when the bars change.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
