package com.quavavo.o2o.ui.login;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.selsavex.common.qopenengine.ApiResultListener;
import com.selsavex.common.qopenengine.QOpenResult;
import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.common.QPIManager;
import com.quavavo.o2o.common.Settings;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.model.UserInfo;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UserService {

    public interface OnResponseListener {
        void onResponse(int statusCode, UserInfo info);
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo(final Context ctx, final String id, final OnResponseListener response) {
        try {
            JSONObject jo = new JSONObject();
            jo.put("id", id);

            // The listener is invoked exactly once on every path, with statusCode 200 and a
            // UserInfo only on success, and otherwise with null plus the transport code, the
            // server statusCode, -100 for JSON errors or -10000 for any other failure.
            QPIManager.callEncryptedService(null, "user/getUserInfo", jo.toString(), new ApiResultListener<JSONObject>() {
                @Override
                public void onResult(QOpenResult<JSONObject> result) {
                    try {
                        DataManager from = DataManager.getInstance();
                        if (!result.success()) {
                           if(response !=null){
                               response.onResponse(result.responseCode,null);
                           }
                        } else {
                            JSONObject ds = new JSONObject(result.rawResponse);

                            int statusCode = ds.optInt("statusCode");
                            if (200 == statusCode) {
                                JSONObject jsonresult = ds.optJSONObject("result");

                                // If statusCode is 200 but result is missing, jsonresult is null
                                // and this throws; the Throwable catch then reports -10000.
                                UserInfo info = JSON.parseObject(jsonresult.toString(), UserInfo.class);
                                //保存头像
                                String url = from.readTempData("face_image");
                                // TextUtils.isEmpty already rules out null, so the trailing null
                                // and != "" checks add nothing; a blank, whitespace-only URL is
                                // rejected by the trim check.
                                if(!TextUtils.isEmpty(info.getAbsolute_face_image_url()) &&
                                        info.getAbsolute_face_image_url().trim().length() > 0
                                        && info.getAbsolute_face_image_url()!=null && info.getAbsolute_face_image_url()!=""){
                                    // The stored face_image is only rewritten when the new URL
                                    // differs, which avoids a redundant save.
                                    if(!info.getAbsolute_face_image_url().equals(url)){
                                        HashMap<String,String> para_image=new HashMap<String,String>();
                                        para_image.put("face_image",info.getAbsolute_face_image_url());
                                        from.saveTempData(para_image);
                                    }
                                }

                                //保存昵称和登录名
                                from.saveTempUnSigned("savedNickName",
                                        null != info.getNick_name() && info.getNick_name().trim().length() > 0 ? info.getNick_name() : ""
                                );
                                // Settings receives the raw nick name, which may be null, while
                                // savedNickName above receives "" for a null or blank name.
                                Settings.save("NICK_NAME",info.getNick_name());
                                Settings.save("LOGIN_NAME",info.getLogin_name());
                                if (response != null) {
                                    response.onResponse(200, info);
                                }
                            } else {
                                if (response != null) {
                                    response.onResponse(statusCode, null);
                                }
                            }
                        }
                    } catch (JSONException jsonException) {
                        Log.e("UserService", "" + jsonException.getMessage(), jsonException);
                        if (response != null) {
                            response.onResponse(-100, null);
                        }
                    } catch (Throwable throwable) {
                        Log.e("UserService", "" + throwable.getMessage(), throwable);
                        if (response != null) {
                            response.onResponse(-10000, null);
                        }
                    }
                }
            },JSONObject.class,false);
        } catch (JSONException e1) {
            e1.printStackTrace();
            if (response != null) {
                response.onResponse(-100, null);
            }
        }
    }



}
