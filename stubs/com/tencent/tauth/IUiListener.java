package com.tencent.tauth;

/** Stand-in for the Tencent QQ open SDK (sharing and sign-in need the QQ app and its server): the outcome of a QQ request. */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    default void onWarning(int code) {
    }
}
