package com.selsavex.plugin.share.vendor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.Toast;

import com.selsavex.plugin.share.ShareBean;
import com.selsavex.plugin.share.utils.BitmapUtil;
import com.selsavex.plugin.share.utils.DownloadUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

public class WeixinHelper {
    /**
     * Edge length in pixels of the square thumbnail; the aspect ratio is not kept.
     */
    private static final int THUMB_SIZE = 90;
    private Context mContext;
    private ShareBean mBean;
    private IWXAPI api;

    public void init(Context ctx,String appID,ShareBean bean){
        mContext = ctx;
        mBean = bean;
        api = WXAPIFactory.createWXAPI(ctx, appID);
        api.registerApp(appID);
    }

    public boolean isWXAppInstalled(){
        // Calls api, which is set only in init, so init must run first.
        return api.isWXAppInstalled();
    }

    /**
     * Same source order as the Weibo helper: bean bitmap, file at diskPath, downloaded image, then
     * resId.
     */
    public void share(final boolean isTimeline) {
        try{
            Bitmap thumbBmp = null;
            try{
                if (mBean.bitmap != null) {
                    thumbBmp = Bitmap.createScaledBitmap(mBean.bitmap, THUMB_SIZE, THUMB_SIZE, true);
                } else if (!TextUtils.isEmpty(mBean.diskPath) && new File(mBean.diskPath).exists()) {
                    Bitmap bmp = BitmapFactory.decodeFile(mBean.diskPath);
                    thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
                    // Safe to recycle only because createScaledBitmap returned a new bitmap; if
                    // the source was already 90x90 it may return the same object.
                    bmp.recycle();
                } else if (!TextUtils.isEmpty(mBean.image)) {
                    DownloadUtil download = new DownloadUtil();
                    download.download(mBean.image, THUMB_SIZE, new DownloadUtil.OnDownloadedListener() {
                        /********
                         * 当下载被执行后的回调
                         */
                        @Override
                        public void onDownloaded(int statusCode, Bitmap bitmap) {
                            mBean.bitmap = bitmap;
                            share(isTimeline, mBean.bitmap);
                        }
                    });
                    // The share happens later in the download callback; a null download result
                    // falls back to resId in share(boolean, Bitmap).
                    return ;
                }
                if (thumbBmp == null) {
                    // Triggers the resId fallback in the catch below.
                    throw new Exception("use default resource");
                }
                share(isTimeline, thumbBmp);
            }catch(Throwable t){
                Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(), mBean.resId);
                thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
                bmp.recycle();
                share(isTimeline, thumbBmp);
            }

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public void share(final boolean isTimeline , final Bitmap bitmap) {
        // Checked again here because the download callback reaches this method without passing
        // through share(boolean).
        if (!api.isWXAppInstalled()) {
            Toast.makeText(mContext, "未安装微信", Toast.LENGTH_LONG).show();
            return;
        }
        try{
            Bitmap thumbBmp = bitmap;
            if (thumbBmp == null) {
                Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(), mBean.resId);
                thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
                bmp.recycle();
            }
            WXMediaMessage msg = null;
            // A target URL makes this a webpage share; otherwise the 90px thumbnail itself is sent
            // as the image.
            if (!TextUtils.isEmpty(mBean.target)) {
                WXWebpageObject text = new WXWebpageObject();
                text.webpageUrl = mBean.target;
                msg = new WXMediaMessage(text);
            } else {
                WXImageObject text = new WXImageObject();
                // bmpToByteArray is called twice with true on the same bitmap, once here and once
                // for thumbData.
                text.imageData = BitmapUtil.bmpToByteArray(thumbBmp, true);
                msg = new WXMediaMessage(text);
            }

            msg.title = mBean.title;
            msg.description = mBean.description;
            msg.thumbData = BitmapUtil.bmpToByteArray(thumbBmp, true);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = "com.selsavex.share";
            req.message = msg;
            req.scene = isTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
            // Falls back to a chat-session share when the installed WeChat does not support the
            // API, even if a timeline share was requested.
            if (api.getWXAppSupportAPI() <= 0) {
                req.scene = SendMessageToWX.Req.WXSceneSession;
            }
            boolean res = api.sendReq(req);
            if (!res) {
                Toast.makeText(mContext, "分享失败", Toast.LENGTH_SHORT).show();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

}
