package com.selsavex.plugin.share.vendor;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.selsavex.plugin.share.ShareActivity;
import com.tencent.open.utils.Util;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

public class TencentHelper {

    private Activity mContext;
    private Tencent mTencent;
    private ShareActivity.BaseUiListener mListener;
    /**
     * Always 0 here; it is only used as req_type for Qzone shares.
     */
    private int shareType = 0;

    public TencentHelper(Activity ctx,String appID,ShareActivity.BaseUiListener listener){
        mContext = ctx;
        mListener = listener;
        mTencent = Tencent.createInstance(appID, mContext);
    }

    public void shareZone(boolean isQZone, String sTitle, String sTarget, String sDescription, String imageUrl) {
        if (isQZone)
            shareToQZone(sTitle, sTarget, sDescription, imageUrl);
        else
            shareToQQ(sTitle, sTarget, sDescription, imageUrl);
    }

    public void shareToQZone(final String sTitle,final String sTarget,final String sDescription,final String imageUrl){
        final Bundle params = new Bundle();
        params.putInt("req_type",shareType);
        params.putString("title", sTitle);//标题，必填
        params.putString("summary",sDescription);//摘要，选填
        params.putString("targetUrl",sTarget);//内容跳转地址，必填
        // Qzone takes a list of image URLs; only one is ever added, and an empty URL sends no list
        // at all.
        if(!TextUtils.isEmpty(imageUrl)) {
            ArrayList<String> imageUrls = new ArrayList<String>();
            imageUrls.add(imageUrl);
            params.putStringArrayList("imageUrl", imageUrls); // 图片链接ArrayList，可以传多张图片，使用内容中的第一张图片
        }
        Handler handler = new Handler(Looper.getMainLooper());
        // Posted to the main looper because Toasts and SDK share calls need the UI thread; callers
        // may be on any thread.
        handler.post(new Runnable(){
            @Override
            public void run() {
                Tencent tencent = mTencent;
                try{
                    if(tencent != null){
                        // A missing or too-old QQ client finishes the Activity instead of
                        // attempting a share.
                        if(mContext != null && !Util.isMobileQQSupportShare(mContext)){
                            Toast.makeText(mContext, "未安装应用或版本太低", Toast.LENGTH_SHORT).show();
                            mContext.finish();
                        }
                        else{
                            mTencent.shareToQzone(mContext,params, mListener);
                        }
                    }
                }catch(Throwable up){}
            }
        });
    }

    public void shareToQQ(final String title,final String sTarget,final String sDescription,final String imageUrl) {
        final Bundle params = new Bundle();
        params.putString("title", title);//标题，必填
        params.putString("targetUrl", sTarget);//内容跳转地址，必填
        params.putString("summary",sDescription);//摘要，选填
        if(!TextUtils.isEmpty(imageUrl))
            params.putString("imageUrl", imageUrl);
        String appName = "";
        try{
            // Falls back to an empty app name if the label cannot be read.
            appName = mContext.getPackageManager().getApplicationLabel(mContext.getApplicationInfo()).toString();
        }catch(Throwable t){}
        params.putString("appName", appName);// 应用名称

        // req_type for QQ is always 1, regardless of shareType.
        params.putInt("req_type", 1);//必填
        if(shareType == 2){
        }
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable(){
            @Override
            public void run() {
                Tencent tencent = mTencent;
                try{
                    if(tencent != null){
                        if(mContext != null && !Util.isMobileQQSupportShare(mContext)){
                            Toast.makeText(mContext, "未安装应用或版本太低", Toast.LENGTH_SHORT).show();
                            mContext.finish();
                        }
                        else{
                            mTencent.shareToQQ(mContext,params, mListener);
                        }
                    }
                }catch(Throwable up){}
            }
        });
    }
}
