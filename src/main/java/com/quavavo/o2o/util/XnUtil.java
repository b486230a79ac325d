/*
 * Wraps XiaoNengSdk. init passes the company id and key, setLogoXN mirrors the app's login state
 * into the chat, and startXN opens a chat with the setting id and "在线客服".
 */
package com.quavavo.o2o.util;

import android.content.Context;

import com.quavavo.o2o.chat.XiaoNengSdk;
import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.common.Settings;

/**
 * The online customer service (Xiaoneng): signs the app's user in or out of it, and opens its chat.
 */
public class XnUtil {
    /** The customer-service account of the app at Xiaoneng. */
    public static final String XN_COMPANY_ID = "YOUR_XIAONENG_SITE_ID";
    public static final String XN_SECRET_KEY = "YOUR_XIAONENG_SDK_KEY";
    public static final String XN_SETTING_ID = "YOUR_XIAONENG_SETTING_ID";

    public static void init(Context context) {
        XiaoNengSdk.init(context, XN_COMPANY_ID, XN_SECRET_KEY, null);
    }

    /** Signs the logged-in user in to the chat, or signs out when nobody is logged in. */
    public static void setLogoXN() {
        DataManager dataManager = DataManager.getInstance();
        if (dataManager.isLogin()) {
            // The chat identity is the app's user id, with the nickname stored under "NICK_NAME"
            // in Settings.
            XiaoNengSdk.login2(dataManager.getUserId(), Settings.read("NICK_NAME"));
        } else {
            XiaoNengSdk.logout2();
        }
    }

    public static void startXN(Context context) {
        XiaoNengSdk.startChat2(context, XN_SETTING_ID, "", "在线客服", "");
    }
}
