/*
 * Every method hands straight to the same-named method of ScreenUtils2 with no change; only
 * getStatusBarHeight needs a context.
 */
package com.selsavex.zixun;

import android.content.Context;

/**
 * Screen sizes for the case and video detail headers ({@link ScreenUtils2}).
 */
public final class DisplayUtil {

    private DisplayUtil() {
    }

    public static int getStatusBarHeight(Context context) {
        return ScreenUtils2.getStatusBarHeight(context);
    }

    public static int getScreenWidth() {
        return ScreenUtils2.getScreenWidth();
    }

    public static int dp(float dp) {
        return ScreenUtils2.dp(dp);
    }
}
