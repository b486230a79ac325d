/*
 * Gates platform features on Build.VERSION.SDK_INT and on the manufacturer string; each method is
 * a single comparison. needsStatusBarFix simply returns isLightStatusBarUnsupported, so the two
 * always agree.
 */
package com.selsavex.zixun;

import android.os.Build;

/** What the device's Android version supports. */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static boolean isAboveLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /** Whether the status bar can be made translucent (Android 4.4 and later). */
    public static boolean isTranslucentSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /** Whether web views can size their text to the screen (Android 4.4 and later). */
    public static boolean shouldUseTextAutosizing() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static boolean isKitKat() {
        // This tests for exactly API 19, unlike the at-least checks: it is true on 4.4 only, not
        // on later versions.
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT;
    }

    /** Whether the device runs Xiaomi's MIUI, whose status bar colouring differs. */
    public static boolean isMiui() {
        // The comparison ignores case, so "XIAOMI" and "xiaomi" both match.
        return "Xiaomi".equalsIgnoreCase(android.os.Build.MANUFACTURER);
    }

    /** Whether the status bar cannot show dark icons (before Android 6.0). */
    public static boolean isLightStatusBarUnsupported() {
        // True for any SDK below 23, so e.g. an API 21 device gets true.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }

    /** Whether a white status bar must be tinted, since its icons can't turn dark. */
    public static boolean needsStatusBarFix() {
        return isLightStatusBarUnsupported();
    }
}
