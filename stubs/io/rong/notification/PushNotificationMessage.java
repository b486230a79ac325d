package io.rong.notification;

import io.rong.imlib.model.Conversation;

/** Stand-in for the RongCloud IM kit (messaging needs its service): a message pushed while the app was away. */
public class PushNotificationMessage {
    private Conversation.ConversationType conversationType = Conversation.ConversationType.NONE;
    private String targetId;
    private String targetUserName;
    private String senderId;
    private String senderName;
    private String pushContent;

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public void setConversationType(Conversation.ConversationType conversationType) {
        this.conversationType = conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getTargetUserName() {
        return targetUserName;
    }

    public void setTargetUserName(String targetUserName) {
        this.targetUserName = targetUserName;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getPushContent() {
        return pushContent;
    }

    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }
}
