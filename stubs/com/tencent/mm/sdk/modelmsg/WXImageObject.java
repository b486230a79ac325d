package com.tencent.mm.sdk.modelmsg;

/**
 * Stand-in for the WeChat SDK's shared image.
 */
public class WXImageObject implements WXMediaMessage.IMediaObject {
    public String imageUrl;
}
