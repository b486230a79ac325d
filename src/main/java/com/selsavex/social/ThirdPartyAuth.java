/*
 * Keeps the WeChat and Weibo ids given to the init methods and starts each platform's sign-in.
 * WeChat answers reach another screen, while Weibo answers come back through the callback. The
 * init methods must run first, or the SDK calls get null ids.
 */
package com.selsavex.social;

import android.app.Activity;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

/**
 * Signs the user in with another app's account (WeChat, Sina Weibo) and hands the platform's answer
 * to the callback: code 200 with the answer's values as JSON, or another code when the other app
 * is missing (-1), failed (-1) or the user cancelled (0). WeChat answers through its own entry
 * screen, so only a missing WeChat is reported here.
 */
public class ThirdPartyAuth {

    public interface AuthCallback {
        void onAuthResult(int code, String data);
    }

    private String weixinAppId;
    private String sinaAppKey;
    private String sinaRedirectUrl;

    public void initWeixin(String appId, String appSecret) {
        weixinAppId = appId;
    }

    public void initSina(String appKey, String appSecret, String redirectUrl) {
        sinaAppKey = appKey;
        sinaRedirectUrl = redirectUrl;
    }

    public void authorizeWeixin(Activity activity, AuthCallback callback) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, weixinAppId, true);
        // A missing WeChat app is the only case that calls back here; on success this class never
        // calls the callback.
        if (!api.isWXAppInstalled()) {
            callback.onAuthResult(-1, null);
            return;
        }
        // Registers the app id before sending, then asks for the snsapi_userinfo scope with state
        // "sign_in".
        api.registerApp(weixinAppId);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "sign_in";
        api.sendReq(req);
    }

    public void authorizeSina(Activity activity, final AuthCallback callback) {
        // This AuthInfo is the Weibo SDK class, not com.selsavex.qopen.api.AuthInfo, and it
        // requests the scope "all".
        AuthInfo authInfo = new AuthInfo(activity, sinaAppKey, sinaRedirectUrl, "all");
        new SsoHandler(activity, authInfo).authorize(new WeiboAuthListener() {
            @Override
            public void onComplete(Bundle values) {
                JSONObject data = new JSONObject();
                try {
                    // Every Bundle entry becomes a JSON field. A JSONException from put reports -1
                    // with its message instead of partial data.
                    for (String key : values.keySet()) {
                        data.put(key, values.get(key));
                    }
                } catch (Exception e) {
                    callback.onAuthResult(-1, e.getMessage());
                    return;
                }
                callback.onAuthResult(200, data.toString());
            }

            @Override
            public void onWeiboException(WeiboException e) {
                // SDK errors report -1 with the exception message.
                callback.onAuthResult(-1, e.getMessage());
            }

            @Override
            public void onCancel() {
                // A cancel reports 0 with no data.
                callback.onAuthResult(0, null);
            }
        });
    }
}
