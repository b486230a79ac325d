package com.selsavex.network.microvolley;

import com.selsavex.network.http.Header;
import com.selsavex.network.http.HttpResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Runs a request through the stack and turns the reply, or the failure, into a NetworkResponse or
 * a VolleyError.
 */
public class BasicNetwork {
    private final HurlStack stack;

    public BasicNetwork(HurlStack stack) {
        this.stack = stack;
    }

    public NetworkResponse performRequest(Request<?> request) throws VolleyError {
        try {
            HttpResponse response = stack.performRequest(request);
            int statusCode = response.getStatusLine().getStatusCode();
            Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (Header header : response.getAllHeaders()) {
                headers.put(header.getName(), header.getValue());
            }
            byte[] data = new byte[0];
            if (response.getEntity() != null && response.getEntity().getContent() != null) {
                data = readAll(response.getEntity().getContent());
            }
            NetworkResponse networkResponse = new NetworkResponse(statusCode, data, headers);
            if (statusCode == 401 || statusCode == 403) {
                throw new AuthFailureError(networkResponse);
            }
            if (statusCode < 200 || statusCode > 299) {
                throw new VolleyError(networkResponse);
            }
            return networkResponse;
        } catch (SocketTimeoutException e) {
            throw new TimeoutError(e);
        } catch (IOException e) {
            throw new NetworkError(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
