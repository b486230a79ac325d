package com.selsavex.zixun;

import android.os.Build;

/** What the device's Android version supports. */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static boolean isAboveLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isKitKat() {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT;
    }

    /** Whether the device runs Xiaomi's MIUI, whose status bar colouring differs. */
    public static boolean isMiui() {
        return "Xiaomi".equalsIgnoreCase(android.os.Build.MANUFACTURER);
    }
}
