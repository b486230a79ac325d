/*
 * Entry point that builds the default request queue through Volley.newRequestQueue.
 */
package com.selsavex.network.microvolley;

public class MicroVolley {
    /**
     * A started queue that keeps the platform's certificate checks.
     */
    public static RequestQueue newRequestQueue() {
        return Volley.newRequestQueue(false);
    }
}
