package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.Message;

/** Stand-in for the RongCloud IMKit SDK's message list adapter (IM UI SDK, not on Maven Central): rows with the sender's portrait on the left or right and the text. */
public class MessageListAdapter extends BaseAdapter {

    public static class ViewHolder {
        public ImageView leftIconView;
        public ImageView rightIconView;
        public TextView nameView;
        public TextView contentView;
    }

    protected final Context mContext;
    private final List<UIMessage> list = new ArrayList<>();

    public MessageListAdapter(Context context) {
        mContext = context;
    }

    public void add(UIMessage message) {
        list.add(message);
    }

    public void removeAll() {
        list.clear();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public UIMessage getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return list.get(position).getMessageId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView != null ? convertView : newView(mContext, position, parent);
        bindView(v, position, getItem(position));
        return v;
    }

    protected View newView(Context context, int position, ViewGroup group) {
        LinearLayout row = new LinearLayout(context);
        ViewHolder holder = new ViewHolder();
        holder.leftIconView = new ImageView(context);
        holder.nameView = new TextView(context);
        holder.contentView = new TextView(context);
        holder.rightIconView = new ImageView(context);
        row.addView(holder.leftIconView);
        row.addView(holder.nameView);
        row.addView(holder.contentView);
        row.addView(holder.rightIconView);
        row.setTag(holder);
        return row;
    }

    protected void bindView(View v, int position, UIMessage data) {
        ViewHolder holder = (ViewHolder) v.getTag();
        boolean sent = data.getMessageDirection() == Message.MessageDirection.SEND;
        holder.rightIconView.setVisibility(sent ? View.VISIBLE : View.GONE);
        holder.leftIconView.setVisibility(sent ? View.GONE : View.VISIBLE);
        holder.nameView.setText(data.getUserInfo() != null ? data.getUserInfo().getName() : data.getSenderUserId());
        String text = data.getTextMessageContent();
        holder.contentView.setText(text != null ? text : "");
    }
}
