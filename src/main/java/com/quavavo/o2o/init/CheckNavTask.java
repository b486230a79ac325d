package com.quavavo.o2o.init;

import android.content.Context;
import android.os.Bundle;

import com.selsavex.common.qopenengine.QOpenResult;
import com.quavavo.o2o.common.QOPENService;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.service.BackgroundTaskService;
import com.quavavo.o2o.skin.NavManager;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the home menu and hands it to NavManager only when statusCode is 200 and result is an
 * array.
 */
public class CheckNavTask implements BackgroundTaskService.BTSRunnable {

    @Override
    public void run(Context context, Bundle bundle) {
        QOpenResult<JSONObject> result = QOPENService.callSignServiceSync("cs/app/home/menu", "{\"version\":\"2.8.4\"}", null);
        // On failure nothing is changed, so the previously stored nav data stays in use.
        if(result.success()){
            try{
                JSONObject jsonObject = result.rawJsonObject.getJSONObject("msg_plaintext");
                if(jsonObject != null){
                    Log.d("nav data: ", jsonObject.toString());
                    int code = jsonObject.optInt("statusCode");
                    JSONArray array =jsonObject.optJSONArray("result");
                    if(code == 200 && array != null){
                        try{
                            NavManager.getInstance().setNavData(array.toString());
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            }catch (Throwable tx){
                Log.e("CheckNavTask", tx.getMessage(), tx);
            }
        }
    }
}
