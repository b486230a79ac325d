package com.selsavex.zixun.ui.user.data;

/**
 * Holds an error code and an optional message; message is null when built with code alone.
 */
public class ErrorInfo {
    int code;
    String message;

    public String getMessage() {
        return message;
    }

    public ErrorInfo() {
    }

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public ErrorInfo(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
