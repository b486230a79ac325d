/*
 * Makes the status bar translucent so the content draws under it. A placeholder view is sized to
 * the bar's height, so the placeholder's background shows as the bar colour.
 */
package com.quavavo.o2o.util;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    /**
     * Lays the screen under a transparent status bar and sizes statusBarView to the bar's height,
     * so that view's colour shows as the bar; dark asks for dark bar icons.
     */
    public static void customStatusBar(Window window, View statusBarView, boolean dark) {
        // Translucent status needs API 19. Below that nothing changes, not even the placeholder.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Dark icons need API 23; on API 19 to 22, dark is ignored.
        if (dark && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        if (statusBarView != null) {
            int id = window.getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
            // Read from the platform's "status_bar_height" dimen, or 0 when that dimen is absent.
            int height = id > 0 ? window.getContext().getResources().getDimensionPixelSize(id) : 0;
            ViewGroup.LayoutParams lp = statusBarView.getLayoutParams();
            // A view with no layout params yet keeps its own size.
            if (lp != null) {
                lp.height = height;
                statusBarView.setLayoutParams(lp);
            }
        }
    }
}
