package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.view.View;

import com.quavavo.o2o.R;

import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.Conversation;

public class NewMessageListAdapter extends MessageListAdapter {
    public NewMessageListAdapter(Context context) {
        super(context);
    }

    private static UserPermProvider userPermProvider;

    public static void setUserPermProvider(UserPermProvider provider) {
        userPermProvider = provider;
    }

    public static interface UserPermProvider {
        boolean isMgr(String userId, String groupId);
    }

    @Override
    protected void bindView(View v, int position, UIMessage data) {
        super.bindView(v, position, data);
        // Both tip views must exist in every row layout this adapter binds, since they are hidden
        // before any check.
        View mgr_tip_left = v.findViewById(R.id.mgr_tip_left);
        View mgr_tip_right = v.findViewById(R.id.mgr_tip_right);

        mgr_tip_left.setVisibility(View.GONE);
        mgr_tip_right.setVisibility(View.GONE);

        // Manager tips appear only in group conversations, and only when a provider has been set
        // and reports the sender as a manager of that group.
        if (data.getConversationType() != Conversation.ConversationType.GROUP) {
            return;
        }

        ViewHolder holder = (ViewHolder) v.getTag();

        boolean isManager = userPermProvider != null && userPermProvider.isMgr(data.getSenderUserId(), data.getTargetId());

        if (!isManager) {
            return;
        }

        // The tip goes on the side whose portrait is shown. When neither portrait is visible, no
        // tip appears.
        if (holder.rightIconView.getVisibility() == View.VISIBLE) {
            mgr_tip_right.setVisibility(View.VISIBLE);
        } else if (holder.leftIconView.getVisibility() == View.VISIBLE) {
            mgr_tip_left.setVisibility(View.VISIBLE);
        }
    }


}
