package com.quavavo.o2o.index.message;

import com.quavavo.o2o.HeadActivity;
import com.quavavo.o2o.index.message.entity.PushMessage;
import com.quavavo.o2o.listview.RefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen of the message box: the messages shown, pulled down to refresh and up for more.
 */
public abstract class MsgBase extends HeadActivity implements RefreshListView.IXListViewListener {
    protected List<PushMessage> msgs = new ArrayList<>();

    public interface OnMsgLoadedListener {
        void onMsgLoaded(boolean success, int pageNum, String msg_show_type, List<PushMessage> temMsgs);
    }
}
