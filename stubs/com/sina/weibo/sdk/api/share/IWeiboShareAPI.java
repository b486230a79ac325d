package com.sina.weibo.sdk.api.share;

/**
 * Stand-in for the Weibo SDK's share API (through the Weibo app): there is no Weibo app here.
 */
public interface IWeiboShareAPI {
    boolean registerApp();

    boolean isWeiboAppInstalled();

    boolean isWeiboAppSupportAPI();
}
