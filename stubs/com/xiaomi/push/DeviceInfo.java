package com.xiaomi.push;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.util.Map;

/** Stand-in for the Xiaomi push SDK (push needs Xiaomi's service): what the client reports about the device. */
public class DeviceInfo {
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getSecondDeviceId(Context context) {
        return null;
    }

    public static void addDeviceInfo(Context context, Map<String, String> extra) {
        extra.put("model", Build.MODEL);
        extra.put("os", Build.VERSION.RELEASE);
    }

    public static int getSpaceId() {
        return -1;
    }
}
