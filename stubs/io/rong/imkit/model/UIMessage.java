package io.rong.imkit.model;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

/**
 * Stand-in for the RongCloud IM kit (messaging needs its service): a message as the message list
 * shows it, made from a Message (obtain) or set field by field.
 */
public class UIMessage {
    private Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
    private String senderUserId;
    private String targetId;
    private Message message;

    public UIMessage() {
    }

    public static UIMessage obtain(Message message) {
        UIMessage m = new UIMessage();
        m.message = message;
        m.conversationType = message.getConversationType();
        m.senderUserId = message.getSenderUserId();
        m.targetId = message.getTargetId();
        return m;
    }

    public Message getMessage() { return message; }

    public Conversation.ConversationType getConversationType() { return conversationType; }

    public void setConversationType(Conversation.ConversationType conversationType) { this.conversationType = conversationType; }

    public String getSenderUserId() { return senderUserId; }

    public void setSenderUserId(String senderUserId) { this.senderUserId = senderUserId; }

    public String getTargetId() { return targetId; }

    public void setTargetId(String targetId) { this.targetId = targetId; }

    public int getMessageId() { return message == null ? 0 : message.getMessageId(); }

    public Message.MessageDirection getMessageDirection() {
        return message == null ? Message.MessageDirection.SEND : message.getMessageDirection();
    }

    public MessageContent getContent() { return message == null ? null : message.getContent(); }

    public UserInfo getUserInfo() { return getContent() == null ? null : getContent().getUserInfo(); }

    /** The text of a text message, else null. */
    public String getTextMessageContent() {
        return getContent() instanceof TextMessage ? ((TextMessage) getContent()).getContent() : null;
    }
}
