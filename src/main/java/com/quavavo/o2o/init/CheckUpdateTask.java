package com.quavavo.o2o.init;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.quavavo.o2o.common.AppManager;
import com.quavavo.o2o.common.Settings;
import com.quavavo.o2o.common.model.CNVResponse;
import com.quavavo.o2o.common.util.DateUtil;
import com.quavavo.o2o.service.BackgroundTaskService;

import java.util.HashMap;
import java.util.Map;

/**
 * Broadcasts a pending update at most once per day and on at most three distinct days for each new
 * version.
 */
public class CheckUpdateTask implements BackgroundTaskService.BTSRunnable {

    @Override
    public void run(final Context context, Bundle bundle) {
        final String showData = DateUtil.format(System.currentTimeMillis(), "yyyy-MM-dd");
        // vMap holds "newVersion" plus one "yyyy-MM-dd"→"1" entry per day already shown.
        final Map<String, String> vMap = new HashMap<>(4);
        String upGrade = Settings.read("upGrade");
        if (!TextUtils.isEmpty(upGrade)) {
            Map<String, String> map = JSON.parseObject(upGrade, Map.class);
            if (map != null && !map.isEmpty()) {
                vMap.putAll(map);
            }
        }
        final String newVersion = vMap.get("newVersion");
        AppManager.checkNewVersion(context, new AppManager.CheckCallback<CNVResponse>() {
            @Override
            public void onResult(boolean b, CNVResponse cnvResponse) {
                if (cnvResponse != null && b){
                    if ((cnvResponse.status == 100)) {
                        // A different version restarts the count, clearing the recorded days.
                        if (!TextUtils.equals(cnvResponse.version, newVersion)) {
                            vMap.clear();
                            vMap.put("newVersion", cnvResponse.version);
                        }
                        // With the version key present, size < 4 allows three day entries; e.g.
                        // {newVersion, d1, d2, d3} stops further notices.
                        if (vMap.size() < 4 && !vMap.containsKey(showData)) {
                            vMap.put(showData, "1");
                            // Saved before broadcasting, so a broadcast counts as shown even if
                            // nobody receives it.
                            Settings.save("upGrade", JSON.toJSONString(vMap));

                            Intent intent = new Intent(context.getPackageName() + ".ACTION.HAS_UPDATE");
                            intent.putExtra("CNVR", cnvResponse);
                            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                        }
                    }
                }
            }
        });

    }

}
