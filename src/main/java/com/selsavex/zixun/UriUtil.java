package com.selsavex.zixun;

/** Kinds of URI strings. */
public final class UriUtil {

    private UriUtil() {
    }

    public static boolean isContentUri(String uri) {
        return uri != null && uri.startsWith("content://");
    }
}
