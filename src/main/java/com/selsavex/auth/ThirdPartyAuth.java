package com.selsavex.auth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.selsavex.share.ShareActivity;
import com.selsavex.share.core.ShareConfig;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Starts WeChat and Weibo OAuth flows; the outcome comes back through a local broadcast to a
 * receiver that unregisters itself after the first matching intent.
 */
public class ThirdPartyAuth {

    /**
     * The scopes ask for both the base and the userinfo grant in one request.
     */
    private static final String DEFAULT_SCOPE = "snsapi_base,snsapi_userinfo";
    public static final String ACTION_WECHAT_OAUTH = "action.auth.wx.sign";
    public static final String EXTRA_AUTH_RESULT = "result.auth.data";
    public static final String ACTION_WEIBO_OAUTH = "action.auth.wei.bo";
    public static final String ACTION_WEIBO_OAUTH_COMPLETION = "action.auth.wei.bo.notification";
    private static final String STATE = "wechat_sdk_demo_release";

    public interface AuthCallback {
        public void onResult(int result, String json);
    }

    /**
     * Only the app id is checked; the secret may be empty.
     */
    public void registerApp(String wxAppId, String wxAppSecret) {
        if (TextUtils.isEmpty(wxAppId)) {
            throw new IllegalArgumentException("appId must not be null.");
        }
        AuthConfig.appId = wxAppId;
        AuthConfig.appSecret = wxAppSecret;
    }

    public void loginWeChat(final Context context, final AuthCallback callback) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, AuthConfig.appId, false);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "未安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        if (api.getWXAppSupportAPI() <= 0) {
            Toast.makeText(context, "当前微信版本不支持授权", Toast.LENGTH_SHORT).show();
            return;
        }
        // Registration must happen before sendReq, otherwise the request is not tied to this app
        // id.
        api.registerApp(AuthConfig.appId);

        // send oauth request
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = DEFAULT_SCOPE;
        req.state = STATE;
        // The transaction value matches the broadcast action below, so the handler that receives
        // the result can send it back under that action.
        req.transaction = ACTION_WECHAT_OAUTH;
        boolean result = api.sendReq(req);
        Log.d("Auth", "send request status: " + result);
        // The receiver is registered after sendReq and stays registered until a matching broadcast
        // arrives; if the user never finishes, it is never removed.
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                if (ACTION_WECHAT_OAUTH.equals(intent.getAction())) {
                    if (callback != null) {
                        // 200 is always passed here as the result code; the JSON may be null if
                        // the extra is absent.
                        callback.onResult(200, intent.getStringExtra(EXTRA_AUTH_RESULT));
                    }
                    LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
                }
            }
        }, new IntentFilter(ACTION_WECHAT_OAUTH));
    }

    /**
     * All three values are required because WeiboAuth reads them from ShareConfig when it is
     * constructed.
     */
    public void setShareConfig(String appKey, String appSecret, String redirectUrl) {
        if (TextUtils.isEmpty(appKey)) {
            throw new IllegalArgumentException("appKey must not be null.");
        }
        if (TextUtils.isEmpty(appSecret)) {
            throw new IllegalArgumentException("appSecret must not be null.");
        }
        if (TextUtils.isEmpty(redirectUrl)) {
            throw new IllegalArgumentException("redirectUrl must not be null.");
        }
        ShareConfig.appKey = appKey;
        ShareConfig.appSecret = appSecret;
        ShareConfig.redirectUrl = redirectUrl;
    }

    public void loginWeibo(final Context context, final AuthCallback callback) {
        // ShareActivity receives this action and runs the Weibo flow, which ends by broadcasting
        // ACTION_WEIBO_OAUTH_COMPLETION.
        Intent i = new Intent(context, ShareActivity.class);
        i.setAction(ACTION_WEIBO_OAUTH);
        context.startActivity(i);
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                if (ACTION_WEIBO_OAUTH_COMPLETION.equals(intent.getAction())) {
                    if (callback != null) {
                        callback.onResult(200, intent.getStringExtra(EXTRA_AUTH_RESULT));
                    }
                    LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
                }
            }
        }, new IntentFilter(ACTION_WEIBO_OAUTH_COMPLETION));
    }
}
