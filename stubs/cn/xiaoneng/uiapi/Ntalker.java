package cn.xiaoneng.uiapi;

import android.content.Context;
import android.webkit.WebView;

import cn.xiaoneng.coreapi.ChatParamsBody;

/**
 * Stand-in for the Xiaoneng (Ntalker) customer-service SDK (customer-service SDK talking to a server, not on Maven Central). There is no
 * service here: initSDK and the other calls answer the SDK's "not initialised" code 501 and no chat
 * window opens.
 */
public class Ntalker {
    static final int NOT_AVAILABLE = 501;
    private static final Ntalker INSTANCE = new Ntalker();
    private XNSDKListener listener;

    public static Ntalker getInstance() { return INSTANCE; }

    public int initSDK(Context context, String siteId, String sdkKey) { return NOT_AVAILABLE; }

    public void setSDKListener(XNSDKListener listener) { this.listener = listener; }

    public int login(String userId, String userName, int userLevel) { return NOT_AVAILABLE; }

    public int logout() { return NOT_AVAILABLE; }

    public int startChat(Context context, String settingId, String groupName, String kfuid, String kfname, ChatParamsBody params) {
        return NOT_AVAILABLE;
    }

    /** Would hook the SDK's chat entry into a page's WebView; the page is left as it is. */
    public void setH5WebView(Context context, WebView webView, String title) { }

    public void destroy() { }
}
