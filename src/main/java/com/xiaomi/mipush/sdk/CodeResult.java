package com.xiaomi.mipush.sdk;

public class CodeResult {
    /**
     * -1 means no result code has been set yet.
     */
    private long resultCode = -1;

    public long getResultCode() {
        return this.resultCode;
    }

    public void setResultCode(long resultCode) {
        this.resultCode = resultCode;
    }
}
