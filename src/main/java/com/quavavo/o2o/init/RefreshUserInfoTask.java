package com.quavavo.o2o.init;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.selsavex.common.qopenengine.QOpenResult;
import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.common.QOPENService;
import com.quavavo.o2o.common.Settings;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.model.UserInfo;
import com.quavavo.o2o.service.BackgroundTaskService;
import com.quavavo.o2o.util.XnUtil;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 刷新后台用户信息
 * 刷新的属性：
 * faceImageUrl，nickName，loginName
 * */
public class RefreshUserInfoTask implements BackgroundTaskService.BTSRunnable {

    @Override
    public void run(Context context, Bundle bundle) {
        JSONObject obj = new JSONObject();
        try
        {
            DataManager dataManager = DataManager.getInstance();
            String userId = dataManager.readTempData("id");
            // Without a stored user id there is no account to refresh, so the task stops here.
            if (TextUtils.isEmpty(userId)) {
                Log.e("Me", "userId is null.");
                return;
            }
            obj.put("id", userId);
            QOpenResult result = QOPENService.callEncryptedServiceSync("user/getUserInfo", obj.toString(), null);
            if (result.success())
            {
                // The response is read from msg_encrypted, since this is an encrypted service
                // call.
                JSONObject jsonObj = result.rawJsonObject.getJSONObject("msg_encrypted");
                if (jsonObj.getInt("statusCode") == 200)
                {
                    jsonObj = jsonObj.getJSONObject("result");
                    UserInfo userInfo = JSON.parseObject(jsonObj.toString(), UserInfo.class);
                    String url = dataManager.readTempData("face_image");
                    // The face image is stored only when non-blank and different from the cached
                    // one, avoiding needless writes.
                    if((!TextUtils.isEmpty(userInfo.getAbsolute_face_image_url())) && userInfo.getAbsolute_face_image_url().trim().length() > 0 && userInfo.getAbsolute_face_image_url() != null && userInfo.getAbsolute_face_image_url() != ""){
                        if(!userInfo.getAbsolute_face_image_url().equals(url)){
                            HashMap<String, String> param = new HashMap<>();
                            param.put("face_image", userInfo.getAbsolute_face_image_url());
                            dataManager.saveTempData(param);
                        }
                    }
                    // A blank nickname is stored as "" in the unsigned store, while Settings gets
                    // the raw value, which may be null.
                    dataManager.saveTempUnSigned("savedNickName", (userInfo.getNick_name() != null) && userInfo.getNick_name().trim().length() > 0 ? userInfo.getNick_name(): "");
                    Settings.save("NICK_NAME", userInfo.getNick_name());
                    Settings.save("LOGIN_NAME", userInfo.getLogin_name());

                    XnUtil.setLogoXN();


                    // Sent only after every store above succeeds; any exception skips the
                    // broadcast.
                    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.quavavo.o2o.bd.userinfo_loaded"));
                }
            }
        }catch (Throwable tx){
            Log.e("ME", "" + tx.getMessage(), tx);
        }

    }
}
