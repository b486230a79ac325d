/*
 * Hands closing to IOUtil.safeClose, so callers have one place to close streams without handling
 * close failures.
 */
package com.selsavex.zixun.util;

import java.io.Closeable;

import com.selsavex.common.qopenengine.IOUtil;

/**
 * Closes streams and readers, ignoring a failure to close.
 */
public final class IoUtils {

    private IoUtils() {
    }

    public static void closeQuietly(Closeable closeable) {
        IOUtil.safeClose(closeable);
    }
}
