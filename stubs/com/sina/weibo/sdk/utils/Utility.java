package com.sina.weibo.sdk.utils;

import java.util.UUID;

/** Stand-in for the Sina Weibo SDK's helpers (sign-in/share SDK, not on Maven Central). */
public class Utility {
    public static String generateGUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
