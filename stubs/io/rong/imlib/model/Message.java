package io.rong.imlib.model;

/** Stand-in for the RongCloud IM SDK's message (IM service SDK, not on Maven Central). */
public class Message {

    public enum MessageDirection {
        SEND, RECEIVE
    }

    private Conversation.ConversationType conversationType;
    private String targetId;
    private int messageId;
    /**
     * Every message reads as SEND here, and the id, sender and time stay unset; the SDK fills them
     * in for each message.
     */
    private MessageDirection messageDirection = MessageDirection.SEND;
    private String senderUserId;
    private String objectName;
    private MessageContent content;
    private long sentTime;

    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        Message m = new Message();
        m.targetId = targetId;
        m.conversationType = type;
        m.content = content;
        return m;
    }

    public Conversation.ConversationType getConversationType() { return conversationType; }

    public String getTargetId() { return targetId; }

    public int getMessageId() { return messageId; }

    public MessageDirection getMessageDirection() { return messageDirection; }

    public String getSenderUserId() { return senderUserId; }

    public String getObjectName() { return objectName; }

    public MessageContent getContent() { return content; }

    public void setContent(MessageContent content) { this.content = content; }

    public long getSentTime() { return sentTime; }
}
