package com.sina.weibo.sdk.api;

/** Stand-in for the Sina Weibo SDK's shared image (sign-in/share SDK, not on Maven Central). */
public class ImageObject {
    public byte[] imageData;
    public String imagePath;
}
