package com.sina.weibo.sdk.api;

/** Stand-in for the Sina Weibo SDK's shared text (sign-in/share SDK, not on Maven Central). */
public class TextObject {
    public String text;
}
