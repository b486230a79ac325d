/*
 * Collects the share content in public fields, copies them into a WeiboShareHelper at share time,
 * and turns the Weibo result intent into callback calls. Set the fields before calling share,
 * because the helper sees later changes only at the next share.
 */
package com.selsavex.zixun;

import android.app.Activity;
import android.content.Intent;

import com.selsavex.share.weibo.WeiboShareHelper;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.share.WbShareCallback;

/**
 * Runs a Weibo share for the share screen through WeiboShareHelper and reports the Weibo app's
 * answer to the screen's callback.
 */
public class WeiboShareHandler {
    public int resId;
    public String title;
    public String target;
    public String description;
    public String imageUrl;
    public String diskPath;

    private final WeiboShareHelper helper;

    public WeiboShareHandler(Activity activity) {
        helper = new WeiboShareHelper(activity);
    }

    /**
     * Passes the intent unchanged to the helper's handleResponse.
     */
    public void handleIntent(Intent intent) {
        helper.handleResponse(intent);
    }

    /**
     * The answer's error code: 0 done, 1 cancelled, anything else an error; no answer counts as
     * cancelled.
     */
    public void handleResult(Intent data, WbShareCallback callback) {
        if (data == null) {
            callback.onCancel();
            return;
        }
        // A missing code defaults to 1, so an intent without it also counts as cancelled; a code
        // of -1, for example, goes to onError with the intent's error string, which may be null.
        int code = data.getIntExtra("_weibo_resp_errcode", 1);
        if (code == 0) {
            callback.onComplete();
        } else if (code == 1) {
            callback.onCancel();
        } else {
            callback.onError(new UiError(code, data.getStringExtra("_weibo_resp_errstr"), null));
        }
    }

    public void share(int type) {
        helper.defaultResId = resId;
        helper.text = title;
        helper.description = description;
        helper.targetUrl = target;
        helper.imageUrl = imageUrl;
        helper.imagePath = diskPath;
        helper.loadImageAndShare(type);
    }
}
