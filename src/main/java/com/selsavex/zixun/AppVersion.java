/*
 * Reads versionName from the package manager on each call; a missing name or package gives an
 * empty string, never null.
 */
package com.selsavex.zixun;

import android.content.pm.PackageManager;

/** The version name of the installed app. */
public final class AppVersion {

    private AppVersion() {
    }

    public static String getVersionName() {
        try {
            String name = AppContext.getContext().getPackageManager()
                    .getPackageInfo(AppContext.getContext().getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
