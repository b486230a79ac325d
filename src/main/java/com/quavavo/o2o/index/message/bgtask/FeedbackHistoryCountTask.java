/*
 * Runs in the background service: sends the device id and the current user id to the feedback
 * count endpoint synchronously, and on success stores msg_plaintext.result as a long in Settings.
 * A failed call leaves the stored value as it was.
 */
package com.quavavo.o2o.index.message.bgtask;

import android.content.Context;
import android.os.Bundle;

import com.selsavex.common.qopenengine.QOpenResult;
import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.common.QOPENService;
import com.quavavo.o2o.common.Settings;
import com.quavavo.o2o.service.BackgroundTaskService;

import org.json.JSONObject;

/**
 * Fetches how many of the user's feedback entries have been answered and keeps the number
 * (Settings "FEEDBACK_HISTORY_COUNT").
 */
public class FeedbackHistoryCountTask implements BackgroundTaskService.BTSRunnable {
    @Override
    public void run(Context context, Bundle bundle) {
        try {
            JSONObject req = new JSONObject();
            req.put("device_id", DataManager.getDeviceId());
            req.put("user_id", DataManager.getCurrentUid());
            QOpenResult<Object> result = QOPENService.callSignServiceSync("cs/feedback/history/count", req.toString(), null);
            if (result != null && result.success() && result.rawJsonObject != null) {
                JSONObject body = result.rawJsonObject.getJSONObject("msg_plaintext");
                // A missing or non-numeric result stores 0, not the old value.
                Settings.saveLong("FEEDBACK_HISTORY_COUNT", body.optLong("result", 0));
            }
        } catch (Exception e) {
            // Exceptions, such as a missing msg_plaintext, are only logged, and nothing is stored.
            com.quavavo.o2o.common.log.Log.e("FeedbackHistoryCountTask", e.getMessage(), e);
        }
    }
}
