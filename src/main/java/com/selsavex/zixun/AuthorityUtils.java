/*
 * Builds the FileProvider authority from the running package name, so it follows the application
 * id of each build.
 */
package com.selsavex.zixun;

import android.content.Context;

/** The authority of the app's FileProvider (declared in the manifest as the package + ".provider"). */
public final class AuthorityUtils {

    private AuthorityUtils() {
    }

    public static String getAuthority(Context context) {
        return context.getPackageName() + ".provider";
    }
}
