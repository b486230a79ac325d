package com.xiaomi.mipush.sdk;

import android.content.Context;

/** Stand-in for the Xiaomi push SDK (push needs Xiaomi's service): the app id the client was registered with. */
public class AppInfoProvider {
    private static AppInfoProvider instance;
    private String appId;

    public static synchronized AppInfoProvider getInstance(Context context) {
        if (instance == null) {
            instance = new AppInfoProvider();
        }
        return instance;
    }

    public String getAppId() {
        return appId;
    }

    void setAppId(String appId) {
        this.appId = appId;
    }
}
