package com.selsavex.plugin.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.widget.Toast;

import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;

import org.json.JSONObject;

/**
 * Wraps Weibo SSO login for AuthActivity. On success it fetches the user profile and broadcasts it
 * locally as "action.auth.wei.bo.notification".
 */
public class SinaAuthHandler {

    private Activity mContext;
    private IWeiboShareAPI api;
    private SsoHandler mSsoHandler;
    private AuthInfo mAuthInfo;


    public SinaAuthHandler(Activity ctx) {
        mContext = ctx;
        // AuthConst values are read at this point, so later changes do not affect this instance.
        api = WeiboShareSDK.createWeiboAPI(ctx, AuthConst.WEIBO_APP_KEY);
        api.registerApp();

        mAuthInfo = new AuthInfo(ctx, AuthConst.WEIBO_APP_KEY, AuthConst.WEIBO_REDIRECT_URL, AuthConst.WEIBO_SCOPE);
        mSsoHandler = new SsoHandler(ctx, mAuthInfo);
    }

    /**
     * Must receive AuthActivity's onActivityResult, or the SSO flow never reaches authListener.
     */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * Starts SSO login, and closes the host activity when the Weibo app is missing or too old for
     * SSO.
     */
    public void authorize() {
        mSsoHandler.authorize(authListener);

        if (!api.isWeiboAppInstalled() || !api.isWeiboAppSupportAPI()) {
            //未安装微博或者不支持 sso 登陆
            mContext.finish();
        }
    }


    public class AuthListener implements WeiboAuthListener {
        @Override
        public void onComplete(Bundle bundle) {
            // 只记录键名，避免令牌写入日志
            Log.d("SH", "onComplete: " + bundle.keySet());
            // Invalid or missing tokens reach the failure branch, which reads the error from the
            // "code" key.
            Oauth2AccessToken mAccessToken = Oauth2AccessToken.parseAccessToken(bundle);
            if (mAccessToken.isSessionValid()) {
                //授权成功
                Log.e("ATUH", "" + mAccessToken.getUid());
                Toast.makeText(mContext, "授权成功", Toast.LENGTH_SHORT).show();

                SinaAuthService sinaAuthService = new SinaAuthService();
                // The profile request keeps running after the activity finishes below. Its
                // callbacks use mContext, which may already be finishing by then.
                sinaAuthService.getUserInfo(mAccessToken.getUid(), mAccessToken.getToken(), new SinaAuthService.DataListener() {
                    @Override
                    public void onStart() {
                        Toast.makeText(mContext, "获取用户信息", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete(int code, JSONObject user) {
                        // The action string differs from the activity's "action.auth.wei.bo", so
                        // receivers must listen for this exact name.
                        Intent i = new Intent("action.auth.wei.bo.notification");
                        i.putExtra("result.auth.data", user.toString());
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(i);
                    }

                    @Override
                    public void onError(String msg) {
                        Toast.makeText(mContext, "用户信息获取失败:" + msg, Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                //授权失败
                String code = bundle.getString("code", "");
                //ex: code: redirect_uri_mismatch,

                Log.d("SH", "error code: " + code);
                Toast.makeText(mContext, "授权失败(" + code + ")", Toast.LENGTH_SHORT).show();
            }
            // Every outcome closes the host activity, whether login succeeded or failed.
            mContext.finish();
        }

        @Override
        public void onWeiboException(WeiboException e) {
            //授权失败
            Log.d("SH", "onWeiboException: " + e.getMessage());
            Toast.makeText(mContext, "授权错误", Toast.LENGTH_SHORT).show();
            mContext.finish();
        }

        @Override
        public void onCancel() {
            //取消授权
            Log.d("SH", "onCancel");
            Toast.makeText(mContext, "授权取消", Toast.LENGTH_SHORT).show();
            mContext.finish();
        }
    }

    AuthListener authListener = new AuthListener();
}
