package com.quavavo.o2o.ui.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.Toast;

import com.selsavex.qopen.api.IOUtil;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.quavavo.o2o.common.Toaster;
import com.quavavo.o2o.common.log.Log;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Shares a web page or image to WeChat, building a 90x90 thumbnail from the first source found.
 */
public class WXShare {
    private IWXAPI api;

    public String title;
    public String description;
    public String target;
    public Bitmap bitmap;
    public int resId;
    public String diskPath;
    public String imageUrl;
    private Context mContext;

    public WXShare(Context context, int resId) {
        this.mContext = context;
        this.resId = resId;
        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");
        api.registerApp("YOUR_WX_APP_ID");
    }

    public void share(final boolean isTimeline) {
        try {
            Bitmap thumb = null;
            try {
                if (bitmap != null) {
                    // The caller's bitmap is scaled but not recycled; only the scaled copy is
                    // freed later.
                    thumb = Bitmap.createScaledBitmap(bitmap, 90, 90, true);
                } else {
                    if (!TextUtils.isEmpty(diskPath) && new File(diskPath).exists()) {
                        Bitmap b = NBSBitmapFactoryInstrumentation.decodeFile(diskPath);
                        thumb = Bitmap.createScaledBitmap(b, 90, 90, true);
                        b.recycle();
                    } else if (!TextUtils.isEmpty(imageUrl)) {
                        WXShareClosure t = new WXShareClosure(this, isTimeline);
                        String[] urls = {imageUrl};
                        NBSAsyncTaskInstrumentation.execute(t, urls);
                        return;
                    }
                }
                if (thumb == null) {
                    // Moves to the catch below so every missing-thumbnail case uses the default
                    // resource.
                    throw new Exception("use default resource");
                }
            } catch (Throwable e) {
                // fall back to the default resource
                Bitmap b = NBSBitmapFactoryInstrumentation.decodeResource(mContext.getResources(), resId);
                thumb = Bitmap.createScaledBitmap(b, 90, 90, true);
                b.recycle();
            }
            share(isTimeline, thumb);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void share(final boolean isTimeline, Bitmap bitmap) {
        if (!api.isWXAppInstalled()) {
            Toast.makeText(mContext, "未安装微信", Toast.LENGTH_LONG).show();
            return;
        }
        try {
            WXMediaMessage msg;

            // A non-empty target makes a web-page share; otherwise imageUrl is shared as an image.
            if (!TextUtils.isEmpty(target)) {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = TextUtils.isEmpty(target) ? "http://h5.example/home" : target;
                msg = new WXMediaMessage(webpage);
            } else {
                WXImageObject imageObject = new WXImageObject();
                imageObject.imageUrl = imageUrl;
                msg = new WXMediaMessage(imageObject);
            }

            msg.title = title;
            msg.description = description;
            // Recycles the passed bitmap, so it must not be used after this call.
            msg.thumbData = bmpToByteArray(bitmap, true);


            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = "quavavo.share.transaction";
            req.message = msg;
            req.scene = isTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;

            // 调用api接口发送数据到微信
            if (!api.isWXAppSupportAPI()) {
                req.scene = SendMessageToWX.Req.WXSceneSession;
            }
            boolean res = api.sendReq(req);
            if (!res) {
                Toaster.show("分享失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns PNG bytes, or an empty array on any failure; with needRecycle the bitmap is recycled
     * once encoded.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        byte[] result = new byte[0];
        ByteArrayOutputStream output = null;
        try {
            output = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
            if (needRecycle && !bmp.isRecycled()) {
                bmp.recycle();
            }
            // Integer division, so anything under 1024 bytes logs as 0KB.
            Log.d("WXShare", "shared img size: " + output.size() / 1024 + "KB.");
            result = output.toByteArray();
        } catch (Throwable t) {
            // an empty array is returned on failure
        } finally {
            IOUtil.safeClose(output);
        }
        return result;
    }
}
