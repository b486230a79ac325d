package com.selsavex.common.mricovolley;

/**
 * A queue that runs each request on the calling thread and delivers its result or error before add
 * returns.
 */
public class SyncRequestQueue {
    private final BasicNetwork network = new BasicNetwork(new HurlStack());

    /**
     * trustAllCert keeps the platform's certificate checks here, as the asynchronous queue does.
     */
    public SyncRequestQueue(boolean trustAllCert) {
    }

    public <T> Request<T> add(Request<T> request) {
        Response<T> response;
        try {
            response = request.parseNetworkResponse(network.performRequest(request));
        } catch (VolleyError error) {
            response = Response.error(error);
        }
        if (response.isSuccess()) {
            request.deliverResponse(response.result);
        } else {
            request.deliverError(response.error);
        }
        return request;
    }
}
