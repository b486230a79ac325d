package com.quavavo.o2o.init;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.selsavex.common.qopenengine.QOpenResult;
import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.common.QOPENService;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.model.ErrorCode;
import com.quavavo.o2o.service.BackgroundTaskService;

import org.json.JSONObject;

/**
 * Loads the mobile-number regex from the server, falling back to the last saved copy, then to a
 * built-in pattern.
 */
public class LoadMobileCheckRegTask implements BackgroundTaskService.BTSRunnable {

    @Override
    public void run(Context context, Bundle bundle) {
        DataManager dataManager = DataManager.getInstance();
        try {
            QOpenResult<JSONObject> openResult = QOPENService.callSignServiceSync("sys/mobile/regex", "{}", null);
            if (openResult.success()) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = openResult.rawJsonObject.getJSONObject("msg_plaintext");
                    if (jsonObject != null) {
                        // Only a non-empty regex is applied and saved; an empty one leaves the
                        // current regex unchanged.
                        String regex = jsonObject.getString("result");
                        if (!TextUtils.isEmpty(regex)) {
                            Log.d("RA", "" + regex);
                            dataManager.setMobileRegex(regex);
                            dataManager.saveTempUnSigned("mobile_regex", regex);
                        }
                    }
                } catch (Throwable th) {
                    Log.e("BootHandler", th.getMessage(), th);
                    String regex = dataManager.readTempUnsignedData("mobile_regex");
                    if (TextUtils.isEmpty(regex)) {
                        dataManager.setMobileRegex("^((13[0-9])|(15[^4,\\D])|(18[0-9])|(14[5|7])|(17[[^1-4],\\D]))\\d{8}$");
                    } else {
                        dataManager.setMobileRegex(regex);
                    }
                }

            } else {
                // This error object is built but not used beyond this block.
                ErrorCode errorCode = new ErrorCode();
                errorCode.setErrorCode(openResult.responseCode);
                errorCode.setErrorDesc(openResult.responseDescription);
                String regex = dataManager.readTempUnsignedData("mobile_regex");
                if (TextUtils.isEmpty(regex)) {
                    dataManager.setMobileRegex("^((13[0-9])|(15[^4,\\D])|(18[0-9])|(14[5|7])|(17[[^1-4],\\D]))\\d{8}$");
                } else {
                    dataManager.setMobileRegex(regex);
                }
            }
        } catch (Exception tx) {
            String regex = dataManager.readTempUnsignedData("mobile_regex");
            if (TextUtils.isEmpty(regex)) {
                dataManager.setMobileRegex("^((13[0-9])|(15[^4,\\D])|(18[0-9])|(14[5|7])|(17[[^1-4],\\D]))\\d{8}$");
            } else {
                dataManager.setMobileRegex(regex);
            }
            Log.e("RegisterAct", tx.getMessage(), tx);
        }
    }
}
