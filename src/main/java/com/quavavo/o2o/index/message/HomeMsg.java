package com.quavavo.o2o.index.message;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.TextView;

import com.selsavex.android.track.Tracker;
import com.quavavo.o2o.R;
import com.quavavo.o2o.common.Toaster;
import com.quavavo.o2o.common.util.DateUtil;
import com.quavavo.o2o.index.message.adapter.MsgAdapter;
import com.quavavo.o2o.index.message.entity.PushMessage;
import com.quavavo.o2o.index.message.msgUtil.MessageListRedUtils;
import com.quavavo.o2o.index.message.msgUtil.MessageNewNumberUtils;
import com.quavavo.o2o.index.message.msgUtil.MsgUtil;
import com.quavavo.o2o.listview.RefreshListView;
import com.quavavo.o2o.service.MsgJumpService;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class HomeMsg extends MsgBase {
    // 首页消息
    private RefreshListView rl_index_msgs;
    private ViewStub noteDataView;
    private MsgAdapter adapter;

    private int pageNum = 1;
    boolean isZugou = true;// 标志是否还有更多数据


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_msg_activity);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initData() {
        msgs.addAll(MsgUtil.getCacheMsgs(msgShowType()));
        // The null check comes after addAll, so it cannot guard a null msgs; an empty cache falls
        // through to a network refresh.
        if (msgs == null || msgs.isEmpty()) {// 没有缓存显示进度
            onRefresh();
        } else {
            handerReadMsg(msgs);
            // Posted so onLoad runs after the list view is laid out, when stopRefresh and the
            // empty-state view can take effect.
            rl_index_msgs.post(new Runnable() {

                @Override
                public void run() {
                    onLoad();
                }
            });
            // Passing true treats the cache as a successful load, so fewer than 10 cached items
            // shows the "no more data" footer and turns off pull-to-load.
            onMsgLoadSetFooterMsg(true, msgs);
        }

        adapter = new MsgAdapter(this, msgs);
        rl_index_msgs.setAdapter(adapter);
        // After 2 s, a refresh still spinning is stopped and the footer hidden only when the list
        // is empty.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (rl_index_msgs.ismPullRefreshing()) {
                    onLoad();
                    if (msgs.size() == 0) {
                        rl_index_msgs.setFooterViewInvisible(true);
                    } else {
                        rl_index_msgs.setFooterViewInvisible(false);
                    }
                }
            }
        }, 2000);
        MessageNewNumberUtils.ListMsgHandler.saveLocalIds(msgIndex(), msgs);
        MessageNewNumberUtils.ListMsgHandler.handler(msgIndex(), msgs);
    }

    private void initView() {
        noteDataView = (ViewStub) findViewById(R.id.vs_notData);
        TextView tv_msg_set = (TextView) findViewById(R.id.tv_msg_set);
        TextView title_back = (TextView) findViewById(R.id.title_back);
        tv_msg_set.setOnClickListener(this);
        title_back.setOnClickListener(this);
        rl_index_msgs = (RefreshListView) findViewById(R.id.rl_index_msgs);
        rl_index_msgs.setPullLoadEnable(false);
        rl_index_msgs.setXListViewListener(this);// 设置事件监听
        rl_index_msgs.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                PushMessage msg_info = (PushMessage) rl_index_msgs.getAdapter().getItem(arg2);
                // expire_flag 1 means expired: the tap is only tracked and nothing is marked read
                // or opened.
                if (msg_info.getExpire_flag() == 1) {// 已过期
                    Toaster.show("消息已过期，无法查看");
                    HashMap<String, String> extra = new HashMap<String,String>();
                    extra.put("action_object_id", msg_info.getId());
                    Tracker.trackUserAction("msg_expired",extra);

                } else {
                    saveReadIds(msg_info);
                    HashMap<String, String> extra = new HashMap<String,String>();
                    extra.put("action_object_id", msg_info.getId());
                    Tracker.trackUserAction("msg_unexpired",extra);
                    // The item was just marked read in saveReadIds; notifying redraws it before
                    // the jump service starts.
                    adapter.notifyDataSetChanged();
                    Intent intent = new Intent(activity, MsgJumpService.class);
                    intent.putExtra("pushMsg", (Parcelable) msg_info);
                    intent.putExtra("TAG", TAG);
                    HomeMsg.this.startService(intent);
                }
            }
        });
    }

    /**
     * 下拉
     */
    @Override
    public void onRefresh() {
        pageNum = 1;

        reqTextMsgs(activity, new OnMsgLoadedListener() {
            @Override
            public void onMsgLoaded(boolean success, int pageNum, String msg_show_type, List<PushMessage> temMsgs) {
                if (onMsgLoadSetFooterMsg(success, temMsgs)) {
                    // This assigns the callback parameter, not the field, so the activity's
                    // pageNum is unchanged.
                    pageNum = pageNum - 1;
                    return;
                }
                // true asks handleReqGroups to treat this as a fresh first page.
                handleReqGroups(temMsgs, true);
                handerReadMsg(msgs);
                adapter.replaceAll(msgs);
                onLoad();
                // 缓存当前消息
                MsgUtil.saveCacheMsgs(msgs, msg_show_type);
                MessageNewNumberUtils.ListMsgHandler.saveLocalIds(msgIndex(), msgs);
                MessageNewNumberUtils.ListMsgHandler.handler(msgIndex(), msgs);
            }
        });
    }

    /**
     * 处理已读未读消息的设置
     *
     * @param msgs
     */
    private void handerReadMsg(List<PushMessage> msgs) {
        if (msgs != null) {
            for (PushMessage m : msgs) {
                // Expired messages count as read, so they never show as unread.
                if (m.getExpire_flag() == 1 || MessageListRedUtils.isReadMessage(msgIndex(), m.getId())) {
                    m.setRead(true);
                }
            }
        }
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMore() {
        // Fewer than 10 loaded items means the last page was short; from then on the page number
        // stops advancing and the same page is requested again.
        if (msgs != null && msgs.size() < 10) {
            isZugou = false;
        }
        if (isZugou) {
            pageNum++;
        }
        MsgUtil.httpReqMsgList(HomeMsg.this, pageNum, msgShowType(), new OnMsgLoadedListener() {
            @Override
            public void onMsgLoaded(boolean success, int pageNum, String msg_show_type, List<PushMessage> temMsgs) {
                if (onMsgLoadSetFooterMsg(success, temMsgs)) {
                    pageNum = pageNum - 1;
                    return;
                }

                // !isZugou passed as the replace flag: once no more pages remain, results are
                // handled as a fresh set rather than appended.
                handleReqGroups(temMsgs, !isZugou);
                handerReadMsg(temMsgs);
                adapter.replaceAll(msgs);
                onLoad();

            }
        });

    }

    /**
     * A successful load of null or fewer than 10 items is taken as the end (no more to pull up);
     * it returns true, so the caller stops, only when the load gave no list. A failed load returns
     * false and leaves the footer as it was.
     */
    private boolean onMsgLoadSetFooterMsg(boolean success, List<PushMessage> temMsgs) {
        if (success) {
            // 首次请求和加载为空的时候，没有更多数据
            if (temMsgs == null || temMsgs.size() < 10) {
                onLoad();
                setRefreshListViewFooterText("没有更多数据了");
                rl_index_msgs.setPullLoadEnable(false);
                return temMsgs == null;
            } else {
                setRefreshListViewFooterText("上拉加载更多");
                rl_index_msgs.setPullLoadEnable(true);
            }
        }
        return false;
    }

    private void onLoad() {
        rl_index_msgs.stopRefresh();
        rl_index_msgs.stopLoadMore();
        rl_index_msgs.setRefreshTime(DateUtil.dateToString("HH:mm", new Date()));
        // 消息为空显示错误信息页面
        if (adapter == null || adapter.getCount() != 0) {
            noteDataView.setVisibility(View.GONE);
        } else {
            noteDataView.setVisibility(View.VISIBLE);
            TextView notFoundMassage = (TextView) findViewById(R.id.notFoundMassage);
            notFoundMassage.setText("没有新消息");
        }
    }

    /** The kind's index in the message box, under which read ids and the unread count are kept. */
    protected int msgIndex() {
        return MsgMenuActivity.MsgIndex.TEXT;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_msg_set:
                HomeMsgSetting.startActivity(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Redraws on return, picking up read flags changed while the jump service screen was
        // shown.
        adapter.replaceAll(msgs);
    }

    @Override
    protected void onPause() {
        // Read ids are saved before super.onPause, the unread count after it.
        MessageListRedUtils.saveReadMessageIds(msgIndex(), msgs);
        super.onPause();
        MessageListRedUtils.saveRedMsgNum(msgIndex(), msgs);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        MessageListRedUtils.saveReadMessageIds(msgIndex(), msgs);
        super.onSaveInstanceState(outState);
        MessageListRedUtils.saveRedMsgNum(msgIndex(), msgs);
    }

    /**
     * 标记为已读并保存已读消息id
     */
    public void saveReadIds(PushMessage message) {
        // A message with no id is neither marked read nor stored.
        if (message != null && !TextUtils.isEmpty(message.getId())) {
            message.setRead(true);
            MessageListRedUtils.saveReadMessageIds(msgIndex(), message);
        }
    }
    private void setRefreshListViewFooterText(String text) {
        if(!TextUtils.isEmpty(text)){
            TextView textView = rl_index_msgs.getmFooterView().getmHintView();
            textView.setText(text);
        }
    }

    /** Keeps the message as read, wherever it was opened (the box or a notification). */
    public static void markRead(String id) {
        PushMessage message = new PushMessage();
        message.setId(id);
        MessageListRedUtils.saveReadMessageIds(MsgMenuActivity.MsgIndex.TEXT, message);
    }
}
