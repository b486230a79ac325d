package com.sina.weibo.sdk.api;

/** Stand-in for the Sina Weibo SDK (sharing needs the Weibo app): an image to share. */
public class ImageObject {
    public byte[] imageData;
    public String imagePath;
}
