/*
 * Plain holder of a numeric code and its text; RequestSender fills both from a refused
 * open-platform result and hands the object to the callback's onErrorCode.
 */
package com.quavavo.o2o.model;

/**
 * Why a request failed: the response code and its description.
 */
public class ErrorCode {
    private int errorCode;
    private String errorDesc;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }
}
