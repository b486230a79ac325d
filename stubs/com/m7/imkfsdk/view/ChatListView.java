package com.m7.imkfsdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Stand-in for the 7moor customer-service UI kit's message list (IM UI kit, not on Maven Central):
 * a plain list view.
 */
public class ChatListView extends ListView {
    public ChatListView(Context context) {
        super(context);
    }

    public ChatListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
