/*
 * One shared instance that reads the id from UserManager on each call rather than keeping it.
 */
package com.selsavex.zixun;

import android.text.TextUtils;

/** The signed-in account as the current screens read it. */
public final class AppSession {

    private static final AppSession INSTANCE = new AppSession();

    private AppSession() {
    }

    public static AppSession getInstance() {
        return INSTANCE;
    }

    /** The signed-in user's id; 0 when no one is signed in. */
    public int getCurrentId() {
        String id = UserManager.getUserId();
        // Empty or non-digit ids give 0: "" and "12a" both give 0, while "42" gives 42.
        return TextUtils.isEmpty(id) || !TextUtils.isDigitsOnly(id) ? 0 : Integer.parseInt(id);
    }
}
