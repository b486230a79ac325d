package com.selsavex.zixun.task;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.selsavex.common.qopenengine.QOpenResult;
import com.selsavex.zixun.service.BackgroundTaskService;
import com.selsavex.zixun.util.AppSettings;
import com.selsavex.zixun.util.ApiClient;
import com.selsavex.zixun.model.user.CollectEntity;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.quavavo.o2o.a.log.Logger;

import java.util.List;

import org.json.JSONException;

/**
 * Function: 更新本地收藏表
 */

@NBSInstrumented
public class CollectSyncTask implements BackgroundTaskService.BackgroundTask {

    private final String tag = "DownCollectEntityTask";

    @Override
    public void execute(Context paramContext, Bundle paramBundle) {
        // Runs synchronously, so this must be called off the main thread.
        QOpenResult response = ApiClient.CollectApi.getCollectsRequest();

        if (response.isSuccess()) {
            try {
                // Only the "data" field is used; it is empty when the field is missing.
                String data = NBSJSONObjectInstrumentation.init(response.rawResponse).optString("data");
                // An empty payload leaves the local collect list unchanged.
                if (TextUtils.isEmpty(data)) {
                    return;
                }

                // Parsing the data first confirms it is a JSON array of entries before saving.
                List<CollectEntity> collectEntityList = JSON.parseArray(data, CollectEntity.class);

                Logger.debug("DownCollectEntityTask", "CollectEntity:" + data);

                // An empty list is not saved, so an empty server reply does not wipe the local
                // list.
                if (collectEntityList != null && collectEntityList.size() > 0) {
                    // The raw data string is stored, not the parsed list.
                    AppSettings.saveCollectEntities(data);
                }
            } catch (JSONException | com.alibaba.fastjson.JSONException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }
}
