package com.sina.weibo.sdk.api;

/** Stand-in for the Sina Weibo SDK (sharing needs the Weibo app): a web page to share. */
public class WebpageObject {
    public String identify;
    public String title;
    public String description;
    public String actionUrl;
    public String defaultText;
    public byte[] thumbData;
}
