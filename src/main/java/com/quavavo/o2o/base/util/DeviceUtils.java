/*
 * Gives the device identifiers sent to the servers, built from the Android id and the Build maker
 * and model fields.
 */
package com.quavavo.o2o.base.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.selsavex.zixun.util.Md5Util;

/**
 * The device's identifiers as the servers take them. Apps may no longer read the IMEI, so the
 * device id is the Android id.
 */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    @SuppressLint("HardwareIds")
    public static String getImei(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A missing id becomes the empty string, so callers never get null.
        return id == null ? "" : id;
    }

    /** A stable key of the device: the MD5 of its id, maker and model. */
    public static String getDeviceKey(Context context) {
        // The three parts are joined with no separator before hashing, and an empty id still
        // yields a key from maker and model.
        return Md5Util.md5(getImei(context) + Build.MANUFACTURER + Build.MODEL);
    }

    public static String getDeviceSerial() {
        // Maker and model joined by a dash; it does not include the device's serial number.
        return Build.MANUFACTURER + "-" + Build.MODEL;
    }
}
