/*
 * Wraps the open platform's QPIEngine for signed and plain calls. One engine is created lazily and
 * shared. Before each call, engine() copies in the current sign key and session id from
 * QOPENService, so new credentials take effect on the next call. request and requestUrl can show a
 * LoadingDialog on a live activity and dismiss it before handing the result on.
 */
package com.quavavo.o2o.common;

import android.app.Activity;

import com.quavavo.o2o.CrashApplication;
import com.quavavo.o2o.util.LoadingDialog;
import com.selsavex.qopen.api.ApiResultListener;
import com.selsavex.qopen.api.QOpenResult;
import com.selsavex.qopen.api.QPIEngine;
import com.selsavex.qopen.api.SignInfo;

import backend.Backend;

/**
 * Signed calls to the open platform for the newer screens (IM, galleries), on the platform's
 * client with the app's identity and the sign key that QOPENService keeps; with a progress dialog
 * on the given screen when asked.
 */
public class ApiClient {
    /**
     * Created once on first use and shared by every call, with the application as its context.
     */
    private static QPIEngine engine;

    /**
     * Synchronized so that two threads calling first cannot create two engines, and so that the
     * sign info and session id are set without interleaving.
     */
    private static synchronized QPIEngine engine() {
        if (engine == null) {
            engine = new QPIEngine(CrashApplication.getInstance(), Backend.url(QOPENService.BASE_URL),
                    Backend.url(QOPENService.SERVER_URL), CrashApplication.getInstance().getPackageName(), "");
        }
        // QOPENService keeps its key in another library's SignInfo type, so the fields are copied
        // one by one into the engine's own type. With no key, the engine keeps the key it had.
        com.selsavex.common.qopenengine.SignInfo key = QOPENService.getSignInfo();
        if (key != null) {
            SignInfo info = new SignInfo();
            info.salt_key = key.salt_key;
            info.public_key = key.public_key;
            info.expire_in = key.expire_in;
            info.startTime = key.startTime;
            engine.setSignInfo(info);
        }
        engine.setSessionId(QOPENService.getSessionId());
        return engine;
    }

    public static <T> void request(Activity activity, String api, String body, ApiResultListener<T> listener, Class<T> cls, boolean progress) {
        // Delegates with an aliveTime of 0, so nothing is cached.
        request(activity, api, body, listener, cls, progress, 0);
    }

    /** aliveTime: how long (ms) an answer may be served again from the cache; 0 none. */
    public static <T> void request(Activity activity, String api, String body, final ApiResultListener<T> listener, Class<T> cls, boolean progress, int aliveTime) {
        // A dialog is shown only when progress is asked for and the activity is present and not
        // finishing; otherwise the call runs silently.
        final LoadingDialog dialog = progress && activity != null && !activity.isFinishing() ? new LoadingDialog(activity, null) : null;
        if (dialog != null) {
            dialog.show();
        }
        // The wrapper dismisses the dialog before the caller's listener runs, so the listener can
        // open other dialogs. The false here is the argument simpleRequest sets to true for list
        // answers.
        engine().callSignService(api, body, new ApiResultListener<T>() {
            @Override
            public void onResult(QOpenResult<T> result) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (listener != null) {
                    // A null listener is allowed; the result is then dropped after the dialog
                    // closes.
                    listener.onResult(result);
                }
            }
        }, cls, false, aliveTime);
    }

    /** A call whose answer is a list (in the result's resultArray). */
    public static <T> void simpleRequest(String api, String body, ApiResultListener<T> listener, Class<T> cls) {
        // No dialog and no cache time; the listener is handed straight to the engine.
        engine().callSignService(api, body, listener, cls, true);
    }

    public static <T> void post(Activity activity, String api, String body, ApiResultListener<T> listener, Class<T> cls, boolean progress) {
        // The same signed call as request; it adds nothing of its own.
        request(activity, api, body, listener, cls, progress);
    }

    /** A plain GET of a whole address; the answer's text is the result's rawResponse. */
    public static void requestUrl(Activity activity, String url, final ApiResultListener listener, boolean progress) {
        // Follows the same dialog rule as request.
        final LoadingDialog dialog = progress && activity != null && !activity.isFinishing() ? new LoadingDialog(activity, null) : null;
        if (dialog != null) {
            dialog.show();
        }
        // The address goes through Backend.url, and the call is unsigned, with no body.
        engine().callNormalService(Backend.url(url), null, new ApiResultListener<org.json.JSONObject>() {
            @Override
            public void onResult(QOpenResult<org.json.JSONObject> result) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (result.rawJsonObject != null) {
                    // rawResponse is filled from the parsed JSON, so a listener can read the
                    // answer as text either way.
                    result.rawResponse = result.rawJsonObject.toString();
                }
                // The listener is called without a null check here, so it must be given.
                listener.onResult(result);
            }
        });
    }
}
