package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for the JPush (Jiguang) push SDK (device/server push SDK; not used from Maven here). Start-up and reports are
 * accepted; with no push service there is no registration, so the registration id is empty.
 */
public class JPushInterface {
    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
    }

    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void reportNotificationOpened(Context context, String msgId, byte whichPushSDK) {
    }
}
