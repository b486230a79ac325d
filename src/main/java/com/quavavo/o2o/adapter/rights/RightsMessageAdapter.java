/*
 * Shows the messages of a complaint, one item_rights_message row each. The writer's role picks a
 * label from the rights_roles array, the creation time is formatted to the minute, and the text is
 * shown as it is. setMessages swaps the list and redraws.
 */
package com.quavavo.o2o.adapter.rights;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quavavo.o2o.R;
import com.quavavo.o2o.adapter.ViewHolder;
import com.quavavo.o2o.adapter.parent.BaseViewAdapter;
import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.model.order.RightsMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The messages of a complaint: who wrote (the buyer, the shop, customer service), when, and what.
 */
public class RightsMessageAdapter extends BaseViewAdapter<RightsMessage> {

    public RightsMessageAdapter(DataManager dataManager, Context context, List<RightsMessage> messages) {
        super(context, messages);
    }

    /**
     * Replaces the messages and notifies, so the list redraws right away.
     */
    public void setMessages(List<RightsMessage> messages) {
        list = messages;
        notifyDataSetChanged();
    }

    @Override
    public int setLayoutXml() {
        return R.layout.item_rights_message;
    }

    @Override
    public void setText(View view, int position) {
        RightsMessage message = list.get(position);
        String[] roles = context.getResources().getStringArray(R.array.rights_roles);
        int role = message.getRole();
        // Roles count from 1, so with three labels role 2 shows roles[1]; role 0, a negative role
        // or one beyond the array shows createBy instead.
        ViewHolder.<TextView>get(view, R.id.rights_role).setText(role >= 1 && role <= roles.length ? roles[role - 1] : message.getCreateBy());
        ViewHolder.<TextView>get(view, R.id.rights_time).setText(
                new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(message.getCreateTime())));
        ViewHolder.<TextView>get(view, R.id.rights_message).setText(message.getMessage());
    }
}
