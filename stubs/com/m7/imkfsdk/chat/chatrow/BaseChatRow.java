package com.m7.imkfsdk.chat.chatrow;

import android.content.Context;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;

import com.m7.imkfsdk.chat.holder.BaseHolder;
import com.moor.imkf.model.entity.FromToMessage;

/**
 * Stand-in for the 7moor customer-service UI kit's chat row (IM UI kit, not on Maven Central): one
 * kind of row of the chat list, which builds its view once and binds a message to it.
 */
public abstract class BaseChatRow {
    protected int mRowType;

    public BaseChatRow(int type) {
        mRowType = type;
    }

    public abstract View buildChatView(LayoutInflater inflater, View convertView);

    public abstract int getChatViewType();

    public abstract void buildChattingData(Context context, BaseHolder holder, FromToMessage msg, int position);

    public abstract boolean onCreateRowContextMenu(ContextMenu menu, View view, FromToMessage msg);
}
