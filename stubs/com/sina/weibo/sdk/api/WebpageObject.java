package com.sina.weibo.sdk.api;

/** Stand-in for the Sina Weibo SDK's shared web page (sign-in/share SDK, not on Maven Central). */
public class WebpageObject extends BaseMediaObject {
    public String defaultText;
}
