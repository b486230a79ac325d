package com.selsavex.zixun;

/**
 * The app's settings for outside services.
 */
public class AppConfig {

    /** The WeChat app id the app is registered under. */
    public static String getWxAppId() {
        return "YOUR_WX_APP_ID";
    }
}
