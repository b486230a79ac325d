package com.xiaomi.push;

import android.content.Context;

import java.util.Map;

/** Stand-in for the Xiaomi push SDK (push needs Xiaomi's service): extra device identifiers, which this device does not offer. */
public class DeviceIdentifierProvider {
    private static DeviceIdentifierProvider instance;

    public static synchronized DeviceIdentifierProvider getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceIdentifierProvider();
        }
        return instance;
    }

    public boolean isSupported() {
        return false;
    }

    public void addIdentifiers(Map<String, String> extra) {
    }
}
