package com.quavavo.o2o.tuangou;

import android.content.Context;
import android.os.Bundle;

import com.selsavex.common.qopenengine.QOpenResult;
import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.common.QOPENService;
import com.quavavo.o2o.common.Settings;
import com.quavavo.o2o.service.BackgroundTaskService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Background task that fetches the group-buy activity count for the current city and caches it.
 */
public class CheckTuanGouTask implements BackgroundTaskService.BTSRunnable {

    @Override
    public void run(Context context, Bundle extra) {
        JSONObject jsonObject = new JSONObject();
        String areaflag = DataManager.getInstance().readCityTag();
        try {
            jsonObject.put("areaflag", areaflag);
            jsonObject.put("channel_id", 0);
            jsonObject.put("pagenum", 0);
            jsonObject.put("pagesize", 3);
            jsonObject.put("type", 1);
            jsonObject.put("wap_hidden", 1);
        } catch (JSONException e) {
        }
        // The call is synchronous, so this must run off the main thread, as the background task
        // service provides. The request asks for page 0 with a page size of 3, but only the count
        // field of the reply is used.
        QOpenResult result = QOPENService.callSignServiceSync("tg/activity/by/area", jsonObject.toString(),null);
        if (result.success() && (null != result.rawJsonObject)) {
            JSONObject rep = result.rawJsonObject.optJSONObject("msg_plaintext");
            if (null != rep) {
                JSONObject countObj = rep.optJSONObject("count");
                if (null != countObj) {
                    int size = countObj.optInt("action_count");
                    // The key is per city, such as "<areaflag>_action_count", so each city keeps
                    // its own count. If the call fails or any level of the reply is missing, the
                    // value stored earlier stays unchanged.
                    Settings.saveLong(areaflag + "_action_count", size);
                }
            }
        }
    }
}
