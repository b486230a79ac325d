package cn.xiaoneng.uiapi;

import android.content.Context;
import android.webkit.WebView;

import cn.xiaoneng.coreapi.ChatParamsBody;

/**
 * Stand-in for the Xiaoneng (Ntalker) customer-service SDK, an IM service that needs its server:
 * it takes the calls, keeps the listener and the signed-in user, and opens no chat.
 */
public class Ntalker {
    private static final Ntalker instance = new Ntalker();
    private XNSDKListener listener;
    private String userId;

    public static Ntalker getInstance() {
        return instance;
    }

    /** 0: ready. */
    public int initSDK(Context context, String siteId, String sdkKey) {
        return 0;
    }

    public void setSDKListener(XNSDKListener listener) {
        this.listener = listener;
    }

    public int login(String userId, String userName, int level) {
        this.userId = userId;
        return 0;
    }

    public int logout() {
        userId = null;
        return 0;
    }

    public int startChat(Context context, String settingId, String groupName, String title, String url, ChatParamsBody params) {
        return 0;
    }

    public void setH5WebView(Context context, WebView webView, String title) {
    }

    public void destroy() {
        listener = null;
    }
}
