package com.tencent.tauth;

/** Stand-in for the Tencent QQ open SDK (sharing and sign-in need the QQ app and its server): an error of a QQ request. */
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
