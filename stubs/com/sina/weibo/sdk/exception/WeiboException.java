package com.sina.weibo.sdk.exception;

/** Stand-in for the Sina Weibo SDK's error (sign-in/share SDK, not on Maven Central). */
public class WeiboException extends RuntimeException {
    public WeiboException() {
    }

    public WeiboException(String message) {
        super(message);
    }

    public WeiboException(String message, Throwable cause) {
        super(message, cause);
    }
}
