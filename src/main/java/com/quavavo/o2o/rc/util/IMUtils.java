package com.quavavo.o2o.rc.util;

import android.content.Context;

import com.quavavo.o2o.common.AppConfig;

/**
 * Identity helpers. The current user is the logged-in user id, or the fallback id when nobody is
 * logged in.
 */
public class IMUtils {

    public static String getTokenKey(Context context) {
        AppConfig appConfig = AppConfig.getInstance();
        // Keeps one token key per identity, for example IM_RC_TOKEN_ followed by the user id.
        return "IM_RC_TOKEN_" + ((appConfig.isLoggedIn()) ? appConfig.getUserId() : appConfig.getFallbackId());
    }

    public static String getUid(Context context) {
        AppConfig appConfig = AppConfig.getInstance();

        return (appConfig.isLoggedIn()) ? appConfig.getUserId() : appConfig.getFallbackId();
    }

    public static boolean isManager(String permission) {
        // Permission values "2" and "3" count as manager, and "-1" marks a blacklisted user. A
        // null permission matches neither.
        return "2".equals(permission) || "3".equals(permission);
    }

    public static boolean isBlack(String permission) {
        return "-1".equals(permission);
    }

    public static boolean isSelf(Context context, String uid) {
        return getUid(context).equals(uid);
    }

    public static boolean isSystem(String senderId) {
        // Case-insensitive, so "System" and "SYSTEM" match too.
        return "system".equalsIgnoreCase(senderId);
    }
}
