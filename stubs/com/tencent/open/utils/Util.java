package com.tencent.open.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/** Stand-in for the Tencent QQ Connect SDK's helpers (sign-in/share SDK, not on Maven Central): whether the QQ app is on the device. */
public class Util {
    public static boolean isMobileQQSupportShare(Context context) {
        try {
            // Presence only; the SDK also checks QQ's version.
            context.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
