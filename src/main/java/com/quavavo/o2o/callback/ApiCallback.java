package com.quavavo.o2o.callback;

import com.android.volley.VolleyError;
import com.quavavo.o2o.model.ErrorCode;

import org.json.JSONObject;

/**
 * The answer of a RequestSender call; each does nothing until a user overrides it.
 */
public class ApiCallback {
    /** The call succeeded: the whole answer (msg_encrypted or msg_plaintext inside). */
    public void onSuccess(JSONObject response) {
    }

    /** The server answered with an error code instead of a result. */
    public void onErrorCode(ErrorCode errorCode) {
    }

    /** The call failed before the server answered (no connection, a timeout). */
    public void onNetworkError(VolleyError error) {
    }

    /** An upload's answer, as text. */
    public void onResult(String result) {
    }

    /** An upload failed; the reason, as text. */
    public void onFail(String reason) {
    }
}
