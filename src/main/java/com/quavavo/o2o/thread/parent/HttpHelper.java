/*
 * Sends a JSON body to BASE_URL plus a relative path through QPIManager, optionally showing a
 * progress indicator. The answer's text is stored in the DataManager before the runnable runs, so
 * the runnable can read it from there.
 */
package com.quavavo.o2o.thread.parent;

import android.content.Context;

import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.common.QOPENService;
import com.quavavo.o2o.common.QPIManager;
import com.selsavex.common.qopenengine.ApiResultListener;
import com.selsavex.common.qopenengine.QOpenResult;

/**
 * Plain JSON posts to the app's API (the open platform's host): the answer's text is left with the
 * DataManager (getResponse) and the runnable then runs on the main thread; no answer runs nothing.
 */
public class HttpHelper {

    public static void send(Context context, final DataManager dataManager, String url, String body,
                            final Runnable onAnswer, boolean progress) {
        // url is appended to BASE_URL, so callers pass only the path part.
        QPIManager.asyncHTTPRequest(context, QOPENService.BASE_URL + url, body, new ApiResultListener() {
            @Override
            public void onResult(QOpenResult result) {
                // With no raw response, neither the DataManager nor the runnable is touched, so
                // the caller gets no sign of the failure.
                if (result.rawResponse != null) {
                    dataManager.setResponse(result.rawResponse);
                    onAnswer.run();
                }
            }
        }, progress);
    }
}
