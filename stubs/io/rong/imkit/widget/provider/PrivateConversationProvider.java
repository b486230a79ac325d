package io.rong.imkit.widget.provider;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.model.UIConversation;

/** Stand-in for the RongCloud IMKit SDK's private conversation row (IM UI SDK, not on Maven Central): title, last content or draft, and time. */
public class PrivateConversationProvider implements IContainerItemProvider.ConversationProvider<UIConversation> {

    public static class ViewHolder {
        public TextView title;
        public TextView time;
        public TextView content;
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        ViewHolder holder = new ViewHolder();
        holder.title = new TextView(context);
        holder.content = new TextView(context);
        holder.time = new TextView(context);
        row.addView(holder.title);
        row.addView(holder.content);
        row.addView(holder.time);
        row.setTag(holder);
        return row;
    }

    @Override
    public void bindView(View v, int position, UIConversation data) {
        ViewHolder holder = (ViewHolder) v.getTag();
        holder.title.setText(data.getUIConversationTitle());
        // Shows only the draft, or nothing when there is none; the SDK's row shows the last
        // message's summary when there is no draft.
        holder.content.setText(TextUtils.isEmpty(data.getDraft()) ? "" : data.getDraft());
        holder.time.setText(data.getUIConversationTime() > 0
                ? DateFormat.format("MM-dd HH:mm", data.getUIConversationTime()) : "");
    }
}
