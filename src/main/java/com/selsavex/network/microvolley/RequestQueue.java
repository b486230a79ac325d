/*
 * Runs requests on a pool of four threads and tracks in-flight requests in a shared set. Each
 * outcome is posted to the main thread, where cancelled requests are dropped. cancelAll only marks
 * requests in that set, and the worker still finishes its network call.
 */
package com.selsavex.network.microvolley;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs requests on worker threads and delivers each result or error on the main thread.
 */
public class RequestQueue {
    /** Picks the requests that cancelAll cancels. */
    public interface RequestFilter {
        boolean apply(Request<?> request);
    }

    /**
     * add writes to this set on the caller's thread, the main thread removes from it on delivery,
     * and cancelAll iterates it, so it is synchronized.
     */
    private final Set<Request<?>> current = Collections.synchronizedSet(new HashSet<Request<?>>());
    private final BasicNetwork network;
    private final Handler delivery = new Handler(Looper.getMainLooper());
    private ExecutorService executor;

    public RequestQueue(BasicNetwork network) {
        this.network = network;
    }

    public void start() {
        // The pool is created lazily, so add works without a prior start call, and repeated start
        // calls keep one pool.
        if (executor == null) {
            executor = Executors.newFixedThreadPool(4);
        }
    }

    public <T> Request<T> add(final Request<T> request) {
        start();
        current.add(request);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Response<T> res;
                try {
                    // Only a VolleyError becomes an error response. Any other exception ends the
                    // worker task and nothing is delivered.
                    res = request.parseNetworkResponse(network.performRequest(request));
                } catch (VolleyError e) {
                    res = Response.error(e);
                }
                final Response<T> response = res;
                delivery.post(new Runnable() {
                    @Override
                    public void run() {
                        // The request is removed before the cancel check, so cancelled requests
                        // also leave the set.
                        current.remove(request);
                        if (request.isCanceled()) {
                            return;
                        }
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

    /** Cancels each request in flight that the filter picks. */
    public void cancelAll(RequestFilter filter) {
        // Iterating a synchronized set needs its lock held; otherwise a concurrent add or remove
        // could break the loop.
        synchronized (current) {
            for (Request<?> request : current) {
                if (filter.apply(request)) {
                    request.cancel();
                }
            }
        }
    }
}
