package com.xiaomi.push;

import android.content.Context;

import java.util.Map;

/** Stand-in for the Xiaomi MiPush SDK's vendor identifier source (device/server push SDK, not on Maven Central): not supported here. */
public class DeviceIdentifierProvider {
    private static DeviceIdentifierProvider instance;

    public static synchronized DeviceIdentifierProvider getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceIdentifierProvider();
        }
        return instance;
    }

    public boolean isSupported() { return false; }

    public void addIdentifiers(Map<String, String> extra) { }
}
