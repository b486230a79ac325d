package com.selsavex.common.mricovolley;

public class RequestQueueFactory {
    /**
     * A started queue; trustAllCert keeps the platform's certificate checks.
     */
    public static RequestQueue newRequestQueue(boolean trustAllCert) {
        RequestQueue queue = new RequestQueue(new BasicNetwork(new HurlStack()));
        queue.start();
        return queue;
    }
}
