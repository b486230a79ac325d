package com.quavavo.o2o.rc;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.quavavo.o2o.R;
import com.quavavo.o2o.common.EventBus;
import com.quavavo.o2o.rc.event.CopyLinkEvent;

import io.rong.imkit.RongContext;
import io.rong.imkit.widget.provider.InputProvider;

/**
 * Chat input plugin that posts a CopyLinkEvent for the current conversation.
 */
public class ShareLinkInputProvider extends InputProvider.ExtendProvider {
    public ShareLinkInputProvider(RongContext context) {
        super(context);
    }

    @Override
    public Drawable obtainPluginDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.im_rc_input_cp_link);
    }

    @Override
    public CharSequence obtainPluginTitle(Context context) {
        return "复制链接";
    }

    @Override
    public void onPluginClick(View view) {
        // Sends the target id and conversation type so the receiver knows which conversation's
        // link to copy.
        EventBus.getInstance().post(new CopyLinkEvent(getCurrentConversation().getTargetId(), getCurrentConversation().getConversationType()));
    }
}
