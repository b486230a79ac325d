package cn.jpush.android.api;

import android.app.Activity;
import android.content.Context;

/** Stand-in for the JPush (Jiguang) push SDK's vendor-plugin bridge (device/server push SDK): nothing to connect here. */
public class JPluginPlatformInterface {
    public JPluginPlatformInterface(Context context) {
    }

    public void onStart(Activity activity) {
    }

    public void onStop(Activity activity) {
    }
}
