/*
 * Static holder for one shared request queue. init must run before addRequest or cancelAll, which
 * delegate straight to the stored queue.
 */
package com.quavavo.o2o.volley;

import com.selsavex.network.microvolley.Request;
import com.selsavex.network.microvolley.RequestQueue;

public class VolleyQueue {
    private static RequestQueue queue;

    public static void init(RequestQueue quque){
        queue = quque;
    }

    public static <T> Request<T> addRequest(Request<T> request){
        return queue.add(request);
    }

    public static void cancelAll(RequestQueue.RequestFilter filter){
        queue.cancelAll(filter);
    }


}
