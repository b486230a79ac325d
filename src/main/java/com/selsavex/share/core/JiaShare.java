package com.selsavex.share.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.selsavex.share.ShareActivity;
import com.selsavex.share.ShareContent;
import com.selsavex.share.WeChatShare;

import java.io.File;

/**
 * The resId is the fallback image used when no share image can be loaded.
 */
public class JiaShare {
    private Context context;

    private int resId;

    public JiaShare(Context context, int resId) {
        this.context = context;
        this.resId = resId;
    }

    /**
     * These setters write process-wide static config, so they affect every later share.
     */
    public void setWxAppId(String appId, String appSecret) {
        if (TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException("appId must not be null.");
        }
        ShareConfig.wxAppId = appId;
        ShareConfig.wxAppSecret = appSecret;
    }

    public void setQqAppId(String appId, String appKey) {
        if (TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException("appId must not be null.");
        }
        ShareConfig.qqAppId = appId;
        ShareConfig.qqAppKey = appKey;
    }

    public void setWeiboConfig(String appId, String appSecret, String
            redirectUrl) {
        if (TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException("appKey must not be null.");
        }
        if (TextUtils.isEmpty(appSecret)) {
            throw new IllegalArgumentException("appSecret must not be null.");
        }
        if (TextUtils.isEmpty(redirectUrl)) {
            throw new IllegalArgumentException("redirectUrl must not be null.");
        }
        ShareConfig.weiboAppKey = appId;
        ShareConfig.weiboAppSecret = appSecret;
        ShareConfig.weiboRedirectUrl = redirectUrl;
    }

    /**
     * Types 0 and 1 go to WeChat, 2 and 3 to QQ, 4 to Weibo; other values only show a toast, and
     * true is returned in every case.
     */
    public boolean share(int type, ShareContent shareContent, final ShareCallback callback) {
        if (TextUtils.isEmpty(shareContent.title)) {
            throw new IllegalArgumentException("title must not be null.");
        }
        if (TextUtils.isEmpty(shareContent.targetUrl)) {
            throw new IllegalArgumentException("description must not be null.");
        }

        switch (type) {
            case 0:
            case 1:
                // The static entry-activity state must be set before sending, since the result
                // arrives in that activity.
                JiaWXEntryActivity.setSourceChannel(shareContent.miniProgramPath);
                JiaWXEntryActivity.setShareType(type);
                registerResultReceiver(callback);
                WeChatShare wxShare = new WeChatShare(context, resId);
                wxShare.title = shareContent.title;
                wxShare.url = shareContent.summary;
                if (type == 0 && !TextUtils.isEmpty(shareContent.targetPackage)) {
                    wxShare.miniProgramPath = shareContent.targetPackage;
                    wxShare.setCompressEnabled(true);
                }
                if (shareContent.thumbnail != null && shareContent.thumbnail.getWidth() > 0) {
                    wxShare.bitmap = shareContent.thumbnail;
                }
                if (!TextUtils.isEmpty(shareContent.imageUrl) && new File(shareContent.imageUrl).exists()) {
                    wxShare.imagePath = shareContent.imageUrl;
                }
                if (!TextUtils.isEmpty(shareContent.imagePath)) {
                    wxShare.imageUrl = shareContent.imagePath;
                }
                wxShare.description = shareContent.targetUrl;
                // loadAndSend receives true for type 1 and false for type 0.
                wxShare.loadAndSend(type != 0);
                break;
            case 2:
            case 3:
                registerResultReceiver(callback);
                Intent qqIntent = new Intent(context, ShareActivity.class);
                qqIntent.setAction("QQ");
                qqIntent.putExtra("title", shareContent.title);
                qqIntent.putExtra("description", shareContent.targetUrl);
                qqIntent.putExtra("target", shareContent.summary);
                qqIntent.putExtra("imageUrl", shareContent.imagePath);
                // Type 3 yields true and type 2 false.
                qqIntent.putExtra("shareTo", type != 2);
                qqIntent.putExtra("source_channel", shareContent.miniProgramPath);
                qqIntent.putExtra("share_type", type);
                context.startActivity(qqIntent);
                break;
            case 4:
                registerResultReceiver(callback);
                Intent wbIntent = new Intent(context, ShareActivity.class);
                wbIntent.setAction("WEI_BO");
                wbIntent.putExtra("resId", resId);
                wbIntent.putExtra("title", shareContent.title);
                wbIntent.putExtra("description", shareContent.targetUrl);
                wbIntent.putExtra("target", shareContent.summary);
                wbIntent.putExtra("imageUrl", shareContent.imagePath);
                wbIntent.putExtra("shareTo", type != 2);
                wbIntent.putExtra("source_channel", shareContent.miniProgramPath);
                wbIntent.putExtra("share_type", type);
                context.startActivity(wbIntent);
                break;
            default:
                Toast.makeText(context, "unsupported type: " + type, Toast.LENGTH_SHORT).show();
                break;
        }
        return true;
    }

    /**
     * Each share registers a fresh receiver that unregisters itself after the first matching
     * broadcast; with a null callback none is registered and results are ignored.
     */
    private void registerResultReceiver(final ShareCallback callback) {
        if (callback == null) return;

        LocalBroadcastManager.getInstance(JiaShare.this.context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction() == null || !intent.getAction().equals("action.jia.share")) {
                    return;
                }
                try {
                    // A missing extra makes getStatus throw; the catch keeps the receiver from
                    // crashing so it is still unregistered.
                    JiaShareResponse response = (JiaShareResponse) intent.getSerializableExtra("share_result_extra");

                    switch (response.getStatus()) {
                        case 1:
                            callback.onFailure(response);
                            break;
                        case 2:
                            callback.onCancel(response);
                            break;
                        case 3:
                            callback.onSuccess(response);
                            break;
                        // Unknown statuses call nothing but still unregister the receiver.
                        default:
                            break;
                    }
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
                LocalBroadcastManager.getInstance(JiaShare.this.context).unregisterReceiver(this);
            }
        }, new IntentFilter("action.jia.share"));
    }
}
