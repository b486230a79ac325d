package com.tencent.tauth;

/** Stand-in for the Tencent QQ Connect SDK's result listener (sign-in/share SDK, not on Maven Central). */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    default void onWarning(int code) {
    }
}
