/*
 * Turns quavavo-scheme URIs into in-app navigation. The host selects a feature, and for main_app
 * the path selects the screen, compared without regard to case. Most branches only choose an
 * action string and extras, while share and wxpay act at once and return no intent. After the
 * switch, the action, the collected bundle and this package are applied to the intent, which
 * HandleUtil then starts. An unknown host leaves the URI unhandled for the handlers after this
 * one.
 */
package com.quavavo.o2o.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.quavavo.o2o.CrashApplication;
import com.quavavo.o2o.R;
import com.quavavo.o2o.common.Constants;
import com.quavavo.o2o.common.UrlProvider;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.index.message.HomeTextImgMsg;
import com.quavavo.o2o.react.NormalReactActivity;
import com.quavavo.o2o.ui.share.SharePop;
import com.quavavo.o2o.wxapi.WeiXinPayUtil;

import org.json.JSONException;

/**
 * Native with  scheme quavavo
 */
public class NativeHandler implements IUriHandler {
    private static final String TAG = NativeHandler.class.getSimpleName();

    @Override
    public IUHResult handUrl(Context context, Uri uri, Bundle extras) {
        IUHResult huResult = new IUHResult();

        String packageName = context.getPackageName();

        String scheme = uri.getScheme();
        String host = uri.getHost();
        String path = uri.getPath();
        // 使用qijia跳转
        if ("quavavo".equals(scheme)) {
            Intent intent = new Intent();
            String title = null;
            String action = null;
            Bundle bundle = new Bundle();
            // putExtras copies the bundle's current entries, so anything added to bundle later
            // reaches the intent only through the second putExtras below, and that runs only when
            // an action was chosen.
            intent.putExtras(bundle);


            // Set before the switch so every known host counts as handled even when its branch
            // picks no action; only the default case clears it.
            huResult.handed = true;
            huResult.intent = intent;


            switch (host) {
                case "scan-scan":
                    title = "扫一扫";
                    action = "com.quavavo.o2o.action.scanner";
                    break;
                case "main_app":
                    // The break leaves the switch at once and skips the other path checks. The URL
                    // is put on the intent directly, not into the bundle.
                    if ("/tuku".equalsIgnoreCase(path)) {
                        action = "com.quavavo.o2o.action.webbrower";
                        intent.putExtra("quavavo_webview_url", "http://h5.m.selsavex.com/tuku/");
                        break;
                    }
                    if ("/chCity".equalsIgnoreCase(path)) {
                        action = "com.quavavo.o2o.action.change_city";
                    } else if ("/home".equalsIgnoreCase(path)) {
                        action = "com.quavavo.o2o.action.home";
                        bundle.putString("tab_type", "home");
                    } else if ("/userCenter".equalsIgnoreCase(path)) {
                        action = "com.quavavo.o2o.action.home";
                        bundle.putString("tab_type", "me");
                        // A mobile value is forwarded and also sets the global Constants.RELOADING
                        // flag.
                        String mobile = uri.getQueryParameter("mobile");
                        if (!TextUtils.isEmpty(mobile)) {
                            bundle.putString("mobile", mobile);
                            Constants.RELOADING = true;
                        }
                    } else if ("/cart".equalsIgnoreCase(path)) {
                        action = "com.quavavo.o2o.action.webbrower";
                        bundle.putString("tab_type", "cart");
                        bundle.putString("quavavo_webview_url", UrlProvider.getUrlForCart());
                        title = context.getString(R.string.main_tab_shopping_cart);
                    } else if ("/search".equalsIgnoreCase(path)) {
                        action = "com.quavavo.o2o.action.webbrower";
                    } else if ("/msgBox".equalsIgnoreCase(path)) {
                        action = "com.quavavo.o2o.action.msg_box";
                    } else if ("/map".equalsIgnoreCase(path)) {
                        String latLng = uri.getQueryParameter("location");
                        // Only a location matching this pattern, such as 31.2,121.4, gets the map
                        // action. Otherwise no action is set, and the result stays handed with a
                        // bare intent.
                        if (latLng != null && latLng.matches("\\d+.\\d+,\\d+\\.\\d+")) {
                            action = "com.quavavo.o2o.action.map";
                            intent.putExtra("wapLocation", uri.getQueryParameter("location"));
                        }
                    } else if ("/sign".equalsIgnoreCase(path)) {
                        action = "com.quavavo.o2o.action.sign";
                        intent.putExtra("stringValue", uri.toString());
                    } else if ("/register".equalsIgnoreCase(path)) {
                        action = "com.quavavo.o2o.action.register";
                    } else if ("/share".equalsIgnoreCase(path)) {
                        String content = uri.getQueryParameter("content");
                        String url = uri.getQueryParameter("url");
                        String image = uri.getQueryParameter("image");
                        // Query parameters win, and the CONTENT and URL keys of extras are used
                        // only when the query lacks them. Through HandleUtil.handUri, extras here
                        // are always null.
                        if (TextUtils.isEmpty(content) && extras != null) {
                            content = extras.getString("CONTENT");
                        }

                        if (TextUtils.isEmpty(url) && extras != null) {
                            url = extras.getString("URL");
                        }

                        // The cast requires an Activity context. The popup is shown right away and
                        // the intent is cleared so the caller starts nothing.
                        SharePop.show((Activity) context, null, content, url, image, "fromweb");
                        huResult.intent = null;
                    } else if ("/zxkt".equalsIgnoreCase(path)) {
                        // Sets a target class without an action, so the bundle with the title is
                        // not applied below.
                        intent.setClass(context, HomeTextImgMsg.class);
                    } else if ("/wangpu".equalsIgnoreCase(path)) {
                        String shopId = uri.getQueryParameter("shopId");
                        // A shopId that is empty or only whitespace opens the React Native list
                        // screen instead of the shop page.
                        if (!TextUtils.isEmpty(shopId) && !TextUtils.isEmpty(shopId.trim())) {
                            action = "com.quavavo.o2o.action.webbrower";
                            bundle.putString("quavavo_webview_url",
                                    UrlProvider.buildUrl("/page/wangpu/dynamic-app.html?shopId="+ shopId));
                        } else{
                            intent.setClass(context, NormalReactActivity.class);
                            intent.putExtra("TITLE", "旺铺服务窗");
                            intent.putExtra("RN_MODULE", "wangPuList");
                            intent.putExtra("RN_DEV_MENU", false);

                            if(!(context instanceof Activity)){
                                intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                        }

                    }
                    break;
                case "wxpay":
                    // The raw query string goes to WeiXinPayUtil. A JSONException is printed and
                    // swallowed, and the URI still counts as handled with no intent.
                    String query = uri.getQuery();
                    if (TextUtils.isEmpty(query) == false) {
                        try {
                            WeiXinPayUtil.goDoWxPay(context, query);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    huResult.intent = null;
                    break;

                case "my_order":
                    intent.setAction("com.quavavo.o2o.action.webbrower");
                    intent.putExtra("quavavo_title", "我的订单");
                    // The order list URL follows Constants.ORDER.isNewOrder, the same flag
                    // HandleUtil.parseUri sets from the previous URL.
                    intent.putExtra("quavavo_webview_url", ("http://h5.m.selsavex.com" +
                            (Constants.ORDER.isNewOrder ? "/member/retail/order/" : "/member/myorder/")));
                    // The next line requires the application object to be a CrashApplication. The
                    // action is set directly on the intent, so the local action stays null and no
                    // package or bundle is added below.
                    intent.putExtra("TYPE", 0);
                    ((CrashApplication) context.getApplicationContext()).setToMyQuavavo(true);
                    break;
                default:
                    Log.w(TAG, "unknown host:" + host);
                    huResult.handed = false;
                    break;
            }

            // The title is stored for every host, but it reaches the intent only through the
            // putExtras call below.
            bundle.putString("quavavo_title", title);

            if (!TextUtils.isEmpty(action)) {
                intent.setAction(action);
                intent.putExtras(bundle);
                // Limiting the implicit action to this app's package keeps other apps from
                // receiving it.
                intent.setPackage(packageName);
            }
        }
        return huResult;
    }
}
