/*
 * Reads the platform's own navigation_bar_height dimension by name.
 */
package com.selsavex.zixun;

import android.content.Context;

/**
 * The height in px of the system navigation bar, as the system's resources give it (0 without one).
 */
public final class NavBarHeight {
    private NavBarHeight() {
    }

    public static int getHeight(Context context) {
        int resId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such resource exists, and the height is then 0 px.
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
