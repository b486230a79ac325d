/*
 * Writes a multipart/form-data request straight into an HttpURLConnection's output stream as it is
 * built. Calls must come in order: the constructor opens the stream, then any number of
 * addFormField and addFilePart calls each write one part, then finish writes the closing boundary,
 * reads the status and body, and disconnects. finish may be called only once, because it closes
 * the stream. Nothing is buffered in memory except each 4096-byte read chunk.
 */
package com.quavavo.o2o.thread.parent;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Uploads files as one multipart/form-data POST.
 */
public class MultipartHandler {
    private static final String LINE = "\r\n";
    /**
     * The boundary is built from the clock reading, so each handler gets its own marker; part
     * content must not contain it.
     */
    private final String boundary = "----o2o" + System.currentTimeMillis();
    private final HttpURLConnection conn;
    private final DataOutputStream out;
    private final String charset;

    /** The server's answer: status and body (as JSON, null when the body is none). */
    public static class Response {
        public int responseCode;
        public JSONObject result;
    }

    public MultipartHandler(String url, String charset) throws IOException {
        this.charset = charset;
        conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        // getOutputStream opens the connection here, so the constructor throws IOException when
        // the host cannot be reached.
        out = new DataOutputStream(conn.getOutputStream());
    }

    public void addFormField(String name, String value) throws IOException {
        // writeBytes keeps only the low byte of each char, which suits the ASCII boundary. Names
        // and values go through the charset in the next line instead.
        out.writeBytes("--" + boundary + LINE);
        out.write(("Content-Disposition: form-data; name=\"" + name + "\"" + LINE + LINE + value + LINE).getBytes(charset));
    }

    public void addFilePart(String field, File file) throws IOException {
        out.writeBytes("--" + boundary + LINE);
        out.write(("Content-Disposition: form-data; name=\"" + field + "\"; filename=\"" + file.getName() + "\"" + LINE)
                .getBytes(charset));
        // Every file is sent as application/octet-stream, whatever its type.
        out.writeBytes("Content-Type: application/octet-stream" + LINE + LINE);
        InputStream in = new FileInputStream(file);
        try {
            byte[] buf = new byte[4096];
            int n;
            // Copies the file in 4096-byte chunks; the finally block closes the file even when a
            // read or write fails midway.
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } finally {
            in.close();
        }
        // The CRLF ends the file's bytes before the next boundary line.
        out.writeBytes(LINE);
    }

    public Response finish() throws Exception {
        // The trailing "--" marks the end of the form; writing any part after this breaks the
        // request.
        out.writeBytes("--" + boundary + "--" + LINE);
        out.close();
        Response response = new Response();
        try {
            response.responseCode = conn.getResponseCode();
            // Any status of 400 or more reads the error stream, which can be null; then the body
            // stays empty and result is null.
            InputStream in = response.responseCode >= 400 ? conn.getErrorStream() : conn.getInputStream();
            StringBuilder sb = new StringBuilder();
            if (in != null) {
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) != -1) {
                    sb.append(new String(buf, 0, n, charset));
                }
                in.close();
            }
            // A non-empty body that is not a JSON object throws from here. The finally block still
            // disconnects before the exception leaves finish.
            response.result = sb.length() > 0 ? new JSONObject(sb.toString()) : null;
        } finally {
            conn.disconnect();
        }
        return response;
    }
}
