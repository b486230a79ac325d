package io.rong.notification;

import io.rong.imlib.model.Conversation;

/** Stand-in for the RongCloud IM SDK's push notification (IM service SDK, not on Maven Central); the stand-in never receives one. */
public class PushNotificationMessage {
    private Conversation.ConversationType conversationType;
    private String targetId;
    private String targetUserName;
    private String senderId;
    private String senderName;
    private String pushContent;

    public Conversation.ConversationType getConversationType() { return conversationType; }

    public String getTargetId() { return targetId; }

    public String getTargetUserName() { return targetUserName; }

    public void setTargetUserName(String targetUserName) { this.targetUserName = targetUserName; }

    public String getSenderId() { return senderId; }

    public String getSenderName() { return senderName; }

    public void setSenderName(String senderName) { this.senderName = senderName; }

    public String getPushContent() { return pushContent; }
}
