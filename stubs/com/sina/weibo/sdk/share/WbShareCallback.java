package com.sina.weibo.sdk.share;

import com.sina.weibo.sdk.common.UiError;

/** Stand-in for the Sina Weibo SDK's share result callback (sign-in/share SDK, not on Maven Central). */
public interface WbShareCallback {
    void onComplete();

    void onError(UiError error);

    void onCancel();
}
