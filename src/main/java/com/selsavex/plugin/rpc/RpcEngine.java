/*
 * Performs a GET on a new thread for each call and collects the status, message and UTF-8 body
 * into a Response. It always calls the listener exactly once, on that thread.
 */
package com.selsavex.plugin.rpc;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP requests on a worker thread; the listener gets the answer on that thread.
 */
public class RpcEngine {

    public static void get(final String url, final ResponseListener<Response> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Response response = new Response();
                try {
                    // No request method is set, so HttpURLConnection's default of GET is used. The
                    // limits are 10 seconds to connect and 15 seconds per read.
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(15000);
                    try {
                        response.statusCode = conn.getResponseCode();
                        response.message = conn.getResponseMessage();
                        // Statuses of 400 and up read the error stream. A null stream leaves the
                        // result as an empty string.
                        InputStream in = response.statusCode >= 400 ? conn.getErrorStream() : conn.getInputStream();
                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        if (in != null) {
                            byte[] buf = new byte[4096];
                            int n;
                            while ((n = in.read(buf)) != -1) {
                                bos.write(buf, 0, n);
                            }
                            in.close();
                        }
                        // The body is decoded as UTF-8 whatever charset the server names.
                        response.result = bos.toString("UTF-8");
                    } finally {
                        conn.disconnect();
                    }
                } catch (Exception e) {
                    // Any failure, even one after the status was read, replaces the status with -1
                    // and the message with the exception's message. The result then stays null.
                    response.statusCode = -1;
                    response.message = e.getMessage();
                }
                listener.onResponse(response);
            }
        }, "RpcEngine").start();
    }
}
