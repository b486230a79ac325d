package com.xiaomi.mipush.sdk;

public class TokenResult {
    /**
     * null token and -1 code mean the result has not been filled in.
     */
    private String token = null;
    private long resultCode = -1;

    public long getResultCode() {
        return this.resultCode;
    }

    public String getToken() {
        return this.token;
    }

    public void setResultCode(long resultCode) {
        this.resultCode = resultCode;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
