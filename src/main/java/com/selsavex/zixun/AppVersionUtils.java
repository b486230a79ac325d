/*
 * Stateless helpers that delegate to JsonUtils and ClipboardUtils.
 */
package com.selsavex.zixun;

import android.content.Context;

/**
 * Small helpers around the running app: its version name, the clipboard, and the open params a
 * screen is started with (JSON read into the screen's params class).
 */
public final class AppVersionUtils {

    private AppVersionUtils() {
    }

    /** The screen's open params as the given class; null when there are none or they don't parse. */
    public static <T> T getParams(String openParams, Class<T> type) {
        if (!JsonUtils.isNotEmpty(openParams)) {
            return null;
        }
        try {
            // Any runtime exception from the parse, such as malformed JSON, becomes null, so
            // callers check for null both for no params and for bad params.
            return JsonUtils.fromJson(openParams, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String getVersionName(Context context) {
        // The version comes from JsonUtils, not from the package manager here.
        return JsonUtils.getAppVersion(context);
    }

    /** Puts the text on the clipboard. */
    public static void copy(String text, Context context) {
        ClipboardUtils.INSTANCE.copy(context, text);
    }
}
