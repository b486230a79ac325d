package com.sina.weibo.sdk.api;

/** Stand-in for the Sina Weibo SDK's share message (sign-in/share SDK, not on Maven Central). */
public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
    public BaseMediaObject mediaObject;
}
