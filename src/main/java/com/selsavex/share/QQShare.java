package com.selsavex.share;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.selsavex.share.core.ShareConfig;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

/**
 * Sends shares through the QQ SDK, to either a chat or QQ zone.
 */
public class QQShare {
    public static final String TAG = "b";
    private Activity activity;
    private IUiListener listener;

    private Tencent tencent;

    /**
     * Request type used only for zone shares; QQ chat shares use their own local value.
     */
    private int shareType = 0;

    public QQShare(Activity activity, IUiListener listener) {
        this.activity = activity;
        this.listener = listener;
        // The SDK instance is bound to this activity, which is also used when sharing.
        tencent = Tencent.createInstance(ShareConfig.qqAppId, this.activity);
    }

    /**
     * The last argument is passed on as an image URL or path, not read as a file here.
     */
    public void share(boolean zone, String shareTitle, String url, String desc, String filePath) {
        if (zone) {
            shareToQzone(shareTitle, url, desc, filePath);
        } else {
            shareToQQ(shareTitle, url, desc, filePath);
        }
    }

    // 分享到空间
    public void shareToQzone(String title, String url, String desc,
                             String imgUrl) {
        final Bundle bundle = new Bundle();

        bundle.putInt("req_type", shareType);
        bundle.putString("title", title);
        bundle.putString("summary", desc);
        bundle.putString("targetUrl", url);
        // The zone request takes a list of images, so a single image is wrapped in a one-item
        // list.
        if (!TextUtils.isEmpty(imgUrl)) {
            ArrayList<String> imageUrls = new ArrayList<String>();
            imageUrls.add(imgUrl);
            bundle.putStringArrayList("imageUrl", imageUrls);
        }

        // The SDK call is posted to the main thread, so this method may be called from any thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (tencent != null) {
                    tencent.shareToQzone(activity, bundle, listener);
                }
            }
        });
    }

    // 分享到QQ
    public void shareToQQ(String title, String url, String desc, String imgUrl) {
        // QQ分享要在主线程做
        final Bundle params = new Bundle();

        // Shadows the field so QQ chat shares always use type 1, whatever the field holds.
        int shareType = 1;
        String targetUrl = url;

        params.putString("title", title);
        params.putString("targetUrl", targetUrl);
        params.putString("summary", desc);
        if (!TextUtils.isEmpty(imgUrl)) {
            params.putString("imageUrl", imgUrl);
        }

        // Falls back to an empty app name if the label lookup throws.
        String appName = "";
        try {
            appName = activity.getPackageManager().getApplicationLabel(activity.getApplicationInfo()).toString();
        } catch (Throwable e) {
        }
        params.putString("appName", appName);
        params.putInt("req_type", shareType);

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (tencent != null) {
                    tencent.shareToQQ(activity, params, listener);
                }
            }
        });
    }

}
