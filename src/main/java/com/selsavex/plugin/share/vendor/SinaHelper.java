package com.selsavex.plugin.share.vendor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.selsavex.plugin.share.ShareConst;
import com.selsavex.plugin.share.utils.BitmapUtil;
import com.selsavex.plugin.share.utils.DownloadUtil;
import com.selsavex.share.weibo.TokenStore;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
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

/**
 * 新浪授权和分享助手类
 */
public class SinaHelper {
    ResponseListener listener = new ResponseListener();
    AuthListener authListener = new AuthListener();
    private Activity mContext;
    /** 微博微博分享接口实例 */
    private IWeiboShareAPI api;
    /** 授权认证所需的 */
    private AuthInfo mAuthInfo;
    /** 授权认证的handler */
    private SsoHandler mSsoHandler;
    public String target;
    public Bitmap bitmap;
    public String title;
    public String description;
	public String imageUrl;
	public String diskPath;
	public int resId;
    /**
     * Constructor registers with the Weibo share API and builds the SSO handler up front, so
     * sharing and the authorization callback both have a handler ready before any request is sent.
     */
    public SinaHelper(Activity ctx) {
        mContext = ctx;
        api = WeiboShareSDK.createWeiboAPI(ctx, ShareConst.WEIBO_APP_KEY);
        api.registerApp();
        // 初始化用户授权认证信息
        mAuthInfo = new AuthInfo(ctx, ShareConst.WEIBO_APP_KEY,
                ShareConst.WEIBO_REDIRECT_URL, ShareConst.WEIBO_SCOPE);
        // 创建授权认证信息
        mSsoHandler = new SsoHandler(ctx, mAuthInfo);
    }

    /**
     * 当 SSO 授权 Activity 退出时，该函数被调用。
     *
     * @see {@link Activity#onActivityResult}
     */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        // Must be forwarded from the host Activity's onActivityResult, otherwise the SSO flow
        // never reaches AuthListener.
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * Every outcome of authorization finishes the host Activity, so that Activity exists only for
     * this one share or login.
     */
    public class AuthListener implements WeiboAuthListener {
        @Override
        public void onComplete(Bundle bundle) {
            Log.d("SH", "onComplete: "+ bundle.toString());
            // 从 Bundle 中解析 Token
            Oauth2AccessToken mAccessToken = Oauth2AccessToken
                    .parseAccessToken(bundle);
            // A bundle without a valid session is treated as failure; its "code" value, or an
            // empty string, is shown to the user.
            if (mAccessToken.isSessionValid()) {
                //保存Token
                TokenStore.save(mContext, mAccessToken);
                Toast.makeText(mContext, "授权成功", Toast.LENGTH_SHORT).show();
            } else {
                String code = bundle.getString("code", "");
                Log.d("SH", "error code: " + code);
                Toast.makeText(mContext, "授权失败(" + code + ")", Toast.LENGTH_SHORT)
                        .show();
            }
            // Finishes on both success and failure, after the toast is queued.
            mContext.finish();
        }

        @Override
        public void onWeiboException(WeiboException e) {
            Log.d("SH", "onWeiboException: " + e.getMessage());
            Toast.makeText(mContext, "授权错误", Toast.LENGTH_SHORT).show();
            mContext.finish();
        }

        @Override
        public void onCancel() {
            Log.d("SH", "onCancel");
            Toast.makeText(mContext, "授权取消", Toast.LENGTH_SHORT).show();
            mContext.finish();
        }
    }

