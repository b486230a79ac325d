package com.sina.weibo.sdk.api.share;

import android.content.Context;

/**
 * Stand-in for the Weibo SDK's factory: its API finds no Weibo app.
 */
public class WeiboShareSDK {
    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new IWeiboShareAPI() {
            @Override
            public boolean registerApp() {
                return false;
            }

            @Override
            public boolean isWeiboAppInstalled() {
                return false;
            }

            @Override
            public boolean isWeiboAppSupportAPI() {
                return false;
            }

            @Override
            public boolean sendRequest(android.app.Activity activity, SendMultiMessageToWeiboRequest request,
                                       com.sina.weibo.sdk.auth.AuthInfo authInfo, String token,
                                       com.sina.weibo.sdk.auth.WeiboAuthListener listener) {
                return false;
            }

            @Override
            public boolean handleWeiboResponse(android.content.Intent intent, IWeiboHandler.Response response) {
                return false;
            }
        };
    }
}
