package com.selsavex.zixun;

import com.selsavex.zixun.util.AesUtils;
import com.selsavex.zixun.util.AppSettings;

/** Checks and prepares the mobile number a booking form sends. */
public final class AppUtil {
    private AppUtil() {
    }

    public static boolean isValidPhone(String mobile) {
        return JsonUtils.isValidPhone(mobile);
    }

    public static boolean isValidMobile(String mobile) {
        return JsonUtils.isValidPhone(mobile);
    }

    /** The number as it travels to the server: encrypted with the app's cipher key. */
    public static String encryptMobile(String mobile) {
        return AesUtils.encrypt(mobile, AppSettings.getCipherKey());
    }
}
