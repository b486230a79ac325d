/*
 * Reads the login reply with org.json's strict getters, so a missing msg_encrypted, statusCode,
 * result or auth_info.sessionid throws JSONException and shows the fixed -100 failure toast. On
 * success the user object is converted to a LoginInfo through fastjson. Its fields and the session
 * id are saved in one saveTempData call before the broadcasts go out.
 */
package com.quavavo.o2o.ui.login;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.common.Toaster;
import com.quavavo.o2o.listener.DefaultListener;
import com.quavavo.o2o.model.ErrorCode;
import com.quavavo.o2o.model.LoginInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * The answer to the older login screen's login: on statusCode 200 the user and the session are
 * stored and "exitLogin" is sent (which closes the login screens); otherwise the server's
 * message is shown.
 */
final class LoginHandler extends DefaultListener {
    final LoginActivity activity;

    LoginHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            JSONObject result = response.getJSONObject("msg_encrypted");
            int statusCode = result.getInt("statusCode");
            if (statusCode == 200) {
                LoginInfo loginInfo = JSON.parseObject(result.getJSONObject("result").toString(), LoginInfo.class);
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("id", loginInfo.getId());
                map.put("mobile", loginInfo.getMobile());
                map.put("email", loginInfo.getEmail());
                map.put("login_name", loginInfo.getLogin_name());
                // Appending "" turns a null URL into the text "null" instead of a null map value.
                map.put("face_image", loginInfo.getAbsolute_face_image_url() + "");
                // The session id comes from the reply's top level, not from msg_encrypted. Saving
                // happens before the broadcasts, so receivers that read the stored data find the
                // new session.
                map.put("sessionid", response.getJSONObject("auth_info").getString("sessionid"));
                DataManager.getInstance().saveTempData(map);
                // The broadcast is sent both locally and system-wide, because a receiver
                // registered with one of these channels does not receive the other.
                LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("exitLogin"));
                activity.sendBroadcast(new Intent("exitLogin"));
            } else {
                // Uses the server's msg if present, else the default text, followed by the status
                // code in brackets; code 401 appends " (401)".
                Toaster.show(result.optString("msg", "用户名或密码错误") + " (" + statusCode + ")");
            }
        } catch (JSONException e) {
            Toaster.show("登陆失败 (-100)");
        }
    }

    @Override
    public void onError(ErrorCode errorCode) {
        // A null error code shows the plain failure text without brackets.
        Toaster.show("登陆失败" + (errorCode == null ? "" : " (" + errorCode.getErrorCode() + ")"));
    }
}
