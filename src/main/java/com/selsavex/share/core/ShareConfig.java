/*
 * Process-wide mutable credentials that default to empty strings. Nothing here checks them, so
 * helpers read whatever startup code assigned last.
 */
package com.selsavex.share.core;

/**
 * App credentials of the share and sign-in platforms, set once at start (JiaShare, ThirdPartyAuth)
 * and read by each platform's helper.
 */
public class ShareConfig {
    public static String wxAppId = "";
    public static String wxAppSecret = "";

    public static String qqAppId = "";
    public static String qqAppKey = "";

    public static String weiboAppKey = "";
    public static String weiboAppSecret = "";
    public static String weiboRedirectUrl = "";
    public static String weiboScope = "email,direct_messages_read,direct_messages_write,"
            + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
            + "follow_app_official_microblog,invitation_write";

    /**
     * Weibo sign-in (ThirdPartyAuth, WeiboAuth).
     */
    public static String appKey = "";
    /**
     * These Weibo sign-in fields are separate from weiboAppKey, weiboAppSecret and
     * weiboRedirectUrl; setting one group does not fill the other.
     */
    public static String appSecret = "";
    public static String redirectUrl = "";
    /**
     * scope copies weiboScope once, at class initialization, so later changes to weiboScope do not
     * reach scope.
     */
    public static String scope = weiboScope;
}
