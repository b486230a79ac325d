/*
 * Sends a JSON body to BASE_URL plus a path through QPIManager and maps the outcome onto an xUtils
 * CommonCallback. On success the raw text is stored in the DataManager before onSuccess, so the
 * callback can also read it from there. On failure onError gets an IllegalStateException carrying
 * the server's description or a fixed message. onFinished always follows whichever of the two ran,
 * so cleanup can go there.
 */
package com.quavavo.o2o.thread.parent;

import android.content.Context;

import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.common.QOPENService;
import com.quavavo.o2o.common.QPIManager;
import com.selsavex.common.qopenengine.ApiResultListener;
import com.selsavex.common.qopenengine.QOpenResult;

import org.xutils.common.Callback;

/**
 * JSON posts to the app's API (the open platform's host) whose answer's text goes to an xUtils
 * style callback on the main thread: onSuccess with the text, or onError when no answer came;
 * onFinished after either.
 */
public final class RequestTask {

    /**
     * Only static methods here, so the constructor is private.
     */
    private RequestTask() {
    }

    public static void post(Context context, DataManager dataManager, String url, String body,
                            final Callback.CommonCallback<String> callback, boolean progress) {
        QPIManager.asyncHTTPRequest(context, QOPENService.BASE_URL + url, body, new ApiResultListener() {
            @Override
            public void onResult(QOpenResult result) {
                // A null result and a null raw response both count as failure.
                if (result != null && result.rawResponse != null) {
                    dataManager.setResponse(result.rawResponse);
                    callback.onSuccess(result.rawResponse);
                } else {
                    // The message is the result's responseDescription when it has one, else the
                    // fixed text. isOnCallback is always false.
                    callback.onError(new IllegalStateException(result == null || result.responseDescription == null
                            ? "请求错误" : result.responseDescription), false);
                }
                callback.onFinished();
            }
        }, progress);
    }

    /** As {@link #post}, from a screen that shows the answer. */
    public static void postForActivity(Context context, DataManager dataManager, String url, String body,
                                       Callback.CommonCallback<String> callback, boolean progress) {
        // Forwards every argument to post unchanged, so the two behave the same.
        post(context, dataManager, url, body, callback, progress);
    }
}
