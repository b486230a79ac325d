package io.rong.imkit.widget.provider;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.model.UIMessage;

/** Stand-in for the RongCloud IMKit SDK's list row templates (IM UI SDK, not on Maven Central). */
public interface IContainerItemProvider<T> {

    View newView(Context context, ViewGroup group);

    void bindView(View v, int position, T data);

    /** A template for one kind of message content in the message list. */
    abstract class MessageProvider<K> {
        public abstract View newView(Context context, ViewGroup group);

        public abstract void bindView(View v, int position, K content, UIMessage message);

        public abstract Spannable getContentSummary(K data);

        public abstract void onItemClick(View view, int position, K content, UIMessage message);

        public void onItemLongClick(View view, int position, K content, UIMessage message) {
        }
    }

    /** A template for one kind of conversation in the conversation list. */
    interface ConversationProvider<K extends UIConversation> extends IContainerItemProvider<K> {
    }
}
