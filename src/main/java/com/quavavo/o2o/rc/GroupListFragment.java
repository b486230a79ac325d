package com.quavavo.o2o.rc;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.selsavex.qopen.api.ApiResultListener;
import com.selsavex.qopen.api.QOpenResult;
import com.quavavo.o2o.R;
import com.quavavo.o2o.router.UrlRouter;
import com.quavavo.o2o.common.ApiClient;
import com.quavavo.o2o.common.AppConfig;
import com.quavavo.o2o.common.EventBus;
import com.quavavo.o2o.common.ToastUtils;
import com.quavavo.o2o.common.log.Logger;
import com.quavavo.o2o.rc.event.JoinGroupEvent;
import com.quavavo.o2o.rc.event.LeaveGroupEvent;
import com.quavavo.o2o.rc.event.MyGroupLoadedEvent;
import com.quavavo.o2o.rc.model.RcGroup;
import com.quavavo.o2o.swipe.SwipeRefreshLayout;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * List of chat groups for the configured city. Groups the user has already joined show a chat
 * button, others show a join button, and full groups show a tip.
 */
public class GroupListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = GroupListFragment.class.getSimpleName();

    private GroupsAdapter groupsAdapter;
    private SwipeRefreshLayout refreshLayout;
    private View no_group_found;

    /**
     * Ids of groups the user has joined. They are kept across state saves and pushed to the
     * adapter on every change.
     */
    private ArrayList<String> myGroups = new ArrayList<>();

    /**
     * Registers in the constructor and unregisters in onDestroy, so events are received even
     * before any view exists.
     */
    public GroupListFragment() {
        EventBus.getInstance().register(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // After recreation, restore the saved ids and merge in the group conversations known
            // to the IM client, skipping duplicates.
            myGroups = savedInstanceState.getStringArrayList("GROUPS");
            try {
                List<Conversation> list = RongIMClient.getInstance().getConversationList(Conversation.ConversationType.GROUP);
                if (list != null) {
                    for (Conversation conversation : list) {
                        if (!myGroups.contains(conversation.getTargetId())) {
                            myGroups.add(conversation.getTargetId());
                        }
                    }
                }
            } catch (Exception ex) {
                // Any failure of the IM client lookup only leaves the restored list as is.
                Logger.error(TAG, ex.getMessage(), ex);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putStringArrayList("GROUPS", myGroups);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this);
    }

    @Subscribe
    public void onJoinGroupEvent(JoinGroupEvent event) {
        if (event.success) {
            // add does not check for duplicates. A repeated join event would store the id twice.
            myGroups.add(event.gid);
        }
        if (groupsAdapter != null) {
            groupsAdapter.setMyGroups(myGroups);
        }
    }

    @Subscribe
    public void onLeaveGroup(LeaveGroupEvent event) {
        if (event.success) {
            // remove(Object) drops only the first matching id.
            myGroups.remove(event.gid);
        }
        if (groupsAdapter != null) {
            groupsAdapter.setMyGroups(myGroups);
        }
    }

    @Subscribe
    public void onMyGroupLoaded(MyGroupLoadedEvent event) {
        // A loaded event replaces the whole set. A null group list leaves it empty.
        myGroups.clear();
        if (event.groups != null) {
            for (RcGroup group : event.groups) {
                myGroups.add(group.groupid);
            }
        }
        if (groupsAdapter != null) {
            groupsAdapter.setMyGroups(myGroups);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        refreshLayout = (SwipeRefreshLayout) inflater.inflate(R.layout.activity_group_list, container, false);
        refreshLayout.setCanLoading(false);
        refreshLayout.setCanRefresh(true);
        refreshLayout.setOnRefreshListener(this);

        no_group_found = refreshLayout.findViewById(R.id.no_group_found);

        ListView group_list = (ListView) refreshLayout.findViewById(R.id.group_list);

        // The adapter is created with each view, so it is seeded with myGroups right after.
        group_list.setAdapter(groupsAdapter = new GroupsAdapter());
        group_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RcGroup group = groupsAdapter.getItem(position);
                Intent intent = new Intent(getActivity(), GroupDetailActivity.class);
                intent.putExtra("GID", group.groupid);
                intent.putExtra("GROUP", group);
                startActivity(intent);
            }
        });

        refreshLayout.setRefreshing(true);

        groupsAdapter.setMyGroups(myGroups);
        loadGroupList();

        return refreshLayout;
    }

    private void joinRcGroup(RcGroup group) {
        UrlRouter.open(getActivity(), "http://groupserver.example/index.php/im/index?groupid=" + group.groupid + "&title=" + group.groupname);
    }

    private void startConversation(RcGroup group) {
        RongIM.getInstance().startConversation(getActivity(), Conversation.ConversationType.GROUP, group.groupid, group.groupname);
    }

    @Override
    public void onRefresh() {
        refreshLayout.setRefreshing(true);
        loadGroupList();
    }

    private void loadGroupList() {
        no_group_found.setVisibility(View.GONE);

        FragmentActivity activity = getActivity();
        getActivity();
        // The city is inserted into JSON text without escaping.
        ApiClient.post(activity, "im/group/city", "{\"city\":\"" + AppConfig.getInstance().getCity() + "\"}",
                new ApiResultListener<IMApiResult.GroupList>() {
                    @Override
                    public void onResult(QOpenResult<IMApiResult.GroupList> result) {
                        if (!result.success()) {
                            ToastUtils.show("获取群组列表失败");
                        } else {
                            // A null body returns early, so the refresh spinner stays on.
                            if (result.result == null) {
                                return;
                            } else if (result.result.status == 1) {
                                // The server keys groups by id. Copy each key into groupid, since
                                // clicks and membership checks use that field.
                                for (Map.Entry<String, RcGroup> entry : result.result.group.entrySet()) {
                                    entry.getValue().groupid = entry.getKey();
                                }
                                groupsAdapter.replaceData(result.result.group.values());
                            } else if (result.result.status == 202) {
                                no_group_found.setVisibility(View.VISIBLE);
                            } else {
                                ToastUtils.show(result.result.errMessage);
                            }
                        }
                        refreshLayout.setRefreshing(false);
                    }
                }, IMApiResult.GroupList.class, false);
    }

    class GroupsAdapter extends BaseAdapter {

        private ArrayList<RcGroup> groups = new ArrayList<>();
        /**
         * The adapter holds its own copy. setMyGroups clears and refills it rather than sharing
         * the fragment's list.
         */
        private volatile ArrayList<String> myGroups = new ArrayList<>();

        @Override
        public int getCount() {
            return groups == null ? 0 : groups.size();
        }

        @Override
        public RcGroup getItem(int position) {
            return groups.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_group_list, parent, false);
                // The listeners are bound once per inflated row. They read the group from the view
                // tag, which is reset on every bind because rows are recycled.
                convertView.findViewById(R.id.start_conversation_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startConversation((RcGroup) v.getTag());
                    }
                });
                convertView.findViewById(R.id.join_group_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        joinRcGroup((RcGroup) v.getTag());
                    }
                });
            }

            RcGroup group = getItem(position);

            convertView.findViewById(R.id.start_conversation_btn).setTag(group);
            convertView.findViewById(R.id.join_group_btn).setTag(group);

            ((TextView) convertView.findViewById(R.id.group_title)).setText(group.groupname);
            ((TextView) convertView.findViewById(R.id.group_description)).setText(group.groupinfo);
            ((TextView) convertView.findViewById(R.id.group_limit_text)).setText(String.format("%s/%s", group.usercount, group.limit));

            // A member sees the chat button even when the group is full. For example, 50/50
            // shows the full tip only to non-members.
            if (myGroups.contains(group.groupid)) {
                convertView.findViewById(R.id.group_full_tip).setVisibility(View.INVISIBLE);
                convertView.findViewById(R.id.join_group_btn).setVisibility(View.INVISIBLE);
                convertView.findViewById(R.id.start_conversation_btn).setVisibility(View.VISIBLE);
            } else if (group.usercount >= group.limit) {
                convertView.findViewById(R.id.start_conversation_btn).setVisibility(View.INVISIBLE);
                convertView.findViewById(R.id.join_group_btn).setVisibility(View.INVISIBLE);
                convertView.findViewById(R.id.group_full_tip).setVisibility(View.VISIBLE);
            } else {
                convertView.findViewById(R.id.start_conversation_btn).setVisibility(View.INVISIBLE);
                convertView.findViewById(R.id.group_full_tip).setVisibility(View.INVISIBLE);
                convertView.findViewById(R.id.join_group_btn).setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        public void replaceData(Collection<RcGroup> list) {
            groups.clear();
            if (list != null) {
                groups.addAll(list);
            }
            notifyDataSetChanged();
        }

        public void setMyGroups(ArrayList<String> list) {
            myGroups.clear();
            if (list != null) {
                myGroups.addAll(list);
            }
            notifyDataSetChanged();
        }
    }

}
