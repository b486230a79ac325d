package com.quavavo.o2o.index.message.stats;

import com.selsavex.android.track.Tracker;

import java.util.HashMap;

/**
 * Counts the opening of a kind of the message box (and whether it had unread messages then).
 */
public class MsgMenuStats {

    public static void record(int msgIndex, boolean hadNew) {
        HashMap<String, String> extra = new HashMap<>();
        extra.put("msg_index", String.valueOf(msgIndex));
        extra.put("has_new", String.valueOf(hadNew));
        Tracker.trackUserAction("msg_menu_open", extra);
    }
}
