/*
 * Byte stream helpers: reading a stream to its end, copying one stream into another, and closing
 * without throwing. copy relies on safeClose for its cleanup.
 */
package com.quavavo.o2o.common.util;

import com.quavavo.o2o.common.log.Log;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtil {

    public static byte[] readAll(InputStream src) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8096];
        int c;
        try {
            // Reads in fixed-size chunks until the end of the stream. An IOException is logged and
            // the bytes read so far are returned; the stream is not closed here.
            while ((c = src.read(buf)) != -1) {
                bos.write(buf, 0, c);
            }
        } catch (IOException e) {
            Log.e("StreamUtil", e.getMessage(), e);
        }
        return bos.toByteArray();
    }

    public static void safeClose(Closeable src) {
        if (null != src) {
            try {
                src.close();
            } catch (IOException ignore) {
            }
        }
    }

    /** Copies all of src into dst; closes both when closeAll is set. */
    public static void copy(InputStream src, OutputStream dst, boolean closeAll) throws IOException {
        try {
            byte[] buf = new byte[8096];
            int c;
            while ((c = src.read(buf)) != -1) {
                dst.write(buf, 0, c);
            }
            dst.flush();
        } finally {
            if (closeAll) {
                safeClose(src);
                safeClose(dst);
            }
        }
    }
}
