/*
 * Lets page scripts open native features: a share popup, a scan screen, a gallery browser, and a
 * broadcast saying whether sharing is allowed. share, share2 and scan act only when the web view's
 * context is an Activity and do nothing otherwise. Script bridge calls arrive off the UI thread,
 * which is why shareEnable posts its work to the view before reading the URL.
 */
package com.quavavo.o2o.ui.common.webview.api;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.zxing.client.android.CaptureActivity;
import com.quavavo.o2o.R;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.ui.imgs.TuKu.model.IGalleryModel;
import com.quavavo.o2o.ui.share.SharePop;
import com.quavavo.o2o.util.IntentMoreData;
import com.quavavo.o2o.util.permission.PermissionDialog;

/**
 * Native 接口
 */
public class NativeApi {

    private static final String TAG = NativeApi.class.getSimpleName();
    /**
     * Held for the bridge's lifetime; its context decides whether popups and screens can be
     * opened.
     */
    private WebView webView;

    public NativeApi(WebView view) {
        this.webView = view;
    }


    /**
     * JS调用原生分享代码
     *
     * @param title 分享的标题
     * @param des   分享的内容
     * @param link  分享的链接
     * @param img   分享的图片，文件地址
     * @param channel   渠道号
     */
    @android.webkit.JavascriptInterface
    public void share(String title, String des, String link, String img, String channel) {
        // Any throwable from building or showing the popup is logged and swallowed, so a bad call
        // from the page can't crash the app.
        try {
            if (webView != null && webView.getContext() != null && webView.getContext() instanceof Activity) {
                // An empty or null channel falls back to "webview".
                new SharePop.Builder((Activity) webView.getContext())
                        .setTitle(title)
                        .setDescription(des)
                        .setShareUrl(link)
                        .setImageUrl(img)
                        .setChannel(TextUtils.isEmpty(channel) ? "webview" : channel)
                        .show();
            }
        } catch (Throwable e) {
            Log.e("share", e.getMessage(), e);
        }
    }

    /**
     * 分享扩展
     * @param title
     * @param des
     * @param link
     * @param img
     * @param channel
     * @param platform  分享平台
     */
    @JavascriptInterface
    public void share2(String title, String des, String link, String img, String channel, String platform) {
        try {
            if (webView != null && webView.getContext() != null && webView.getContext() instanceof Activity) {
                String platforms = "";
                if(!TextUtils.isEmpty(platform)){
                    // Builds a five-character flag string with one position per platform, in this
                    // fixed order: WechatSession, WechatTimeline, QQSession, Qzone, SinaWeibo.
                    // Matching uses contains, so "QQSession,Qzone" gives "00110".
                    platforms += platform.contains("WechatSession") ? "1" : "0";
                    platforms += platform.contains("WechatTimeline") ? "1" : "0";
                    platforms += platform.contains("QQSession") ? "1" : "0";
                    platforms += platform.contains("Qzone") ? "1" : "0";
                    platforms += platform.contains("SinaWeibo") ? "1" : "0";
                }else {
                    // An empty platform argument shows all five.
                    platforms = "11111"; // 默认 全部都显示
                }
                new SharePop.Builder((Activity) webView.getContext())
                        .setTitle(title)
                        .setDescription(des)
                        .setShareUrl(link)
                        .setImageUrl(img)
                        .setChannel(TextUtils.isEmpty(channel) ? "webview" : channel)
                        .show(platforms);
            }
        } catch (Throwable e) {
            Log.e("share", e.getMessage(), e);
        }
    }

    /**
     * JS调用原生打开扫码页面的代码
     */
    @android.webkit.JavascriptInterface
    public void scan() {
        if (webView.getContext() != null && webView.getContext() instanceof Activity) {
            int permission = ActivityCompat.checkSelfPermission(webView.getContext(), "android.permission.CAMERA");
            // 0 is the granted result. Without the permission, the user sees the camera permission
            // dialog instead and no scan starts.
            if (permission == 0) {
                ((Activity) webView.getContext()).startActivityForResult(new Intent(webView.getContext(), CaptureActivity.class), 100);
            } else {
                PermissionDialog.showMessageOKCancel((Activity) webView.getContext(), R.string.permission_camera_code, null);
            }
        }
    }

    @JavascriptInterface
    public void showCollection(String type, String str, int p, int catalog) {
        Log.d(TAG, "showCollection() called with: " + "type = [" + type + "], dataJson = [" + str + "], index = [" + p + "], dataSize = [" + catalog + "]");
        // A type of "0" selects MT, and any other non-empty type selects TT. p becomes the start
        // index, while catalog is only logged.
        if(!TextUtils.isEmpty(type) && !TextUtils.isEmpty(str)) {
            Intent browser = new Intent("com.quavavo.o2o.action.imgs.GalleryBrowseActivity");
            // The JSON string is attached through IntentMoreData under "data". The screen starts
            // only if isBinding then reports that binding; otherwise the call just logs.
            IntentMoreData.buildBind(browser)
                    .put("data", str)
                    .build();
            IGalleryModel.GalleryType mType;
            if(TextUtils.equals(type,"0")){
                mType = IGalleryModel.GalleryType.MT;
            }else {
                mType = IGalleryModel.GalleryType.TT;
            }
            browser.putExtra("GalleryType", mType);
            browser.putExtra("index", p);
            browser.putExtra("noNext", true);
            browser.putExtra("isCollection", true);
            if (IntentMoreData.isBinding(browser, "data")) {
                webView.getContext().startActivity(browser);
            } else {
                Log.d(TAG, "数据传输类型尚未指定");
            }
        }
    }

    /**
     * 分享是否可用
     * @param visible 可用
     */
    @JavascriptInterface
    public void shareEnable(final boolean visible){
        if(webView!=null) {
            // Posting moves the work to the UI thread, where getUrl is called. The local broadcast
            // carries the flag together with the page's current URL.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    Intent i = new Intent("com.quavavo.o2o-shareEnable");
                    i.putExtra("shareEnable", visible);
                    i.putExtra("shareUrl", webView.getUrl());
                    LocalBroadcastManager.getInstance(webView.getContext()).sendBroadcast(i);
                }
            });
        }
    }
}
