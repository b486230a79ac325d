package com.selsavex.network.microvolley;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs requests on worker threads and delivers each result or error on the main thread.
 */
public class RequestQueue {
    private final BasicNetwork network;
    private final Handler delivery = new Handler(Looper.getMainLooper());
    private ExecutorService executor;

    public RequestQueue(BasicNetwork network) {
        this.network = network;
    }

    public void start() {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(4);
        }
    }

    public <T> Request<T> add(final Request<T> request) {
        start();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Response<T> res;
                try {
                    res = request.parseNetworkResponse(network.performRequest(request));
                } catch (VolleyError e) {
                    res = Response.error(e);
                }
                final Response<T> response = res;
                delivery.post(new Runnable() {
                    @Override
                    public void run() {
                        if (response.isSuccess()) {
                            request.deliverResponse(response.result);
                        } else {
                            request.deliverError(response.error);
                        }
                    }
                });
            }
        });
        return request;
    }
}
