package io.rong.imkit.model;

import io.rong.imlib.model.Conversation;

/** Stand-in for the RongCloud IM kit (messaging needs its service): a row of the conversation list. */
public class UIConversation {
    private Conversation.ConversationType conversationType;
    private String conversationTargetId;
    private String uiConversationTitle;
    private long uiConversationTime;
    private boolean gathered;

    public static UIConversation obtain(Conversation conversation, boolean gathered) {
        UIConversation ui = new UIConversation();
        ui.conversationType = conversation.getConversationType();
        ui.conversationTargetId = conversation.getTargetId();
        ui.uiConversationTitle = conversation.getConversationTitle();
        ui.gathered = gathered;
        return ui;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getConversationTargetId() {
        return conversationTargetId;
    }

    public String getUIConversationTitle() {
        return uiConversationTitle;
    }

    public long getUIConversationTime() {
        return uiConversationTime;
    }

    public void setUIConversationTime(long time) {
        uiConversationTime = time;
    }
}
