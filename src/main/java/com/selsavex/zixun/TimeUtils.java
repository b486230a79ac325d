/*
 * Thin static wrappers over the player library's JZUtils for time text, finding the activity
 * behind a context, orientation, system bars and Wi-Fi state, plus two window steps of its own.
 * setStatusBarTransparent and unregisterTimeReceiver work as a pair on the same decor-view layout
 * bits: the first sets them on entering full screen and the second clears them afterwards. Each
 * window method first resolves the Activity through scanForActivity and does nothing when none is
 * found.
 */
package com.selsavex.zixun;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.jzvd.JZUtils;

/**
 * Screen and time helpers of the video players, on the player library's own utilities.
 */
public final class TimeUtils {
    private TimeUtils() {
    }

    /** Milliseconds as "mm:ss" (or "hh:mm:ss"). */
    public static String formatDuration(long millis) {
        return JZUtils.stringForTime(millis);
    }

    public static Activity scanForActivity(Context context) {
        return JZUtils.scanForActivity(context);
    }

    public static void setOrientation(Context context, int orientation) {
        JZUtils.setRequestedOrientation(context, orientation);
    }

    public static void hideStatusBar(Context context) {
        JZUtils.hideStatusBar(context);
    }

    public static void showStatusBar(Context context) {
        JZUtils.showStatusBar(context);
    }

    public static void hideNavigationBar(Context context) {
        JZUtils.hideSystemUI(context);
    }

    public static void showNavigationBar(Context context) {
        JZUtils.showSystemUI(context);
    }

    /** Lets the full-screen player draw under a transparent status bar. */
    public static void setStatusBarTransparent(Context context) {
        Activity activity = scanForActivity(context);
        // Status bar colour and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS exist only from Lollipop (API
        // 21), so older devices keep their bar as it is; a context with no activity behind it also
        // stops here.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // The status bar colour is ignored while the translucent flag is set, so that flag is
        // cleared before the colour is applied.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The new bits are ORed into the current visibility, so bits already set, such as a hidden
        // navigation bar, survive. Layout-fullscreen lays content out under the bar, and
        // layout-stable keeps the insets fixed when bars come and go.
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
    }

    /** Gives the status bar back its own colour after full screen. */
    public static void unregisterTimeReceiver(Context context) {
        Activity activity = scanForActivity(context);
        if (activity == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // Only the two layout bits that setStatusBarTransparent sets are cleared, and other
        // visibility bits stay as they are; the window flags and the transparent colour are not
        // touched here.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                & ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE));
    }

    public static boolean isWifiConnected(Context context) {
        return JZUtils.isWifiConnected(context);
    }

    public static boolean isWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service or no active network counts as not on Wi-Fi; only
        // TYPE_WIFI returns true, so mobile or Ethernet give false.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
