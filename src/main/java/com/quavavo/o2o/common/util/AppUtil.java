/*
 * Reads device identifiers and the current process name from Android system services. getDeviceId
 * falls back through several sources and uses hasPermission and hasFeature to decide whether it
 * may ask the telephony service.
 */
package com.quavavo.o2o.common.util;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class AppUtil {
    public static String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        // An empty value, or one of these fixed values, counts as unusable and moves the search on
        // to the next source.
        if (TextUtils.isEmpty(androidId)
                || "9774d56d682e549c".equals(androidId)
                || "unknown".equals(androidId)
                || "000000000000000".equals(androidId)) {

            // Fallback order: the build serial if it is non-empty; then the telephony device id,
            // when READ_PHONE_STATE is granted and the device has telephony; otherwise null. An
            // empty telephony id also becomes null.
            if (!TextUtils.isEmpty(Build.SERIAL)) {
                androidId = Build.SERIAL;
            } else {
                if (hasPermission(context, Manifest.permission.READ_PHONE_STATE)
                        && hasFeature(context, PackageManager.FEATURE_TELEPHONY)) {
                    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    androidId = tm.getDeviceId();
                    if (TextUtils.isEmpty(androidId)) {
                        androidId = null;
                    }
                } else {
                    androidId = null;
                }
            }
        }
        return androidId;
    }

    public static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasFeature(Context context, String feature) {
        return context.getPackageManager().hasSystemFeature(feature);
    }

    public static String getIMEI(Context context) {
        // Returned unchanged when there is no telephony service; a service that gives an empty id
        // yields the all-zero text instead.
        String imeiStr = "FFFFFFFFFFFFFFFF";

        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            imeiStr = tm.getDeviceId();
            if (TextUtils.isEmpty(imeiStr)) {
                imeiStr = "0000000000000000";
            }
        }

        return imeiStr;
    }

    /**
     * Get current process name
     *
     * @return Process name
     */
    public static String getCurrentProcessName(Context context) {

        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Scans the running app processes for this pid and returns null when none matches.
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {

            if (appProcess.pid == pid) {
                return appProcess.processName;
            }

        }
        return null;
    }
}
