package com.selsavex.plugin.auth;

/**
 * Mutable globals that hold empty values until they are set. The Weibo values are read when
 * SinaAuthHandler is constructed, so set them before that.
 */
public class AuthConst {

    //wx
    public static String WX_APP_ID = "";
    public static String WX_APP_SECRET = "";

    //qq
    public static String TENCENT_APP_ID = "";
    public static String TENCENT_APP_KEY = "";

    //sina
    public static String WEIBO_APP_KEY = "";         // 应用的APP_KEY
    public static String WEIBO_APP_SECRET = "";      //应用的 APP_SECRET
    public static String WEIBO_REDIRECT_URL = "";    // 应用的回调页
    public static String WEIBO_SCOPE =
            "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write";
}
