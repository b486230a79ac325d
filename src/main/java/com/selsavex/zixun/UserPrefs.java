/*
 * Keeps one boolean flag in the app settings so the first-start questions appear once: check
 * isPreferenceShown() before showing them, call markPreferenceShown() after.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.util.AppSettings;

/** What the user was already shown once: the preference questions of the first start. */
public final class UserPrefs {

    private static final String PREFERENCE_SHOWN = "user_preference_shown";

    private UserPrefs() {
    }

    public static boolean isPreferenceShown() {
        return AppSettings.getBooleanPref(PREFERENCE_SHOWN);
    }

    public static void markPreferenceShown() {
        AppSettings.setBooleanPref(PREFERENCE_SHOWN, true);
    }
}
