package com.xiaomi.mipush.sdk;

import android.content.Context;

/** Stand-in for the Xiaomi MiPush SDK's client (device/server push SDK, not on Maven Central): holds the context it is registered with; no push service here. */
public class MiPushClient {
    public static Context sContext;

    public static void registerPush(Context context, String appId, String appKey) {
        sContext = context.getApplicationContext();
    }
}
