package io.rong.imkit.widget.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import com.quavavo.o2o.R;
import com.quavavo.o2o.common.AppConfig;

import io.rong.imkit.RongContext;
import io.rong.imkit.model.ConversationProviderTag;
import io.rong.imkit.model.UIConversation;

import java.util.HashMap;

@ConversationProviderTag(conversationType = "group",
        portraitPosition = 1)
public class NewGroupConversationProvider extends GroupConversationProvider {

    private AppConfig dataManager = null;
    /**
     * Keyed by target id plus the type value. The entry is removed once the conversation has no
     * unread messages.
     */
    private HashMap<String, CharSequence> atMessages = new HashMap<>();

    @Override
    public View newView(Context context, ViewGroup group) {
        if (dataManager == null) {
            dataManager = AppConfig.getInstance();
        }
        return super.newView(context, group);
    }

    @Override
    public void bindView(View v, int position, UIConversation data) {
        super.bindView(v, position, data);
        PrivateConversationProvider.ViewHolder holder = (PrivateConversationProvider.ViewHolder) v.getTag();

        // Once there are no unread messages, the cached prefix is dropped.
        if (data.getUnReadMessageCount() <= 0) {
            atMessages.remove(data.getConversationTargetId() + data.getConversationType().getValue());
        } else {
            CharSequence s = atMessages.get(data.getConversationTargetId() + data.getConversationType().getValue());
            // Only builds the prefix when nothing is cached and there is no draft. The prefix is
            // rebuilt from the content that super.bindView set.
            if (s == null && TextUtils.isEmpty(data.getDraft())) {
                CharSequence text = holder.content.getText();
                if (data.getUnReadMessageCount() > 0 && text != null && atMe(text.toString())) {
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    s = builder;
                    SpannableString spanString = new SpannableString("[有人@我]");
                    ForegroundColorSpan span = new ForegroundColorSpan(v.getContext().getResources().getColor(R.color.rc_draft_color));
                    spanString.setSpan(span, 0, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(spanString);
                    builder.append(text);
                }

            }

            // A non-null result is only a freshly built text here. Nothing in this class stores
            // entries into atMessages, so a lookup there always comes back null.
            if (s != null) {
                holder.content.setText(s);
            }
        }
    }

    /**
     * True for a mention of everyone, or of the current user's id or name. With no current user,
     * it checks the login_name stored in AppConfig.
     */
    private boolean atMe(String text) {
        if (text.contains("@全体成员")) {
            return true;
        }
        if (RongContext.getInstance().getCurrentUserInfo() == null) {
            return text.contains("@" + dataManager.getString("login_name"));
        }
        String uid = "@" + RongContext.getInstance().getCurrentUserInfo().getUserId();
        String name = "@" + RongContext.getInstance().getCurrentUserInfo().getName();
        return text.contains(uid) || text.contains(name);
    }

}
