package com.huawei.hms.push;

/** Stand-in for the Huawei HMS Push Kit's message (device/server push SDK, not on Maven Central); the stand-in never receives one. */
public class RemoteMessage {
    private String data;
    private String messageId;

    /**
     * No code sets these fields, so both getters give null; HMS fills them from the push.
     */
    public String getData() { return data; }

    public String getMessageId() { return messageId; }
}
