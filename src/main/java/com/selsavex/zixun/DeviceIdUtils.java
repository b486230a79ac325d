/*
 * Reads the telephony service's device id and turns every failure into an empty string.
 */
package com.selsavex.zixun;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

/** The device's IMEI where the system still hands it to apps (with READ_PHONE_STATE), else "". */
public final class DeviceIdUtils {

    private DeviceIdUtils() {
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A missing TelephonyManager and a null id both end as "", so callers never get null.
            String imei = manager == null ? null : manager.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            // Thrown without the phone-state permission, and reported as empty like the other
            // failures.
            return "";
        }
    }
}
