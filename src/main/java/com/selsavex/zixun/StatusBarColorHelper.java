/*
 * One call that delegates to StatusBarUtils.setLightColor with white, giving a solid bar whose
 * icons are dark on API 23 and up.
 */
package com.selsavex.zixun;

import android.app.Activity;
import android.graphics.Color;

/** The status bar a plain white screen starts with: white, with dark icons. */
public final class StatusBarColorHelper {

    private StatusBarColorHelper() {
    }

    public static void applyStatusBarColor(Activity activity) {
        StatusBarUtils.setLightColor(activity, Color.WHITE);
    }
}
