package com.quavavo.o2o.listener;

import com.quavavo.o2o.model.ErrorCode;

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
}
