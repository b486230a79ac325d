package com.xiaomi.mipush.sdk;

import android.content.Context;

/** Stand-in for the Xiaomi push SDK (push needs Xiaomi's service): the client entry point; it keeps the app context it was registered with. */
public class MiPushClient {
    public static Context sContext;

    /**
     * The appKey is ignored, and no registration is sent to Xiaomi's service or reported back.
     */
    public static void registerPush(Context context, String appId, String appKey) {
        sContext = context.getApplicationContext();
        AppInfoProvider.getInstance(sContext).setAppId(appId);
    }
}
