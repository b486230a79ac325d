/*
 * Backs a message ListView with its own copy of the messages. The constructor and replaceAll copy
 * the given list, so later changes to the caller's list show only after replaceAll, which also
 * notifies the view. getView recycles rows and formats the creation time through
 * MsgBase.timeFormat.
 */
package com.quavavo.o2o.index.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavavo.o2o.R;
import com.quavavo.o2o.index.message.MsgBase;
import com.quavavo.o2o.index.message.entity.PushMessage;

import java.util.List;

/**
 * The rows of a message list: title, text and date; a read or expired message is shown dimmed.
 */
public class MsgAdapter extends BaseAdapter {
    private final Context context;
    private final List<PushMessage> msgs = new java.util.ArrayList<>();

    public MsgAdapter(Context context, List<PushMessage> msgs) {
        this.context = context;
        this.msgs.addAll(msgs);
    }

    public void replaceAll(List<PushMessage> list) {
        msgs.clear();
        msgs.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return msgs.size();
    }

    @Override
    public PushMessage getItem(int position) {
        return msgs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they don't stay stable across replaceAll.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, and every field is set again below, alpha included, so nothing
        // carries over from its previous message.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.msg_list_item, parent, false);
        }
        PushMessage msg = getItem(position);
        ((TextView) convertView.findViewById(R.id.msg_title)).setText(msg.getTitle());
        ((TextView) convertView.findViewById(R.id.msg_content)).setText(msg.getContext());
        ((TextView) convertView.findViewById(R.id.msg_time)).setText(MsgBase.timeFormat(msg.getCreate_time(), "yyyy-MM-dd HH:mm"));
        convertView.setAlpha(msg.isRead() || msg.getExpire_flag() == 1 ? 0.5f : 1f);
        return convertView;
    }
}
