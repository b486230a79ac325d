package com.selsavex.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.widget.Toast;

import com.selsavex.share.core.ShareConfig;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Runs Weibo SSO inside the given activity and finishes that activity whenever the flow ends.
 */
public class WeiboAuth {
    AuthListener authListener = new AuthListener();
    private IWeiboShareAPI shareApi;
    private SsoHandler ssoHandler;
    private AuthInfo authInfo;
    private Activity activity;

    public WeiboAuth(Activity activity) {
        this.activity = activity;
        // ShareConfig must already be filled in through setShareConfig, because the key, redirect
        // URL and scope are read once at this point.
        shareApi = WeiboShareSDK.createWeiboAPI(activity, ShareConfig.appKey);
        shareApi.registerApp();
        authInfo = new AuthInfo(activity, ShareConfig.appKey, ShareConfig.redirectUrl, ShareConfig.scope);
        ssoHandler = new SsoHandler(activity, authInfo);
    }

    /**
     * The hosting activity has to forward its results here, or the SSO flow never completes.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    public void authorize() {
        ssoHandler.authorize(authListener);
        // When the Weibo app is missing or does not support the API, the activity finishes right
        // after authorize is started.
        if (!(shareApi.isWeiboAppInstalled() && shareApi.isWeiboAppSupportAPI())) {
            activity.finish();
        }
    }

    @NBSInstrumented
    public class AuthListener implements WeiboAuthListener {

        @Override
        public void onComplete(Bundle bundle) {
            Log.d("SH", "onComplete");
            Oauth2AccessToken oauth2AccessToken = Oauth2AccessToken.parseAccessToken(bundle);
            // Only a valid session results in a broadcast; a failure shows only a toast, so the
            // ThirdPartyAuth receiver remains registered.
            if (oauth2AccessToken.isSessionValid()) {
                Log.e("ATUH", "" + oauth2AccessToken.getUid());
                Toast.makeText(activity, "授权成功", Toast.LENGTH_SHORT).show();
                HashMap<String, Object> result = new HashMap<>();
                result.put("access_token", oauth2AccessToken.getToken());
                result.put("uid", oauth2AccessToken.getUid());

                Intent i = new Intent(ThirdPartyAuth.ACTION_WEIBO_OAUTH_COMPLETION);
                JSONObject json = new JSONObject(result);
                // The instanceof check is always true here, so the instrumented toString is the
                // branch that runs.
                i.putExtra(ThirdPartyAuth.EXTRA_AUTH_RESULT, !(json instanceof JSONObject) ? json.toString() : NBSJSONObjectInstrumentation.toString((JSONObject) json));
                LocalBroadcastManager.getInstance(activity).sendBroadcast(i);
            } else {
                String code = bundle.getString("code", "");
                Log.d("SH", "error code: " + code);
                Toast.makeText(activity, "授权失败(" + code + ")", Toast.LENGTH_SHORT).show();
            }
            // The activity is finished on both the success and the failure paths.
            activity.finish();
        }

        @Override
        public void onWeiboException(WeiboException e) {
            Log.d("SH", "onWeiboException: " + e.getMessage());
            Toast.makeText(activity, "授权错误", Toast.LENGTH_SHORT).show();
            activity.finish();
        }

        @Override
        public void onCancel() {
            Log.d("SH", "onCancel");
            Toast.makeText(activity, "授权取消", Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }
}
