package com.sina.weibo.sdk.api;

/** Stand-in for the Sina Weibo SDK (sharing needs the Weibo app): text, image and page of one share. */
public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
    public WebpageObject mediaObject;
}
