package com.quavavo.o2o.index.message.msgUtil;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.quavavo.o2o.controller.HandleUtil;
import com.quavavo.o2o.index.message.entity.PushMessage;

/**
 * Opens the link that a pushed or message-box message carries.
 */
public class MsgJustHandler {
    private static final String PUSH_URL = "push_msg_url";
    private static final String PUSH_ID = "push_msg_id";

    /** Puts the message's link into the intent that opens the app. */
    public static void createPushOpenAppBundle(PushMessage msg, Intent intent) {
        intent.putExtra(PUSH_ID, msg.getId());
        intent.putExtra(PUSH_URL, msg.getUrl());
    }

    /**
     * Opens the message link the intent carries (once: the link is taken out of the intent);
     * false when it carries none or no handler takes it.
     */
    public static boolean handler(Context context, Intent intent) {
        if (intent == null) {
            return false;
        }
        String url = intent.getStringExtra(PUSH_URL);
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        intent.removeExtra(PUSH_URL);
        return HandleUtil.handUri(context, url);
    }
}
