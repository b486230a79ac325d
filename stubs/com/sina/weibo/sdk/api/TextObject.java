package com.sina.weibo.sdk.api;

/** Stand-in for the Sina Weibo SDK (sharing needs the Weibo app): the text of a share. */
public class TextObject {
    public String text;
}
