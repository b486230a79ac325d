/*
 * Turns one Request into a single HttpURLConnection exchange and returns a NetworkResponse. It
 * holds the status, the first value of each header and the whole body.
 */
package com.selsavex.network.microvolley;

import backend.Backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends a request through HttpURLConnection.
 */
public class HurlStack {

    public NetworkResponse performRequest(Request<?> request) throws IOException, AuthFailureError {
        // The connection goes to whatever Backend.url returns for the request URL.
        HttpURLConnection conn = (HttpURLConnection) new URL(Backend.url(request.getUrl())).openConnection();
        try {
            // The request timeout is in milliseconds and limits the connect and each read
            // separately.
            conn.setConnectTimeout(request.getTimeout());
            conn.setReadTimeout(request.getTimeout());
            conn.setUseCaches(false);
            // Request headers are set first, so for a POST the Content-Type set below replaces any
            // that getHeaders gave.
            for (Map.Entry<String, String> h : request.getHeaders().entrySet()) {
                conn.setRequestProperty(h.getKey(), h.getValue());
            }
            // getBody is called for every method, but only a POST sends it. Any method other than
            // POST goes out as GET.
            byte[] body = request.getBody();
            if (request.getMethod() == Request.Method.POST) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", request.getBodyContentType());
                // The output stream is opened even when the body is null, so such a POST carries
                // an empty body.
                OutputStream out = conn.getOutputStream();
                if (body != null) {
                    out.write(body);
                }
                out.close();
            } else {
                conn.setRequestMethod("GET");
            }
            int status = conn.getResponseCode();
            Map<String, String> headers = new HashMap<>();
            for (Map.Entry<String, List<String>> h : conn.getHeaderFields().entrySet()) {
                // The null key holds the status line and is skipped. Of a repeated header only the
                // first value is kept.
                if (h.getKey() != null && !h.getValue().isEmpty()) {
                    headers.put(h.getKey(), h.getValue().get(0));
                }
            }
            // Statuses of 400 and up read the error stream, which can be null, and then the body
            // is an empty array.
            InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) != -1) {
                    bos.write(buf, 0, n);
                }
                in.close();
            }
            return new NetworkResponse(status, bos.toByteArray(), headers);
        } finally {
            // Disconnect runs both on success and when an IOException propagates to the caller.
            conn.disconnect();
        }
    }
}
