/*
 * Gives static entry points to the session that UserManager holds, and every call forwards to it
 * with no state of its own. The device token, the preference info and the coupon flag are plain
 * strings kept under fixed keys through UserManager.getData and saveData. isDecorationStarted
 * builds on getPreferenceInfo.
 */
package com.selsavex.zixun;

import android.text.TextUtils;

import com.selsavex.zixun.model.user.UserLabelEntity;

/**
 * The signed-in session and the push client's ids, as the push service and a few screens read
 * them; it is the session {@link UserManager} keeps.
 */
public final class UserSession {

    private UserSession() {
    }

    public static boolean isLogin() {
        return UserManager.isLogin();
    }

    public static boolean isLoggedIn() {
        return UserManager.isLogin();
    }

    public static String getUserId() {
        return UserManager.getUserId();
    }

    public static String getCity() {
        return UserManager.getCity();
    }

    public static void saveClientId(String clientId) {
        UserManager.saveClientId(clientId);
    }

    public static String getDeviceToken() {
        return UserManager.getData("device_token");
    }

    public static void saveDeviceToken(String token) {
        // Saves a one-entry map holding just the device_token key.
        UserManager.saveData(java.util.Collections.singletonMap("device_token", token));
    }

    /** The house the user described (kept as JSON under "preference_info"), or null before any. */
    public static UserLabelEntity getPreferenceInfo() {
        String json = UserManager.getData("preference_info");
        return TextUtils.isEmpty(json) ? null : JsonUtils.fromJson(json, UserLabelEntity.class);
    }

    /** The user put the coupon line away ("coupon_hidden"). */
    public static boolean isCouponHidden() {
        // Only the exact string "true" counts, so a missing value, null or "TRUE" all read as not
        // hidden.
        return "true".equals(UserManager.getData("coupon_hidden"));
    }

    /** The user's decoration has begun: the described house has a stage. */
    public static boolean isDecorationStarted() {
        UserLabelEntity info = getPreferenceInfo();
        return info != null && !TextUtils.isEmpty(info.getDecorationStage());
    }
}
