package com.selsavex.plugin.share;

/**
 * Mutable app credentials, empty until the matching ShareHandler init method sets them.
 */
public class ShareConst {

    /**
     * 微信
     */
    public static String WX_APP_ID = "";
    public static String WX_APP_SECRET = "";

    /**
     * QQ
     */
    public static String TENCENT_APP_ID = "";
    public static String TENCENT_APP_KEY = "";

    /**
     * 新浪微博
     */
    public static String WEIBO_APP_KEY = "";
    public static String WEIBO_APP_SECRET = "";
    /**
     * Must be set by initSinaHandler before a Weibo share, which rejects it if empty.
     */
    public static String WEIBO_REDIRECT_URL = "";
    /**
     * Comma-separated permission scope requested during Weibo authorization.
     */
    public static String WEIBO_SCOPE = "email,direct_messages_read,direct_messages_write," +
        "friendships_groups_read,friendships_groups_write,statuses_to_me_read," +
        "follow_app_official_microblog," + "invitation_write";

}
