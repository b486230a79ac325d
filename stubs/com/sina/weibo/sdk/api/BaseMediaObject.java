package com.sina.weibo.sdk.api;

/** Stand-in for the Sina Weibo SDK's shared media base (sign-in/share SDK, not on Maven Central). */
public abstract class BaseMediaObject {
    public String actionUrl;
    public String title;
    public String description;
    public String identify;
    public byte[] thumbData;
}
