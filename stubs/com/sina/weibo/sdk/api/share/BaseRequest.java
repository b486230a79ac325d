package com.sina.weibo.sdk.api.share;

/** Stand-in for the Sina Weibo SDK's request base (sign-in/share SDK, not on Maven Central). */
public abstract class BaseRequest {
    public String transaction;
}
