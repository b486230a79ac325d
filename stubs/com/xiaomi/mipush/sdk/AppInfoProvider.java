package com.xiaomi.mipush.sdk;

import android.content.Context;

/** Stand-in for the Xiaomi MiPush SDK's registered app record (device/server push SDK, not on Maven Central): no app is registered here. */
public class AppInfoProvider {
    private static AppInfoProvider instance;
    private String appId;

    private AppInfoProvider(Context context) {
    }

    public static synchronized AppInfoProvider getInstance(Context context) {
        if (instance == null) {
            instance = new AppInfoProvider(context);
        }
        return instance;
    }

    public String getAppId() { return appId; }
}
