/*
 * Stream helpers: copyStream pumps bytes in 4096-byte chunks and always closes the input,
 * safeClose swallows close failures, and asString builds on copyStream to decode a whole stream
 * into text.
 */
package com.selsavex.common.qopenengine;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IOUtil {

    /** Closes each non-null stream, ignoring failures. */
    public static void safeClose(Closeable... closeables) {
        for (Closeable c : closeables) {
            if (c != null) {
                try {
                    c.close();
                } catch (IOException e) {
                    // nothing left to do with a stream that won't close
                }
            }
        }
    }

    /** Copies in to out until the end of in, and closes in. */
    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buf = new byte[4096];
            int n;
            // read returns -1 only at end of stream; a read of zero bytes just writes nothing and
            // loops again.
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            out.flush();
        } finally {
            safeClose(in);
        }
    }

    public static String asString(InputStream in, String charset) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // copyStream closes in, so the caller must not reuse it; an unknown charset name fails
        // with UnsupportedEncodingException, an IOException.
        copyStream(in, bos);
        return new String(bos.toByteArray(), charset);
    }
}
