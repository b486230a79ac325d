/*
 * Starts a QQ login on Tencent's SDK and reports the outcome through LoginCallback. login creates
 * the Tencent instance and the IUiListener and keeps both in fields. The activity must then pass
 * its onActivityResult here, which forwards the data to that listener. On completion every field
 * of QQ's JSON answer is copied into a map for onSuccess.
 */
package com.selsavex.zixun.util;

import android.app.Activity;
import android.content.Intent;

import com.selsavex.zixun.MyApp;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/**
 * QQ login through Tencent's SDK: QQ's answer (its fields, such as openid and access_token) comes
 * back as the parameters of the app's login request, with td_type QQ.
 */
public class QqLogin {

    public interface LoginCallback {
        void onSuccess(HashMap<String, Object> info);

        void onFailure();

        void onCancel();
    }

    private Tencent tencent;
    /**
     * Set by login; until then onActivityResult ignores every result.
     */
    private IUiListener listener;

    public void login(Activity activity, final LoginCallback callback) {
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", MyApp.getAppContext());
        listener = new IUiListener() {
            @Override
            public void onComplete(Object response) {
                HashMap<String, Object> info = new HashMap<>();
                // Any other kind of answer yields a map holding only td_type.
                if (response instanceof JSONObject) {
                    JSONObject json = (JSONObject) response;
                    Iterator<String> keys = json.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        info.put(key, json.opt(key));
                    }
                }
                // Put last, so it replaces any td_type field that QQ's answer held.
                info.put("td_type", "QQ");
                callback.onSuccess(info);
            }

            @Override
            public void onError(UiError error) {
                callback.onFailure();
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }
        };
        // Any earlier QQ session is cleared before the new login starts.
        tencent.logout(activity);
        // The scope all asks for every permission.
        tencent.login(activity, "all", listener);
    }

    /** QQ's answer comes back to the activity that asked; it hands it on here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (listener != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data, listener);
        }
    }
}
