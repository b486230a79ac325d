package com.sina.weibo.sdk.common;

/** Stand-in for the Sina Weibo SDK's share error record (sign-in/share SDK, not on Maven Central). */
public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
