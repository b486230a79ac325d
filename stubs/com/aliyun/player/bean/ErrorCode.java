package com.aliyun.player.bean;

/** Stand-in for the Aliyun player SDK (live video player with native code, not on Maven Central): error codes. */
public enum ErrorCode {
    ERROR_UNKNOWN(0x20000000), ERROR_GENERAL_EIO(0x20030005), ERROR_NETWORK_UNKNOWN(0x20010000), ERROR_LOADING_TIMEOUT(0x20010007);

    private final int value;

    ErrorCode(int value) {
        this.value = value;
    }

    public int getValue() { return value; }
}
