/*
 * Signs text by returning MD5Util's encoding of it; the class holds no state and cannot be
 * instantiated.
 */
package com.selsavex.common.qopenengine;

import com.quavavo.o2o.common.util.MD5Util;

/**
 * Signs a text the way the open platform signs (MD5), e.g. the user's id for the web pages.
 */
public final class SignUtils {

    private SignUtils() {
    }

    public static String sign(String text) {
        return MD5Util.encode(text);
    }
}
