package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the WeChat SDK's response base (errCode 0: done, -2: cancelled by the user).
 */
public abstract class BaseResp {
    public int errCode;
    public String errStr;

    public abstract int getType();
}
