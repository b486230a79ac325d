package com.sina.weibo.sdk.api.share;

/** Stand-in for the Sina Weibo SDK's share response (sign-in/share SDK, not on Maven Central): 0 done, 1 cancelled, 2 failed. */
public class BaseResponse {
    public int errCode;
    public String errMsg;
    public String transaction;
}
