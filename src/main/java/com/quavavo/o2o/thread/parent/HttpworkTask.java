/*
 * Builds one multipart POST from plain fields and files through MultipartHandler and returns the
 * body text. Every exception, from connecting, from file reads or from JSON parsing, ends in a log
 * entry and a null result.
 */
package com.quavavo.o2o.thread.parent;

import com.quavavo.o2o.common.log.Log;

import java.io.File;
import java.util.Map;

/**
 * Posts fields and files to a url as one multipart form.
 */
public class HttpworkTask {

    /** The server's answer as text, or null when the upload failed. */
    public static String sendFile(String url, Map<String, Object> params, Map<String, File> files) {
        try {
            MultipartHandler multipart = new MultipartHandler(url, "UTF-8");
            if (params != null) {
                for (Map.Entry<String, Object> e : params.entrySet()) {
                    // String.valueOf turns a null value into the text "null", not an empty field.
                    multipart.addFormField(e.getKey(), String.valueOf(e.getValue()));
                }
            }
            if (files != null) {
                for (Map.Entry<String, File> e : files.entrySet()) {
                    // Fields are written before files, in each map's iteration order.
                    multipart.addFilePart(e.getKey(), e.getValue());
                }
            }
            MultipartHandler.Response response = multipart.finish();
            // An empty body also gives null, so callers cannot tell it from a failed upload. An
            // error status whose body is JSON still returns that text.
            return response.result == null ? null : response.result.toString();
        } catch (Exception e) {
            Log.e("HttpworkTask", e.getMessage(), e);
            return null;
        }
    }
}
