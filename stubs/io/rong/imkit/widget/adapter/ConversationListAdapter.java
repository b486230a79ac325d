package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import io.rong.imkit.model.UIConversation;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stand-in for the RongCloud IM kit (messaging needs its service): the rows of the conversation
 * list, each shown by its title.
 */
public class ConversationListAdapter extends BaseAdapter {
    private final Context context;
    private final List<UIConversation> items = new ArrayList<>();

    public ConversationListAdapter(Context context) {
        this.context = context;
    }

    /** The row of that conversation, or -1. */
    public int findPosition(Conversation.ConversationType type, String targetId) {
        for (int i = 0; i < items.size(); i++) {
            UIConversation c = items.get(i);
            if (c.getConversationType() == type && targetId != null && targetId.equals(c.getConversationTargetId())) {
                return i;
            }
        }
        return -1;
    }

    public void addCollection(Collection<UIConversation> conversations) {
        items.addAll(conversations);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public UIConversation getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setText(getItem(position).getUIConversationTitle());
        return view;
    }
}
