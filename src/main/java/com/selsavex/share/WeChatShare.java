package com.selsavex.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.selsavex.share.core.BitmapUtil;
import com.selsavex.share.core.ImageLoader;
import com.selsavex.share.core.ShareConfig;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * Builds WeChat messages (web page, mini program or image) with a thumbnail, and sends them to
 * chat or moments.
 */
@NBSInstrumented
public class WeChatShare {
    private static final String TAG = "c";
    private IWXAPI wxApi;
    private Context context;

    public String title;
    public String description;
    public int iconRes;
    public Bitmap bitmap;
    public String imagePath;
    public String url;
    public String miniProgramPath;
    public String imageUrl;

    /**
     * 为true时图片上限为128KB，否则分享链接时上限为32KB
     */
    private boolean compressEnabled = false;


    public WeChatShare(Context context, int iconRes) {
        this.context = context;
        this.iconRes = iconRes;
        wxApi = WXAPIFactory.createWXAPI(this.context, ShareConfig.wxAppId);
        wxApi.registerApp(ShareConfig.wxAppId);
    }

    public void setCompressEnabled(boolean compressEnabled) {
        this.compressEnabled = compressEnabled;
    }


    /**
     * Picks a thumbnail source in order: given bitmap, remote image, local file, then sampled
     * local file; any failure falls back to the icon resource.
     */
    public void loadAndSend(final boolean isWXFriend) {
        try {
            try {
                final Bitmap tmp;
                if (bitmap != null) {
                    // 如果是bitmap分享，缩放一下
                    tmp = Bitmap.createScaledBitmap(bitmap, 300, 300, true);
                } else if (!TextUtils.isEmpty(imageUrl)) {
                    // Returns at once; the send happens later in the callback, and a null bitmap
                    // sends nothing.
                    new ImageLoader().loadBitmap(imageUrl, 300, new ImageLoader.BitmapCallback() {
                        @Override
                        public void onBitmapLoaded(int sampleSize, Bitmap bitmap) {
                            if (bitmap != null) {
                                sendToWeChat(isWXFriend, identity(bitmap));
                            }
                        }
                    });
                    return;
                } else if (!TextUtils.isEmpty(url)) {
                    tmp = identity(NBSBitmapFactoryInstrumentation.decodeFile(imagePath));
                } else {
                    tmp = BitmapUtil.decodeSampled(imagePath, 50, 50);
                }
                if (tmp == null) {
                    // Thrown on purpose so the catch below substitutes the icon resource.
                    throw new Exception("use default resource");
                }
                sendToWeChat(isWXFriend, tmp);
            } catch (Throwable e) {
                // The decoded icon is recycled once its 300x300 scaled copy exists.
                final Bitmap bm = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), iconRes);
                Bitmap thumbmail = Bitmap.createScaledBitmap(bm, 300, 300, true);
                bm.recycle();
                sendToWeChat(isWXFriend, thumbmail);
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Without an installed WeChat only a toast is shown; exceptions after that are logged and
     * swallowed.
     */
    public void sendToWeChat(boolean isWXFriend, Bitmap thumbnail) {
        if (!wxApi.isWXAppInstalled()) {
            Toast.makeText(context, "未安装微信", Toast.LENGTH_LONG).show();
            return;
        }
        try {
            if (thumbnail == null) {
                // 没有缩略图时使用默认图标
                Bitmap bm = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), iconRes);
                Bitmap scaled = Bitmap.createScaledBitmap(bm, 300, 300, true);
                bm.recycle();
                thumbnail = scaled;
            }
            WXMediaMessage msg;
            if (!TextUtils.isEmpty(url)) {
                // A mini program is sent only when both the url and the path are set; the url
                // serves as the fallback web page.
                if (!TextUtils.isEmpty(miniProgramPath)) {
                    WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                    miniProgramObj.webpageUrl = url;
                    if (!TextUtils.isEmpty(miniProgramPath)) {
                        miniProgramObj.path = miniProgramPath;
                    }
                    miniProgramObj.userName = "gh_placeholder";
                    msg = new WXMediaMessage(miniProgramObj);
                } else {
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = url;
                    msg = new WXMediaMessage(webpage);
                }
            } else {
                WXImageObject imgObj = new WXImageObject();
                // A local file path takes priority; otherwise the image data is made from the
                // thumbnail without recycling it, as it is still needed for thumbData.
                if (!TextUtils.isEmpty(imagePath)) {
                    imgObj.setImagePath(imagePath);
                } else if (thumbnail != null){
                    imgObj.imageData = compressBitmap(thumbnail, false);
                }
                msg = new WXMediaMessage(imgObj);
            }
            msg.title = title;
            msg.description = description;
            // Recycles the thumbnail once encoded, so the bitmap must not be used after this call.
            msg.thumbData = compressBitmap(thumbnail, true);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = "com.selsavex.share";
            req.message = msg;
            // The flag true selects the timeline (moments), false a single chat.
            req.scene = isWXFriend ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
            // Falls back to a chat share when the installed WeChat does not support the API.
            if (wxApi.getWXAppSupportAPI() <= 0) {
                req.scene = SendMessageToWX.Req.WXSceneSession;
            }
            if (!wxApi.sendReq(req)) {
                Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * 压缩图片，超过大小上限时缩小到0.9倍后重试
     */
    private byte[] compressBitmap(Bitmap thumbnail, boolean recycle) {
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        try {
            if (thumbnail.hasAlpha()) {
                thumbnail.compress(Bitmap.CompressFormat.PNG, 100, byteStream);
            } else {
                thumbnail.compress(Bitmap.CompressFormat.JPEG, 100, byteStream);
            }
            android.util.Log.d(TAG, "shared img size: " + byteStream.size() / 1024 + "KB.");
            if (compressEnabled && byteStream.size() > 128 * 1024) {
                // Each smaller copy is recycled in its own pass; the bitmap passed in is left
                // alone on this path, even when recycle is true.
                return compressBitmap(Bitmap
                        .createScaledBitmap(thumbnail, (int) (thumbnail.getWidth() * 0.9), (int) (thumbnail
                                .getHeight() * 0.9), true), true);
            } else if (!compressEnabled && !TextUtils.isEmpty(url) && byteStream.size() > 32 * 1024) {
                return compressBitmap(Bitmap
                        .createScaledBitmap(thumbnail, (int) (thumbnail.getWidth() * 0.9), (int) (thumbnail
                                .getHeight() * 0.9), true), true);
            } else {
                // The bitmap is recycled only when recycle is set and it reaches the final pass.
                if (recycle && !thumbnail.isRecycled()) {
                    thumbnail.recycle();
                }
                return byteStream.toByteArray();
            }
        } catch (Throwable e) {
            // Any failure, including a recycled bitmap, yields an empty array instead of an
            // exception.
            return new byte[0];
        }
    }

    private Bitmap identity(Bitmap source) {
        return source;
    }
}
