package io.rong.imkit.model;

import io.rong.imlib.model.Conversation;

/** Stand-in for the RongCloud IMKit SDK's conversation list row data (IM UI SDK, not on Maven Central). */
public class UIConversation {
    private Conversation.ConversationType conversationType;
    private String conversationTargetId;
    private String uiConversationTitle;
    private int unReadMessageCount;
    private String draft;
    private long uiConversationTime;
    private boolean gathered;

    public static UIConversation obtain(Conversation conversation, boolean gathered) {
        UIConversation c = new UIConversation();
        c.conversationType = conversation.getConversationType();
        c.conversationTargetId = conversation.getTargetId();
        c.uiConversationTitle = conversation.getConversationTitle();
        c.unReadMessageCount = conversation.getUnreadMessageCount();
        c.draft = conversation.getDraft();
        c.gathered = gathered;
        return c;
    }

    public Conversation.ConversationType getConversationType() { return conversationType; }

    public String getConversationTargetId() { return conversationTargetId; }

    public String getUIConversationTitle() { return uiConversationTitle; }

    public int getUnReadMessageCount() { return unReadMessageCount; }

    public String getDraft() { return draft; }

    public long getUIConversationTime() { return uiConversationTime; }

    public void setUIConversationTime(long time) { uiConversationTime = time; }
}
