package com.quavavo.o2o.listener;

import com.quavavo.o2o.model.ErrorCode;
import com.selsavex.network.microvolley.VolleyError;

import org.json.JSONObject;

/**
 * The callbacks of a request to the server; each does nothing until a user overrides it.
 */
public class DefaultListener {
    public void onResponse(JSONObject jsonObject) {
    }

    public void onResponse(String response) {
    }

    public void onError(ErrorCode errorCode) {
    }

    /** The server answered with this error code instead of a result. */
    public void onErrorString(String errorCode) {
    }

    /** The request failed before the server answered (no connection, a timeout). */
    public void onErrorResponse(VolleyError error) {
    }
}
