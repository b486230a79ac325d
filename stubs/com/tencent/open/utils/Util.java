package com.tencent.open.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/** Stand-in for the Tencent QQ open SDK (sharing and sign-in need the QQ app and its server): helpers. */
public class Util {
    /**
     * Whether the QQ app is on the device.
     */
    public static boolean isMobileQQSupportShare(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
