package com.quavavo.o2o.boot;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.selsavex.common.qopenengine.QOpenResult;
import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.common.QOPENService;
import com.quavavo.o2o.common.Settings;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.common.util.DateUtil;
import com.quavavo.o2o.service.BackgroundTaskService;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Uploads the user's tag JSON array from the "tags" bundle entry and records in Settings whether
 * the server answered "ok".
 */
public class BootBackTask implements BackgroundTaskService.BTSRunnable {
    @Override
    public void run(Context context, Bundle arg) {
        String tags = arg.getString("tags");
        DataManager dataManager = DataManager.getInstance();
        String par = null;
        try {
            JSONObject jsonObject = new JSONObject();
            // A null or malformed "tags" string throws here, so the catch below returns before
            // anything is saved or uploaded.
            JSONArray jsonArray = new JSONArray(tags);
            if (jsonArray == null || jsonArray.length() <= 0) {
                Log.d("BootBackTask", "tags not value");
                return;
            }
            jsonObject.put("userid", dataManager.getUserId());
            jsonObject.put("deviceid", dataManager.getPhoneDeviceId());
            //问卷的版本号
            jsonObject.put("questionnaire_version", "1.1");
            //APP的版本号
            jsonObject.put("os_version", "2.8.4");
            //android/ios
            jsonObject.put("os_type", "android");
            //上传时间
            jsonObject.put("upload_time", DateUtil.format(System.currentTimeMillis(),
                    "yyyy-MM-dd HH:mm:ss"));
            jsonObject.put("tags", jsonArray);//用户标签
            jsonObject.put("package_", "com.quavavo.o2o");
            par = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // par is assigned only as the last step of the try, so any exception leaves it null
            // and the upload is cancelled.
            if (TextUtils.isEmpty(par)) {
                Log.d("BootBackTask", "用户信息 JSON 拼接 出现问题 ，取消上传:" + e.getMessage());
                return;
            }
        }

        // The tags are stored before the call, so they stay saved even if the upload fails.
        Settings.save("user_tags", tags);
        Log.d("BootBackTask", par);
        QOpenResult result = QOPENService.callSignServiceSync("cs/upload/tag",
                par, null);
        try {
            // A null rawResponse or a non-JSON body throws here and is only logged, so
            // "user_upload" keeps its previous value.
            JSONObject jo = new JSONObject(result.rawResponse);
            String msg = jo.optString("msg");
            if ("ok".equals(msg)) {
                Settings.save("user_upload", "true");
                Log.d("BootBackTask", "更新用户tag成功");
            } else {
                // Any reply other than "ok" clears the flag, so it reads "true" only after a
                // successful upload.
                Settings.save("user_upload", "");
                Log.d("BootBackTask", "更新用户信息失败");
            }
        } catch (Exception e) {
            Log.d("BootBackTask", e.getMessage(), e);
        }
    }

}
