package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import io.rong.imkit.model.UIMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the RongCloud IM kit (messaging needs its service): the message list's adapter. Each row is the app's rc_item_message layout, with the sender's
 * portrait on the left (rc_left) or, for the user's own messages, on the right (rc_right).
 */
public class MessageListAdapter extends BaseAdapter {
    protected final Context mContext;
    private final List<UIMessage> messages = new ArrayList<>();

    public MessageListAdapter(Context context) {
        mContext = context;
    }

    public void add(UIMessage message) {
        messages.add(message);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public UIMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            v = newView(mContext, position, parent);
        }
        bindView(v, position, getItem(position));
        return v;
    }

    protected View newView(Context context, int position, ViewGroup group) {
        int layout = context.getResources().getIdentifier("rc_item_message", "layout", context.getPackageName());
        View view = LayoutInflater.from(context).inflate(layout, group, false);
        ViewHolder holder = new ViewHolder();
        holder.leftIconView = view.findViewById(context.getResources().getIdentifier("rc_left", "id", context.getPackageName()));
        holder.rightIconView = view.findViewById(context.getResources().getIdentifier("rc_right", "id", context.getPackageName()));
        view.setTag(holder);
        return view;
    }

    /**
     * Binds nothing in this stub, so rows keep the bare inflated layout unless a subclass fills
     * them; the SDK's adapter draws each message through its content template.
     */
    protected void bindView(View v, int position, UIMessage data) {
    }

    public class ViewHolder {
        public View leftIconView;
        public View rightIconView;
    }
}
