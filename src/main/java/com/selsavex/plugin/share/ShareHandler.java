package com.selsavex.plugin.share;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Checks a ShareBean and sends it to the WeChat, QQ or Weibo share path chosen by a type code.
 */
public class ShareHandler {

    private Context mContext;

    /**
     * 初始化微信分享平台应用ID，AppSecret
     */
    public void initWXHandler(String appId, String appSecret) {
        // Only the app id is checked; an empty secret is accepted.
        if (TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException("appId must not be null.");
        }
        ShareConst.WX_APP_ID = appId;
        ShareConst.WX_APP_SECRET = appSecret;
    }

    /**
     * 初始化QQ分享平台应用ID
     */
    public void initQQHandler(String appId, String appKey) {
        if (TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException("appId must not be null.");
        }
        ShareConst.TENCENT_APP_ID = appId;
        ShareConst.TENCENT_APP_KEY = appKey;
    }

    /**
     * 初始化新浪分享平台应用AppKey，AppSecret 和回调地址
     */
    public void initSinaHandler(String appKey, String appSecret, String redirectUrl) {
        // Unlike the other platforms, Weibo requires all three values to be non-empty.
        if (TextUtils.isEmpty(appKey)) {
            throw new IllegalArgumentException("appKey must not be null.");
        }
        if (TextUtils.isEmpty(appSecret)) {
            throw new IllegalArgumentException("appSecret must not be null.");
        }
        if (TextUtils.isEmpty(redirectUrl)) {
            throw new IllegalArgumentException("redirectUrl must not be null.");
        }
        ShareConst.WEIBO_APP_KEY = appKey;
        ShareConst.WEIBO_APP_SECRET = appSecret;
        ShareConst.WEIBO_REDIRECT_URL = redirectUrl;
    }

    public ShareHandler(Context context) {
        this.mContext = context;
    }

    /**
     * Type 0/1 is WeChat (1 passes true to share), 2/3 is QQ (3 sets shareTo true), 4 is Weibo.
     * Returns false only when title or description is empty; every other path returns true, even
     * if a reflective call fails or the type is unknown.
     */
    public boolean postShare(int type, ShareBean shareBean) {

        boolean isSuccess = false;
        if (TextUtils.isEmpty(shareBean.title)) {
            Log.e("plugin.share", "title must not be null.");
            return isSuccess;
        }
        if (TextUtils.isEmpty(shareBean.description)) {
            Log.e("plugin.share", "description must not be null.");
            return isSuccess;
        }
        switch (type) {
            case 0:
            case 1:
                try {
                    // Loaded by name, so the build still works when the WeChat helper class is
                    // left out; any failure is only printed.
                    Class shareClass = Class.forName("com.selsavex.plugin.share.vendor.WeixinHelper");
                    Object shareObj = shareClass.newInstance();
                    Method shareInit = shareObj.getClass().getDeclaredMethod("init",
                        Context.class, String.class, ShareBean.class);
                    // init must run before share so the helper holds the context, app id and bean.
                    shareInit.invoke(shareObj, mContext, ShareConst.WX_APP_ID, shareBean);
                    Method shareMethod = shareObj.getClass().getDeclaredMethod("share", boolean.class);
                    shareMethod.invoke(shareObj, type != 0);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }

                isSuccess = true;
                break;
            case 2:
            case 3:
                try {
                    Class activityClass = Class.forName("com.selsavex.plugin.share.ShareActivity");
                    Intent intent = new Intent(mContext, activityClass);
                    // The action selects the QQ branch in ShareActivity.onCreate.
                    intent.setAction("QQ");

                    intent.putExtra("title", shareBean.title);
                    intent.putExtra("description", shareBean.description);
                    intent.putExtra("target", shareBean.target);
                    intent.putExtra("imageUrl", shareBean.image);
                    // For type 2 this is false, for type 3 true; ShareActivity passes it to
                    // shareZone.
                    intent.putExtra("shareTo", type != 2);
                    mContext.startActivity(intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                isSuccess = true;
                break;
            case 4:
                try {
                    Class activityClass = Class.forName("com.selsavex.plugin.share.ShareActivity");
                    Intent intent = new Intent(mContext, activityClass);
                    // resId is only sent for Weibo; the QQ branch does not read it.
                    intent.setAction("WEI_BO");
                    intent.putExtra("resId", shareBean.resId);
                    intent.putExtra("title", shareBean.title);
                    intent.putExtra("description", shareBean.description);
                    intent.putExtra("target", shareBean.target);
                    intent.putExtra("imageUrl", shareBean.image);
                    // Always true here, since type is 4.
                    intent.putExtra("shareTo", type != 2);
                    mContext.startActivity(intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                isSuccess = true;
                break;
            default:
                Toast.makeText(mContext, "unsupported type: " + type, Toast.LENGTH_SHORT).show();
                isSuccess = true;
                break;
        }

        return isSuccess;
    }

}
