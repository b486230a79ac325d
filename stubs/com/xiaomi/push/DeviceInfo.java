package com.xiaomi.push;

import android.content.Context;

import java.util.Map;

/** Stand-in for the Xiaomi MiPush SDK's device identifiers (device/server push SDK, not on Maven Central): none are read here. */
public class DeviceInfo {
    public static String getDeviceId(Context context) { return null; }

    public static String getSecondDeviceId(Context context) { return null; }

    public static void addDeviceInfo(Context context, Map<String, String> extra) { }

    /** The user space (Android profile) id; -1: none known. */
    public static int getSpaceId() { return -1; }
}