    /**
     * 第三方分享的时候调用
     */
    public void sendMessage(final int type){
        // Picks the thumbnail source in order: in-memory bitmap, then the file at diskPath, then a
        // download of imageUrl, and lastly the resId resource.
        try{
            Bitmap thumbBmp = null;
            try{
                if (bitmap != null) {
                    thumbBmp = BitmapUtil.createScaledBitmap(bitmap, 300);
                } else if (!TextUtils.isEmpty(diskPath) && new File(diskPath).exists()) {
                    thumbBmp = BitmapUtil.createScaledBitmap(BitmapFactory.decodeFile(diskPath), 300);
                } else if (!TextUtils.isEmpty(imageUrl)) {
                    DownloadUtil download = new DownloadUtil();
                    // The download is asynchronous; the callback stores the result in the bitmap
                    // field and shares with it, even when it is null, in which case the
                    // two-argument sendMessage falls back to resId.
                    download.download(imageUrl, 300, new DownloadUtil.OnDownloadedListener() {
                        /********
                         * 当下载被执行后的回调
                         */
                        @Override
                        public void onDownloaded(int statusCode, Bitmap b) {
                            bitmap = b;
                            sendMessage(type, bitmap);
                        }
                    });
                    // Returns at once so that a second share does not start before the download
                    // finishes.
                    return ;
                }
                if (thumbBmp == null) {
                    // Sends a file that failed to decode, or a missing source, into the catch
                    // below so that resId is used instead.
                    throw new Exception("use default resource");
                }
                sendMessage(type, thumbBmp);
            }catch(Throwable t){
                // Any failure above, including an exception thrown by sendMessage itself, ends
                // here; a share may then already have been sent before this fallback sends again.
                thumbBmp = BitmapUtil.createScaledBitmap(BitmapFactory.decodeResource(mContext.getResources(), resId), 300);
                sendMessage(type, thumbBmp);
            }

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * A null bitmap, or one that encodes to no bytes, is replaced by the resId resource scaled to
     * 300.
     */
    public void sendMessage(final int type, Bitmap bitmap) {
        if (bitmap == null) {
            Bitmap bmp = BitmapFactory.decodeResource(mContext.getApplicationContext().getResources(), resId);
            bitmap = BitmapUtil.createScaledBitmap(bmp, 300);
        }
        // 1. 初始化微博的分享消息
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        // The same encoded bytes serve as both the image and the webpage thumbnail.
        byte[] bytes = BitmapUtil.bmp2Bytes(bitmap,32);
        if(bytes == null  || bytes.length <= 0){
            Bitmap bmp = BitmapFactory.decodeResource(mContext.getApplicationContext().getResources(), resId);
            bytes = BitmapUtil.bmp2Bytes(BitmapUtil.createScaledBitmap(bmp, 300),32);
        }
        //文本消息
        TextObject text = new TextObject();
        text.text = description;
        weiboMessage.textObject = text;
        //图片消息
        ImageObject image = new ImageObject();
        image.imageData = bytes;
        weiboMessage.imageObject = image;
        //网页消息
		WebpageObject webpageObject = new WebpageObject();
		webpageObject.identify = Utility.generateGUID();
		webpageObject.title = "";
		webpageObject.description = description;
		webpageObject.actionUrl = target;
		webpageObject.defaultText = title;
        webpageObject.thumbData = bytes;
        weiboMessage.mediaObject = webpageObject;


        // 2. 初始化从第三方到微博的消息请求
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // 用transaction唯一标识一个请求
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;

        // 3. 发送请求消息到微博，唤起微博分享界面
        Oauth2AccessToken accessToken = TokenStore.get(mContext);
        // With no saved token an empty string is passed, and the SDK may then run authorization
        // through authListener.
        String token = "";
        if (accessToken != null) {
            token = accessToken.getToken();
        }
        // The request is sent first; the Activity is then finished only when the Weibo client is
        // missing or too old, because otherwise the result returns through handleWeiboResponse.
        api.sendRequest(mContext, request, mAuthInfo, token, authListener);
        // 未安装微博客户端或版本不支持时直接关闭
        if (!api.isWeiboAppInstalled() || !api.isWeiboAppSupportAPI()) {
            mContext.finish();
        }

    }

    class ResponseListener implements IWeiboHandler.Response {
        @Override
        public void onResponse(BaseResponse baseResponse) {
            // This reads errCode before the null check below, so a null response throws here.
            Log.d("SH", "error code: " + baseResponse.errCode);
            if (baseResponse != null) {
                // Codes other than 0, 1 and 2 show no toast but still finish the Activity.
                switch (baseResponse.errCode) {
                    case 0: // 成功
                        Toast.makeText(mContext, "分享成功", Toast.LENGTH_LONG)
                                .show();
                        break;
                    case 1: // 取消
                        Toast.makeText(mContext, "分享取消", Toast.LENGTH_LONG)
                                .show();
                        break;
                    case 2: // 失败
                        Toast.makeText(mContext,
                                "分享错误" + baseResponse.errMsg,
                                Toast.LENGTH_LONG).show();
                        break;
                }
            }
            mContext.finish();
        }
    }

    /**
     * 处理微博客户端返回的分享结果
     */
    public void handleWeiboResponse(Intent intent) {
        // Call from the host Activity's onNewIntent/onCreate so the client's result reaches
        // ResponseListener.
        if(api != null){
            api.handleWeiboResponse(intent, listener);
        }
    }
}
