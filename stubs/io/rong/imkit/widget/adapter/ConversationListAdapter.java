package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.provider.PrivateConversationProvider;
import io.rong.imlib.model.Conversation;

/** Stand-in for the RongCloud IMKit SDK's conversation list adapter (IM UI SDK, not on Maven Central): the rows the app adds, laid out by the conversation template. */
public class ConversationListAdapter extends BaseAdapter {
    private final Context context;
    private final List<UIConversation> list = new ArrayList<>();
    private final PrivateConversationProvider provider = new PrivateConversationProvider();

    public ConversationListAdapter(Context context) {
        this.context = context;
    }

    public void addCollection(Collection<UIConversation> conversations) {
        list.addAll(conversations);
    }

    public void add(UIConversation conversation) {
        list.add(conversation);
    }

    /** Index of the conversation of that type and target, -1 if none. */
    public int findPosition(Conversation.ConversationType type, String targetId) {
        for (int i = 0; i < list.size(); i++) {
            UIConversation c = list.get(i);
            if (c.getConversationType() == type && c.getConversationTargetId() != null
                    && c.getConversationTargetId().equals(targetId)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public UIConversation getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every row uses the private template whatever the conversation type; the SDK picks the
        // template registered for each type.
        View v = convertView != null ? convertView : provider.newView(context, parent);
        provider.bindView(v, position, getItem(position));
        return v;
    }
}
