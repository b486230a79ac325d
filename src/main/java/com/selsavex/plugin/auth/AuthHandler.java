package com.selsavex.plugin.auth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Starts WeChat login and relays the result that arrives through a local broadcast.
 */
public class AuthHandler {

    /**
     * Only the app id is checked. The secret is stored as given, even when empty.
     */
    public void initWXHandler(String appId, String secret) {
        if (TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException("appId must not be null.");
        }
        AuthConst.WX_APP_ID = appId;
        AuthConst.WX_APP_SECRET = secret;
    }

    //微信授权登录+获取UserInfo
    public void authWechat(final Context ctx, final OnAuthResultListener listener) {

        IWXAPI wxApi = WXAPIFactory.createWXAPI(ctx, AuthConst.WX_APP_ID, false);

        if (!wxApi.isWXAppInstalled()) {
            Toast.makeText(ctx, "未安装微信", Toast.LENGTH_SHORT).show();
        } else if (!wxApi.isWXAppSupportAPI()) {
            Toast.makeText(ctx, "当前微信版本不支持授权", Toast.LENGTH_SHORT).show();
        } else {
            // The SDK only accepts requests after the app id is registered.
            wxApi.registerApp(AuthConst.WX_APP_ID);
            // 手机安装了微信，并支持授权登录，发起授权请求
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_base,snsapi_userinfo";
            req.state = "wechat_sdk_quavavo_release";
            req.transaction = "action.auth.wx.sign";
            // A true result only means the request was sent, not that the user approved it.
            boolean result = wxApi.sendReq(req);

            // 向微信发起请求的状态
            Log.d("Auth", "send request status: " + result);

            //注册状态广播接收器
            LocalBroadcastManager.getInstance(ctx).registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if ("action.auth.wx.sign".equals(intent.getAction())) {
                        if (listener != null) {
                            // The result code is always 200 here. The payload is the
                            // "result.auth.data" string extra and may be null if the sender
                            // omitted it.
                            listener.onAuthResult(200, intent.getStringExtra("result.auth.data"));
                        }
                        //注销
                        LocalBroadcastManager.getInstance(ctx).unregisterReceiver(this);
                    }
                }
            }, new IntentFilter("action.auth.wx.sign"));
        }
    }


    public interface OnAuthResultListener {
        void onAuthResult(int resultCode, Object resultData);
    }

}
