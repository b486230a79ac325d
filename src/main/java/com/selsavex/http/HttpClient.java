package com.selsavex.http;

/**
 * Minimal HTTP abstraction that only reports the response status code.
 */
public interface HttpClient {

    void get(String url, ResponseCallback callback);

    interface ResponseCallback {
        /**
         * Receives the HTTP status, or -1 when the request failed before a status arrived.
         */
        void onResponse(int responseCode);
    }
}
