package com.aliyun.player.bean;

/** Stand-in for the Aliyun player SDK (live video player with native code, not on Maven Central): an error report. */
public class ErrorInfo {
    private ErrorCode code = ErrorCode.ERROR_UNKNOWN;
    private String msg = "";
    private String extra = "";

    public ErrorCode getCode() { return code; }

    public void setCode(ErrorCode code) { this.code = code; }

    public String getMsg() { return msg; }

    public void setMsg(String msg) { this.msg = msg; }

    public String getExtra() { return extra; }
}
