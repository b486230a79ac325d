/*
 * Each constant carries the string actually used as the preference key, and values are stored
 * under getKey(). Renaming a constant keeps saved values, but changing its string loses them.
 */
package com.selsavex.zxpt.user.constant;

/** The keys under which the app keeps the signed-in user's state in its shared preferences. */
public enum SharedPreferenceKey {
    PREF_IS_LOGIN("is_login"),
    PREF_USER_PHONE("user_phone"),
    PREF_CURRENT_USER_ID("current_user_id"),
    PREF_QUAVAVO_USER_ID("quavavo_user_id"),
    PREF_SESSION_ID("session_id"),
    PREF_ANDROID_OAID("android_oaid"),
    PREF_HOME_REQUIREMENT_FINISH_FLAG("home_requirement_finish_flag");

    private final String key;

    SharedPreferenceKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
