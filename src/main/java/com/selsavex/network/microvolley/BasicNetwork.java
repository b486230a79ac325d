/*
 * Sends a request through the HurlStack and sorts the outcome: I/O failures become TimeoutError or
 * NetworkError, and status codes outside 2xx become VolleyError kinds.
 */
package com.selsavex.network.microvolley;

import java.io.IOException;
import java.net.SocketTimeoutException;

/**
 * Runs a request on the stack and turns failures into the VolleyError kinds.
 */
public class BasicNetwork {
    private final HurlStack stack;

    public BasicNetwork(HurlStack stack) {
        this.stack = stack;
    }

    public NetworkResponse performRequest(Request<?> request) throws VolleyError {
        NetworkResponse response;
        try {
            response = stack.performRequest(request);
        } catch (SocketTimeoutException e) {
            throw new TimeoutError(e);
        } catch (IOException e) {
            throw new NetworkError(e);
        }
        // Checked before the general range, so 401 and 403 become AuthFailureError; 404 or 304
        // fall to the next check.
        if (response.statusCode == 401 || response.statusCode == 403) {
            throw new AuthFailureError(response);
        }
        if (response.statusCode < 200 || response.statusCode > 299) {
            throw new VolleyError(response);
        }
        return response;
    }
}
