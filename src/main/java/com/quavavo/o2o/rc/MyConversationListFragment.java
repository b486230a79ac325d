package com.quavavo.o2o.rc;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.squareup.otto.Subscribe;
import com.selsavex.qopen.api.ApiResultListener;
import com.selsavex.qopen.api.QOpenResult;
import com.quavavo.o2o.R;
import com.quavavo.o2o.common.ApiClient;
import com.quavavo.o2o.common.EventBus;
import com.quavavo.o2o.rc.event.CmdDataEvent;
import com.quavavo.o2o.rc.event.MyGroupLoadedEvent;
import com.quavavo.o2o.rc.model.RcGroup;
import com.quavavo.o2o.rc.util.IMUtils;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.Map;

/**
 * Shows the chat library's conversation list and adds an empty entry for every group the user
 * belongs to that has no conversation yet.
 */
public class MyConversationListFragment extends Fragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rc_fragment_conversation_list, container, false);
        initRy();
        return view;
    }

    private void initRy() {
        ConversationListFragment conversationListFragment = new ConversationListFragment();
        // Adds the library's list fragment into this fragment's container through the child
        // fragment manager.
        getChildFragmentManager().beginTransaction().replace(R.id.conversation_list_fragment, conversationListFragment).commit();
        // The conversationlist URI with each type set to "false" makes the library list private,
        // group, discussion and system chats one by one instead of grouped.
        Uri uri = Uri.parse("rong://" + getActivity().getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私聊会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")//设置群组会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.DISCUSSION.getName(), "false")//设置讨论组会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "false")//设置系统会话非聚合显示
                .build();
        conversationListFragment.setUri(uri);

        // Runs on each initRy call, including after a group quit or removal, so the group list and
        // placeholders are refreshed.
        loadGroupList();
    }

    private void loadGroupList() {
        String key = "im/group/info";
        String data = "{\"userid\":\"" + IMUtils.getUid(getActivity()) + "\"}";
        ApiClient.request(getActivity(), key, data, new ApiResultListener<IMApiResult.GroupList>() {
            @Override
            public void onResult(QOpenResult<IMApiResult.GroupList> result) {
                // Groups are only used when the request succeeded, a body is present, and status
                // is 1.
                if (result.success() && result.result != null && result.result.status == 1) {
                    ArrayList<RcGroup> lst = new ArrayList<RcGroup>();
                    //更新初始群组数据
                    for (Map.Entry<String, RcGroup> grp : result.result.group.entrySet()) {
                        grp.getValue().groupid = grp.getKey();
                        lst.add(grp.getValue());
                    }
                    // Other screens get the full group list, with ids filled in, before any
                    // placeholders are added.
                    EventBus.getInstance().post(new MyGroupLoadedEvent(lst));

                    // The fragment or its adapter may not exist yet when the reply arrives, so
                    // both are null-checked.
                    ConversationListFragment fragment = (ConversationListFragment) getChildFragmentManager().findFragmentById(R.id.conversation_list_fragment);
                    if (fragment != null) {
                        ConversationListAdapter adapter = fragment.getAdapter();
                        if (adapter != null) {
                            ArrayList<UIConversation> uiConversations = new ArrayList<UIConversation>();
                            // Fixed time for every placeholder entry. GregorianCalendar months
                            // start at 0, so 1 means February.
                            GregorianCalendar cal = new GregorianCalendar(2016, 1, 16, 16, 23);
                            for (RcGroup grp : result.result.group.values()) {
                                // -1 means the adapter has no conversation for this group; only
                                // those get a placeholder, which avoids duplicates.
                                if (adapter.findPosition(Conversation.ConversationType.GROUP, grp.groupid) == -1) {
                                    UIConversation uiConversation = UIConversation.obtain(Conversation.obtain(Conversation.ConversationType.GROUP, grp.groupid, grp.groupname), false);
                                    uiConversation.setUIConversationTime(cal.getTimeInMillis());
                                    uiConversations.add(uiConversation);
                                }
                            }

                            // The list is only refreshed when something was added.
                            if (uiConversations.size() > 0) {
                                adapter.addCollection(uiConversations);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        }, IMApiResult.GroupList.class, false);
    }

    private CmdDataEvent cmdDataEvent;

    @Override
    public void onResume() {
        super.onResume();
        // Command events are stored when they arrive and handled here on resume, then cleared, so
        // only the latest one is handled.
        if (cmdDataEvent != null) {
            switch (cmdDataEvent.getName()) {
                case "group":
                    groupCmdMsg(cmdDataEvent);
                    break;
            }
        }
        cmdDataEvent = null;
    }

    private void groupCmdMsg(CmdDataEvent cmdDataEvent) {
        // The command applies only when the recipient list holds the current user id.
        if (cmdDataEvent != null && cmdDataEvent.getTo() != null && cmdDataEvent.getTo().contains(IMUtils.getUid(getActivity()))) {
            switch (cmdDataEvent.getCmd()) {
                // Being blacklisted or removed both make the client quit the group named in the
                // extra JSON, then rebuild the list.
                case "addblack":
                case "remove":
                    try {
                        String extra = cmdDataEvent.getExtra();
                        if (!TextUtils.isEmpty(extra)) {
                            com.alibaba.fastjson.JSONObject object = JSON.parseObject(extra);
                            String groupId = object.getString("groupid");
                            RongIM.getInstance().getRongIMClient().quitGroup(groupId, null);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    initRy();
                    break;
            }
        }
    }

    @Subscribe
    public void onCmdMsgEvent(CmdDataEvent cmdDataEvent) {
        // Only stores the event; onResume handles it.
        this.cmdDataEvent = cmdDataEvent;
    }
}
