package com.igexin.sdk.message;

/** Stand-in for the Getui (igexin) push SDK's pass-through message (device/server push SDK, not on Maven Central); the stand-in never receives one. */
public class GTTransmitMessage extends GTPushMessage {
    private String taskId;
    private String messageId;
    private String payloadId;
    private byte[] payload;

    public String getTaskId() { return taskId; }

    public void setTaskId(String taskId) { this.taskId = taskId; }

    public String getMessageId() { return messageId; }

    public void setMessageId(String messageId) { this.messageId = messageId; }

    public String getPayloadId() { return payloadId; }

    public void setPayloadId(String payloadId) { this.payloadId = payloadId; }

    public byte[] getPayload() { return payload; }

    public void setPayload(byte[] payload) { this.payload = payload; }
}
