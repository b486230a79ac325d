/*
 * Writes one string per key into a private preferences file that only this class names; apply
 * saves to disk in the background.
 */
package com.selsavex.ipcamera.utils;

import android.content.Context;

/**
 * Per-camera values reported by the devices (such as the firmware version), keyed by camera id.
 */
public class MySharedPreferenceUtil {
    private static final String NAME = "ipcamera_devices";

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
