/*
 * One method that passes the dp to ViewUtils.dp and returns its value as a float.
 */
package com.selsavex.zixun;

/** Sizes in dp turned into pixels for the current screen. */
public final class DimenUtils {

    private DimenUtils() {
    }

    public static float dpToFloat(int dp) {
        return ViewUtils.dp(dp);
    }
}
