package com.selsavex.share.weibo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.selsavex.share.core.BitmapUtil;
import com.selsavex.share.core.ImageLoader;
import com.selsavex.share.core.ShareConfig;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.utils.Utility;

import java.io.File;

@NBSInstrumented
public class WeiboShareHelper {
    private Activity activity;
    private IWeiboShareAPI shareApi;
    private AuthInfo authInfo;
    private SsoHandler ssoHandler;

    AuthListener authListener = new AuthListener();
    public int defaultResId;
    public Bitmap bitmap;
    public String imagePath;
    public String description;
    public String imageUrl;
    public String targetUrl;
    public String text;

    public WeiboShareHelper(Activity activity) {
        this.activity = activity;
        // The API and AuthInfo read ShareConfig at construction, so the Weibo app key and redirect
        // URL must be set before this helper is created.
        shareApi = WeiboShareSDK.createWeiboAPI(activity, ShareConfig.weiboAppKey);
        shareApi.registerApp();
        authInfo = new AuthInfo(activity, ShareConfig.weiboAppKey, ShareConfig.weiboRedirectUrl, ShareConfig.weiboScope);
        ssoHandler = new SsoHandler(activity, authInfo);
    }

    /**
     * Must be forwarded from the host activity so the SSO handler can finish an authorization
     * started by sendRequest.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * Image source priority: in-memory bitmap, then an existing local file, then a URL; any
     * failure falls back to defaultResId, each scaled to at most 300 px on the long side.
     */
    public void loadImageAndShare(final int type) {
        Bitmap bitmap1 = null;
        try {
            try {
                if (bitmap != null) {
                    bitmap1 = BitmapUtil.scaleBitmap(bitmap, 300);
                } else if (!TextUtils.isEmpty(imagePath) && new File(imagePath).exists()) {
                    bitmap1 = BitmapUtil.scaleBitmap(NBSBitmapFactoryInstrumentation.decodeFile(imagePath), 300);
                } else if (!TextUtils.isEmpty(imageUrl)) {
                    // The download is asynchronous, so this returns at once and sharing happens
                    // later on the main thread; a null download result is replaced by the default
                    // image inside shareToWeibo.
                    new ImageLoader().loadBitmap(imageUrl, 300, new ImageLoader.BitmapCallback() {
                        @Override
                        public void onBitmapLoaded(int resultCode, Bitmap bitmap) {
                            WeiboShareHelper.this.bitmap = bitmap;
                            shareToWeibo(type, WeiboShareHelper.this.bitmap);
                        }
                    });
                    return;
                }
                // Throwing here routes a failed decode or empty source into the same
                // default-resource path as any other error.
                if (bitmap1 == null) {
                    throw new Exception("use default resource");
                }
                shareToWeibo(type, bitmap1);
            } catch (Throwable t) {
                shareToWeibo(type, BitmapUtil.scaleBitmap(NBSBitmapFactoryInstrumentation.decodeResource(activity.getResources(), defaultResId), 300));
            }
        } catch (Exception e) {
            // Reached only if the fallback share itself throws, for example when defaultResId
            // cannot be decoded.
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * A null bitmap is replaced by the scaled default resource; the bitmap passed to
     * compressToBytes is recycled there and must not be reused afterwards.
     */
    public void shareToWeibo(int type, Bitmap bitmap) {
        if (bitmap == null) {
            bitmap = BitmapUtil.scaleBitmap(NBSBitmapFactoryInstrumentation.decodeResource(activity.getApplicationContext().getResources(), defaultResId), 300);
        }
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        // Compressed to at most 32 KB; the same bytes serve as both the posted image and the web
        // page thumbnail.
        byte[] bytes = BitmapUtil.compressToBytes(bitmap, 32);
        // compressToBytes returns an empty array on error, so an empty result retries once with
        // the default resource.
        if (bytes == null || bytes.length <= 0) {
            bytes = BitmapUtil.compressToBytes(BitmapUtil.scaleBitmap(NBSBitmapFactoryInstrumentation.decodeResource(activity.getApplicationContext().getResources(), defaultResId), 300), 32);
        }
        TextObject textObject = new TextObject();
        textObject.text = text;
        weiboMessage.textObject = textObject;
        ImageObject imageObject = new ImageObject();
        imageObject.imageData = bytes;
        weiboMessage.imageObject = imageObject;
        WebpageObject mediaObject = new WebpageObject();
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = "";
        mediaObject.description = description;
        mediaObject.actionUrl = targetUrl;
        mediaObject.defaultText = text;
        mediaObject.thumbData = bytes;
        weiboMessage.mediaObject = mediaObject;

        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // The timestamp gives each request a distinct transaction id.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;
        Oauth2AccessToken accessToken = TokenStore.get(activity);
        // With no stored token an empty string is sent, letting the SDK start authorization
        // through authListener.
        String token = "";
        if (accessToken != null) {
            token = accessToken.getToken();
        }
        shareApi.sendRequest(activity, request, authInfo, token, authListener);

        // Without a usable Weibo app the share does not return through handleResponse, so the
        // activity is closed here.
        if (!shareApi.isWeiboAppInstalled() || !shareApi.isWeiboAppSupportAPI()) {
            activity.finish();
        }
    }

    /**
     * Responses are delivered only when the activity itself implements IWeiboHandler.Response;
     * otherwise they are dropped.
     */
    public void handleResponse(Intent intent) {
        if (shareApi != null && activity instanceof IWeiboHandler.Response) {
            shareApi.handleWeiboResponse(intent, (IWeiboHandler.Response) activity);
        }
    }

    /**
     * Every outcome shows a toast and finishes the activity, so the host screen never stays open
     * after authorization.
     */
    public class AuthListener implements WeiboAuthListener {
        @Override
        public void onComplete(Bundle values) {
            // The bundle carries the access tokens, so its content is not logged
            Log.d("SH", "onComplete");
            Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(values);
            // Only a valid session is persisted; an invalid one reports the "code" value from the
            // bundle, or an empty string when absent.
            if (accessToken.isSessionValid()) {
                TokenStore.save(activity, accessToken);
                Toast.makeText(activity, "授权成功", Toast.LENGTH_SHORT).show();
            } else {
                String code = values.getString("code", "");
                Log.d("SH", "error code: " + code);
                Toast.makeText(activity, "授权失败(" + code + ")", Toast.LENGTH_SHORT).show();
            }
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
