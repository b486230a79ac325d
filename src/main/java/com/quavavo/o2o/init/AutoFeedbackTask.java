package com.quavavo.o2o.init;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.common.LocateManager;
import com.quavavo.o2o.common.QOPENService;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.service.BackgroundTaskService;
import com.quavavo.o2o.util.AppUtil;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports device, user, channel, city and, when permitted, location to the feedback endpoint; it
 * runs synchronously on the background task thread.
 */
public class AutoFeedbackTask implements BackgroundTaskService.BTSRunnable {


    @Override
    public void run(Context context, Bundle bundle) {
        //check permission
        final double[] bdls = new double[2];
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Either coarse or fine permission is enough to attempt a location fix.
            LocateManager.getLocation(context, new LocateManager.OnGetLatLngListener() {
                @Override
                public void onResult(int errorCode, double lat, double lng) {
                    if (errorCode == 0) {
                        bdls[0] = lat;
                        bdls[1] = lng;
                    }
                    // Notification happens even on error so the waiting thread is released early.
                    synchronized (syncObject) {
                        syncObject.notifyAll();
                    }
                }
            });

            // Blocks for up to 15 s; if the callback fires before wait() is entered, the full
            // timeout elapses before the report is sent.
            synchronized (syncObject) {
                try {
                    syncObject.wait(15000);
                } catch (InterruptedException tx) {
                    Log.e("AutoFeedbackTask", tx.getMessage(), tx);
                }
            }
        }
        DataManager dataManager = DataManager.getInstance();
        JSONObject jsonObject = new JSONObject();
        try {
            //应用id
            jsonObject.put("appid", "12345");
            //设备id
            jsonObject.put("deviceid", dataManager.getPhoneDeviceId());

            String sessionId = dataManager.readTempData("sessionid");
            // userid is sent only when a session exists, so a logged-out device reports "".
            if (TextUtils.isEmpty(sessionId)) {
                jsonObject.put("userid", "");
            } else {
                jsonObject.put("userid", dataManager.readTempData("id"));
            }

            jsonObject.put("clientid", DataManager.getpushClientId());
            jsonObject.put("channelid", AppUtil.getAppChannel(context));

            // 0,0 is treated as "no location" and sent as an empty string.
            if (bdls[0] == 0 && bdls[1] == 0) {
                jsonObject.put("location", "");
            } else {
                // Formatted as "lat,lng" with 8 decimals, half-up; for example 31.2 becomes
                // 31.20000000, plus any binary noise from the double.
                jsonObject.put("location",
                        new BigDecimal(bdls[0]).setScale(8, BigDecimal.ROUND_HALF_UP) + ","
                                + new BigDecimal(bdls[1]).setScale(8, BigDecimal.ROUND_HALF_UP));
            }

            jsonObject.put("city_name", dataManager.readCityName());
            jsonObject.put("city_tag", dataManager.readCityTag());

            jsonObject.put("os_type", "3");
            jsonObject.put("os_version", Build.VERSION.SDK_INT);
            jsonObject.put("token", "");
            jsonObject.put("pushtype", "2");
            jsonObject.put("app_version", "2.8.4");

            QOPENService.callSignServiceSync("cs/feedback/device/info", jsonObject.toString(), null);

        } catch (JSONException e) {
            Log.e("AutoFeedbackTask", e.getMessage(), e);
        }
    }

    private static final Object syncObject = new Object();
}
