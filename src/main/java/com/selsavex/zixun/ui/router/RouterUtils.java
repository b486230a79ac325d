/*
 * Null-or-zero-length string check, used before reading characters of a URI path.
 */
package com.selsavex.zixun.ui.router;

import android.text.TextUtils;

public class RouterUtils {

    public static boolean isEmpty(String content) {
        return TextUtils.isEmpty(content);
    }

}
