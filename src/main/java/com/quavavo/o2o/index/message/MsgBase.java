/*
 * Gives the message-box screens shared state and helpers. msgs holds the list shown, reqTextMsgs
 * asks MsgUtil for page 1 of the kind from msgShowType, and handleReqGroups merges a loaded page
 * into msgs. Subclasses change the kind by overriding msgShowType, which reqTextMsgs reads on
 * every call. Results arrive through OnMsgLoadedListener, with success, page number, kind and the
 * page's messages.
 */
package com.quavavo.o2o.index.message;

import android.app.Activity;
import android.view.View;

import com.quavavo.o2o.HeadActivity;
import com.quavavo.o2o.index.message.entity.PushMessage;
import com.quavavo.o2o.index.message.msgUtil.MsgUtil;
import com.quavavo.o2o.listview.RefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A screen of the message box: the messages shown, pulled down to refresh and up for more.
 */
public abstract class MsgBase extends HeadActivity implements RefreshListView.OnRefreshListener, View.OnClickListener {
    /** The message box's kind for text messages. */
    protected static final String TEXT_MSG_TYPE = "1";
    protected List<PushMessage> msgs = new ArrayList<>();

    public interface OnMsgLoadedListener {
        void onMsgLoaded(boolean success, int pageNum, String msg_show_type, List<PushMessage> temMsgs);
    }

    /** The kind of messages the screen lists (msg_show_type, also their cache key). */
    protected String msgShowType() {
        return TEXT_MSG_TYPE;
    }

    /** Asks for the first page of the screen's messages. */
    protected void reqTextMsgs(Activity activity, OnMsgLoadedListener listener) {
        MsgUtil.httpReqMsgList(activity, 1, msgShowType(), listener);
    }

    /** Puts a loaded page into msgs: in place of what was shown (replace), or after it. */
    protected void handleReqGroups(List<PushMessage> loaded, boolean replace) {
        if (replace) {
            msgs.clear();
        }
        // With replace set and a null page the list ends up empty; without replace, a null page
        // changes nothing.
        if (loaded != null) {
            msgs.addAll(loaded);
        }
    }

    /** The time given in epoch milliseconds (as text), in the pattern; "" when it is no number. */
    public static String timeFormat(String millis, String pattern) {
        try {
            // Only NumberFormatException is caught; a null millis also ends up there, because
            // Long.parseLong throws it for null.
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(Long.parseLong(millis)));
        } catch (NumberFormatException e) {
            return "";
        }
    }
}
