/*
 * Static helpers that turn the app's ApiCallback into the listener types QPIManager takes.
 * postEncrypted and postPlain differ only in which QPIManager call they make; both pass the
 * context on as an Activity when it is one and as null otherwise, and route the QOpenResult
 * through answer(). Uploads wrap the callback in a DefaultListener instead, so a successful upload
 * reaches onResult with the raw text rather than onSuccess.
 */
package com.quavavo.o2o.network.api;

import android.app.Activity;
import android.content.Context;

import com.android.volley.VolleyError;
import com.quavavo.o2o.callback.ApiCallback;
import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.common.QPIManager;
import com.quavavo.o2o.common.util.UrlUtils;
import com.quavavo.o2o.listener.DefaultListener;
import com.quavavo.o2o.model.ErrorCode;
import com.selsavex.common.qopenengine.ApiResultListener;
import com.selsavex.common.qopenengine.QOpenResult;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The older order screens' calls to the open platform: encrypted (the answer in msg_encrypted) or
 * signed in plain text (msg_plaintext), and file uploads; the answer goes to an ApiCallback on the
 * main thread.
 */
public class RequestSender {

    public static void postEncrypted(Context context, DataManager dataManager, String url, String body,
                                     ApiCallback callback, boolean progress) {
        QPIManager.callEncryptedService(activity(context), url, body, answer(callback), null, progress);
    }

    public static void postPlain(Context context, DataManager dataManager, String url, String body,
                                 ApiCallback callback, boolean progress) {
        QPIManager.callSignService(activity(context), url, body, answer(callback), null, progress);
    }

    /** Uploads the files; the server's answer comes to onResult, a failure to onFail. */
    public static void uploadFiles(Context context, Map<String, File> files, DataManager dataManager, String url,
                                   String fileName, final ApiCallback callback, boolean progress) {
        // The files are copied into a new HashMap, so later changes to the caller's map don't
        // reach the upload.
        QPIManager.sendFile(context, new HashMap<>(files), dataManager, url, fileName, new DefaultListener() {
            @Override
            public void onResponse(String response) {
                callback.onResult(response);
            }

            @Override
            public void onError(ErrorCode errorCode) {
                // Only the description reaches the callback; the numeric code is dropped, so
                // onFail can't tell failures apart by code.
                callback.onFail(errorCode.getErrorDesc());
            }
        }, progress);
    }

    /** The url with the params as its query. */
    public static String buildUrl(Map<String, String> params, String url) {
        // Forwards the call, swapping the arguments into UrlUtils' order (url first).
        return UrlUtils.buildUrl(url, params);
    }

    private static Activity activity(Context context) {
        // A Service or Application context becomes null instead of failing the cast.
        return context instanceof Activity ? (Activity) context : null;
    }

    private static ApiResultListener<Object> answer(final ApiCallback callback) {
        return new ApiResultListener<Object>() {
            @Override
            public void onResult(QOpenResult<Object> result) {
                // Three outcomes, tried in order: success hands over the raw JSON object; a thrown
                // error becomes a VolleyError for onNetworkError; anything else is a server
                // refusal whose code and description go to onErrorCode.
                if (result.success()) {
                    callback.onSuccess(result.rawJsonObject);
                } else if (result.throwable != null) {
                    callback.onNetworkError(new VolleyError(result.throwable));
                } else {
                    ErrorCode code = new ErrorCode();
                    code.setErrorCode(result.responseCode);
                    code.setErrorDesc(result.responseDescription);
                    callback.onErrorCode(code);
                }
            }
        };
    }
}
