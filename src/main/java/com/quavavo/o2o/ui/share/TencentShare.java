package com.quavavo.o2o.ui.share;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.quavavo.o2o.R;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

/**
 * Builds the QQ and QZone share bundles and sends them on the main thread.
 */
public class TencentShare {
    public static final String TAG = TencentShare.class.getSimpleName();
    private Tencent mTencent;
    private Activity mContext;
    private ShareActivity.BaseUiListener mListener;
    /**
     * Stays 0 and is never changed here, so the QZone request type is always 0.
     */
    private int shareType = 0;

    public String title;
    public String description;
    public String target;
    public String imageUrl;


    public TencentShare(Activity ctx, ShareActivity.BaseUiListener listener) {
        mContext = ctx;
        mListener = listener;
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", mContext);
    }

    public void shareZone(boolean shareType) {
        if (shareType) {
            shareToQZone();
        } else {
            shareToQQ();
        }
    }

    public void shareToQZone() {
        final Bundle params = new Bundle();
        params.putInt("req_type", shareType);
        params.putString("title", title);
        params.putString("summary", description);
        params.putString("targetUrl", target);
        // QZone takes a list of image URLs; an empty or null imageUrl leaves the key out.
        if (!TextUtils.isEmpty(imageUrl)) {
            ArrayList<String> imageUrls = new ArrayList<String>();
            imageUrls.add(imageUrl);
            params.putStringArrayList("imageUrl", imageUrls);
        }

        // Posted to the main looper so callers on any thread start the SDK UI from the UI thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mTencent != null) {
                    mTencent.shareToQzone(mContext, params, mListener);
                }
            }
        });
    }

    public void shareToQQ() {
        final Bundle params = new Bundle();
        params.putString("title", title);   //标题
        params.putString("targetUrl", target); //目标地址
        params.putString("summary", description);     //摘要
        if (!TextUtils.isEmpty(imageUrl)) {
            // QQ takes one image URL string rather than a list.
            params.putString("imageUrl", imageUrl);
        }
        params.putString("appName", mContext.getResources().getString(R.string.app_name));  //应用名称
        // Request type 1 is sent no matter what shareType is.
        params.putInt("req_type", 1);
        if (shareType == 2) {
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mTencent != null) {
                    mTencent.shareToQQ(mContext, params, mListener);
                }
            }
        });


    }
}
