package io.rong.imkit.message;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.MessageContent;

/** Stand-in for the RongCloud IMKit SDK's contact notification row (IM UI SDK, not on Maven Central); no such message arrives here. */
public class ContactNotificationMessageProvider extends IContainerItemProvider.MessageProvider<MessageContent> {
    @Override
    public View newView(Context context, ViewGroup group) {
        return new TextView(context);
    }

    @Override
    public void bindView(View v, int position, MessageContent content, UIMessage message) {
    }

    @Override
    public Spannable getContentSummary(MessageContent data) {
        return new SpannableString("");
    }

    @Override
    public void onItemClick(View view, int position, MessageContent content, UIMessage message) {
    }
}
