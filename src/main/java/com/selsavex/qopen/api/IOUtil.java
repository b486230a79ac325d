/*
 * Static helper that closes a stream without handling IOException at each call site.
 */
package com.selsavex.qopen.api;

import java.io.Closeable;
import java.io.IOException;

public class IOUtil {
    /**
     * Closes the stream if there is one; a failure to close is ignored.
     */
    public static void safeClose(Closeable closeable) {
        if (closeable != null) {
            // Only IOException is swallowed; runtime exceptions thrown by close still propagate.
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
