package com.quavavo.o2o.rc;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.ClipboardManager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.alibaba.fastjson.JSON;
import com.selsavex.blossom.ios_dialog.IosDialogBuilder;
import com.quavavo.o2o.MainActivity;
import com.quavavo.o2o.index.FragActivity;
import com.quavavo.o2o.R;
import com.quavavo.o2o.router.UrlRouter;
import com.quavavo.o2o.common.EventBus;
import com.quavavo.o2o.common.ToastUtils;
import com.quavavo.o2o.common.log.Logger;
import com.quavavo.o2o.analytics.Analytics;
import com.quavavo.o2o.rc.event.AtMessageEvent;
import com.quavavo.o2o.rc.event.CmdDataEvent;
import com.quavavo.o2o.rc.event.CopyLinkEvent;
import com.quavavo.o2o.rc.event.GroupInfoEvent;
import com.quavavo.o2o.rc.event.JoinGroupEvent;
import com.quavavo.o2o.rc.event.LeaveGroupEvent;
import com.quavavo.o2o.rc.event.ReloginEvent;
import com.quavavo.o2o.rc.event.SendMsgEvent;
import com.quavavo.o2o.rc.event.SmailMessageEvent;
import com.quavavo.o2o.rc.event.UserInfoEvent;
import com.quavavo.o2o.rc.event.UserPermEvent;
import com.quavavo.o2o.rc.group.GroupPostFragment;
import com.quavavo.o2o.rc.model.RcGroup;
import com.quavavo.o2o.rc.model.RcUser;
import com.quavavo.o2o.rc.util.IMUtils;
import com.quavavo.o2o.ui.me.ShowImageActivity;
import com.quavavo.o2o.util.KeyboardUtils;

import info.zenrovik.toolkit.inject.ViewInjector;

import info.zenrovik.toolkit.inject.annotation.ViewId;

import io.rong.imkit.InterceptLinearLayout;
import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.widget.provider.QTextInputProvider;
import io.rong.imkit.widget.provider.TextInputProvider;
import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Chat screen for a single conversation, opened from a URI whose last path segment names the
 * conversation type and whose query holds targetId. Group screens also add a post panel, member
 * @-mentions and the join flow. Guests get a login prompt, and the IM service is bound only once
 * the user is logged in.
 */
public class ConversationActivity extends IMRcActivity {

    @ViewId(id = R.id.title_back)
    private View title_back;
    @ViewId(id = R.id.title_complete)
    private View title_complete;
    @ViewId(id = R.id.title_post)
    private View title_post;
    @ViewId(id = R.id.tv_small_notif)
    private TextView small_notif;
    @ViewId(id = R.id.post_container)
    private View postContainer;
    @ViewId(id = R.id.title_text)
    private TextView title_text;
    @ViewId(id = R.id.overflowView)
    private View overflowView;

    private RcGroup rcGroup;
    private RcUser rcUserInfo = new RcUser();

    private String mTargetId;
    private String mTargetIds;

    private ConversationType mConversationType;
    private TextInputProvider textInputProvider;

    private Runnable action;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rc_activity_conversation);
        ViewInjector.inject(this);

        overflowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (postContainer.getVisibility() == View.VISIBLE) {
                    postContainer.setVisibility(View.GONE);
                    overflowView.setVisibility(View.GONE);
                }
            }
        });
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        getIntentDate(getIntent());
        // A placeholder group carrying only the id until GroupInfoEvent replaces it.
        rcGroup = new RcGroup();
        rcGroup.groupid = mTargetId;
        if (mConversationType == ConversationType.PRIVATE) {
            title_complete.setVisibility(View.VISIBLE);
            title_complete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), UserDetailActivity.class);
                    intent.putExtra("UID", mTargetId);
                    startActivity(intent);
                }
            });
            // System accounts reached as private chats get the system title and no details button.
            if (IMUtils.isSystem(mTargetId)) {
                title_complete.setVisibility(View.GONE);
                setTitle("系统消息");
            }

        } else if (mConversationType == ConversationType.SYSTEM) {
            title_complete.setVisibility(View.GONE);
            setTitle("系统消息");
        } else if (mConversationType == ConversationType.GROUP) {
            title_complete.setVisibility(View.VISIBLE);
            title_complete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dataManager.isLogin()) {
                        Intent intent = new Intent(ConversationActivity.this, GroupDetailActivity.class);
                        intent.putExtra("GID", mTargetId);
                        intent.putExtra("FROM", "CONVERSATION");
                        // The group is passed only after it has been loaded, which is when it has
                        // a name.
                        if (!TextUtils.isEmpty(rcGroup.groupname)) {
                            intent.putExtra("GROUP", rcGroup);
                        }
                        ConversationActivity.this.startActivity(intent);
                    } else {
                        // The login dialog is shown 100 ms after the tap.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                new IosDialogBuilder(ConversationActivity.this)
                                        .builder().setMsg("您还没登录哦，游客身份不能发言~")
                                        .setPositiveButton("去登录", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                UrlRouter.open(ConversationActivity.this, "quavavo://main_app/sign");
                                            }
                                        }).setNegativeButton("继续观战", null).show();
                            }
                        }, 100);
                    }
                }

            });

            title_post.setVisibility(View.VISIBLE);
            title_post.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    postContainer.setVisibility(postContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    overflowView.setVisibility(postContainer.getVisibility());
                    if (postContainer.getVisibility() == View.VISIBLE) {
                        GroupPostFragment postFragment = (GroupPostFragment) getSupportFragmentManager().findFragmentById(R.id.post_container);
                        if (postFragment != null) {
                            postFragment.reloadPost(rcGroup.notice);
                        } else {
                            getSupportFragmentManager().beginTransaction().replace(R.id.post_container, GroupPostFragment.newInstance(rcGroup.notice)).commit();
                        }
                    }
                    // The input gets focus back 300 ms after the panel is toggled.
                    if (textInputProvider instanceof QTextInputProvider) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ((QTextInputProvider) textInputProvider).getMEdit().requestFocus();
                            }
                        }, 300);
                    }
                }

            });

            // Group screens create the post panel at start with the still-empty notice. Refreshes
            // then reload it.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.post_container, GroupPostFragment.newInstance(rcGroup.notice)).commit();
        } else {
            title_complete.setVisibility(View.GONE);
            title_post.setVisibility(View.GONE);
        }
        // Guests get a dialog they cannot dismiss. They either leave, or log in through request
        // 200, which binds the service in onActivityResult.
        if (!dataManager.isLogin()) {
            final HashMap<String, String> trackMap = new HashMap<String, String>();
            trackMap.put("groupId", mTargetId);
            trackMap.put("cityName", dataManager.getCityName());
            trackMap.put("cityTag", dataManager.getCityTag());
            new IosDialogBuilder(this).builder().setCancelable(false)
                    .setMsg("美宅聚优惠群组欢迎您!\n想花钱少、又不被坑,还能抢优惠.\n马上登录了解!")
                    .setNegativeButton("再逛逛", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Analytics.onEvent("Group_leave_click", trackMap);
                            ConversationActivity.this.finish();
                        }
                    })
                    .setPositiveButton("去登录", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Analytics.onEvent("Group_join_click", trackMap);
                            startActivityForResult(new Intent("com.quavavo.o2o.action.sign"), 200);
                        }
                    }).show();
        } else {
            bindImService();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        textInputProvider = (TextInputProvider) RongContext.getInstance().getPrimaryInputProvider();
        // Set on every resume and cleared in onPause, so the watcher is attached only while this
        // screen is in front.
        textInputProvider.setEditTextChangedListener(textWatcher);
        final InterceptLinearLayout inputPane = (InterceptLinearLayout) findViewById(R.id.input_pane);
        // System targets cannot be replied to, so the input pane is hidden.
        if (inputPane != null && IMUtils.isSystem(mTargetId)) {
            inputPane.setVisibility(View.GONE);
        }
        RongIM.setConversationBehaviorListener(new RongIM.ConversationBehaviorListener() {

            public long stTime = 0;

            @Override
            public boolean onUserPortraitClick(Context context, ConversationType conversationType, UserInfo userInfo) {
                boolean result = false;
                // Opens member details only for managers, and only when more than 1000 ms have
                // passed since the last long press. This stops the click that ends a long press
                // from also opening the page.
                if (IMUtils.isManager(currentUserPerm) && SystemClock.uptimeMillis() - stTime > 1000) {
                    Intent intent = new Intent(getActivity(), UserDetailActivity.class);
                    intent.putExtra("UID", userInfo.getUserId());
                    intent.putExtra("GROUP_ID", mTargetId);
                    intent.putExtra("nickName", userInfo.getName());
                    startActivity(intent);
                    result = true;
                }
                return result;
            }

            @Override
            public boolean onUserPortraitLongClick(Context context, ConversationType conversationType, UserInfo userInfo) {
                try {
                    rcimService.refreshUserInfo(userInfo.getUserId());
                    // Mentions are for group chats only and never for the current user.
                    if (mConversationType == ConversationType.GROUP && !IMUtils.isSelf(getActivity(), userInfo.getUserId())) {
                        // Appends "@name" to the current text. The chooser is not fired because
                        // that needs a single typed character.
                        textInputProvider.setEditTextContent(currentText + "@" + userInfo.getName());
                        if (textInputProvider instanceof QTextInputProvider && ((QTextInputProvider) textInputProvider).getMEdit() != null) {
                            ((QTextInputProvider) textInputProvider).getMEdit().requestFocus();

                            KeyboardUtils.showKeyboard(getActivity(), ((QTextInputProvider) textInputProvider).getMEdit());

                        }
                    }
                } catch (Exception e) {
                    Logger.error(TAG, e.getMessage(), e);
                }
                // Recorded whether or not the mention succeeded, so the 1000 ms guard in
                // onUserPortraitClick always applies after a long press.
                stTime = SystemClock.uptimeMillis();
                return true;
            }

            @Override
            public boolean onMessageClick(Context context, View view, Message message) {
                if (message.getContent() instanceof ImageMessage) {
                    ImageMessage imageMessage = (ImageMessage) message.getContent();
                    if (imageMessage.getRemoteUri() != null) {
                        Intent intent = new Intent(ConversationActivity.this, ShowImageActivity.class);
                        intent.putExtra("url", imageMessage.getRemoteUri().toString());
                        startActivity(intent);
                        return true;
                    }
                } else if (message.getContent() instanceof LocationMessage) {
                    LocationMessage locationMessage = (LocationMessage) message.getContent();
                    Intent intent = new Intent("com.quavavo.o2o.action.map");
                    intent.putExtra("targetLatLng", locationMessage.getLat() + "," + locationMessage.getLng());
                    startActivity(intent);
                    return true;
                }
                return false;
            }

            @Override
            public boolean onMessageLinkClick(Context context, String link) {
                try {
                    UrlRouter.open(ConversationActivity.this, link);
                } catch (Exception e) {
                    Logger.error(TAG, e.getMessage(), e);
                }
                return true;
            }

            @Override
            public boolean onMessageLongClick(Context context, View view, Message message) {
                return false;
            }
        });
    }

    @Override
    protected void onIMServiceBind() {
        try {
            rcimService.checkConnectStatus();
            if (mConversationType == ConversationType.GROUP) {
                rcimService.refreshGroupInfo(mTargetId, false);

                // The intent must carry data. joingroup=true joins first, and permissions and
                // members are loaded once JoinGroupEvent succeeds.
                if ("true".equals(getIntent().getData().getQueryParameter("joingroup"))) {
                    rcimService.joinGroup(IMUtils.getUid(this), mTargetId);
                } else {
                    rcimService.loadUserPermInGroup(mTargetId, IMUtils.getUid(this));
                    rcimService.refreshGroupUserList(mTargetId);
                }
            } else if (mConversationType == ConversationType.PRIVATE) {
                rcimService.refreshUserInfo(mTargetId);
            }
        } catch (RemoteException e) {
            Logger.error(TAG, e.getMessage(), e);
        }
    }

    @Subscribe
    public void onSendMsgEvent(SendMsgEvent event) {
        // Only failures for this exact conversation type and target are handled.
        if (event != null) {
            if (event.message != null && !TextUtils.isEmpty(event.message.getTargetId())
                    && event.message.getConversationType() == mConversationType
                    && event.message.getTargetId().equals(mTargetId)) {
                // Being removed from the group also quits it in the IM client. The dialog is
                // posted through the handler and cannot be cancelled, so its only way out is to
                // close the screen.
                if (event.sentMessageErrorCode == RongIM.SentMessageErrorCode.NOT_IN_GROUP) {
                    RongIM.getInstance().getRongIMClient().quitGroup(mTargetId, null);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            final IosDialogBuilder dialog = new IosDialogBuilder(getActivity());
                            dialog.builder().setMsg("您已经被移除该群~~").setCancelable(false).setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getActivity().finish();
                                }
                            }).show();
                        }
                    });
                } else if (event.sentMessageErrorCode == RongIM.SentMessageErrorCode.REJECTED_BY_BLACKLIST) {
                    // A rejected message is deleted locally, so it does not stay in the list as
                    // unsent.
                    RongIM.getInstance().getRongIMClient().deleteMessages(new int[]{event.message.getMessageId()});
                    ToastUtils.show("已被管理员禁言", getActivity());
                } else {
                    ToastUtils.show("发送失败", getActivity());
                }
            }
        }
    }

    @Subscribe
    public void onCopyLinkEvent(CopyLinkEvent event) {
        if (event.targetId.equals(mTargetId) && mConversationType == event.conversationType) {
            if (!TextUtils.isEmpty(rcGroup.invite)) {
                // Below API 11 the older text clipboard is used. From API 11 a ClipData is used,
                // labelled with the group name.
                if (Build.VERSION.SDK_INT < 11) {
                    @SuppressWarnings("deprecation")
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(rcGroup.invite);
                } else {
                    android.content.ClipboardManager cmb = (android.content.ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText(rcGroup.groupname, rcGroup.invite);
                    cmb.setPrimaryClip(clip);
                }
                IosDialogBuilder builder = new IosDialogBuilder(this).builder();
                builder.setMsg("邀请加入群聊的链接已经复制到剪贴板，快粘帖发送给你的小伙伴，一起来群聊～").setPositiveButton(R.string.confirm, null).show();
            } else {
                ToastUtils.show("暂无邀请链接", this);
            }
        }
    }

    @Subscribe
    public void onReloginEvent(ReloginEvent event) {
        Logger.debug(TAG, "RE:" + event.status);
        // Status 0 grants permission "4". Status 2 is ignored. Every other status ends the screen.
        if (event.status == 0) {
            currentUserPerm = "4";
        } else if (event.status != 2) {
            ToastUtils.show("连接聊天服务器失败", this);
            finish();
        }
    }

    @Subscribe
    public void onJoinGroupEvent(JoinGroupEvent event) {
        if (mConversationType == ConversationType.GROUP && event.gid.equals(mTargetId)) {
            if (event.success) {
                RongIM.getInstance().getRongIMClient().joinGroup(event.gid, event.gid, null);
                try {
                    // Clears the old permission before the reload so nothing acts on a stale value
                    // until UserPermEvent arrives.
                    currentUserPerm = "";
                    rcimService.loadUserPermInGroup(mTargetId, IMUtils.getUid(this));
                    rcimService.refreshGroupUserList(mTargetId);
                } catch (RemoteException e) {
                    Logger.warn(TAG, e.getMessage(), e);
                }
                if (!TextUtils.isEmpty(event.data)) {
                    // event.data is JSON whose "data" field is itself a JSON string describing a
                    // CmdDataEvent.
                    String data = JSON.parseObject(event.data).getString("data");
                    if (!TextUtils.isEmpty(data)) {
                        try {
                            final CmdDataEvent cmdData = JSON.parseObject(data, CmdDataEvent.class);
                            // A zero delay still defers the post until after this handler returns.
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    EventBus.getInstance().post(new SmailMessageEvent(cmdData.getMsg(),5));
                                }
                            }, 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                // 206 and 302 get their own dialogs. Every other failure code gets a generic one,
                // and all of them end the screen.
                if (event.code == 206) {
                    IosDialogBuilder dialog = new IosDialogBuilder(this);
                    dialog.builder().setMsg("您没有权限加入此群，如有问题，请联系客服.").setCancelable(false).setPositiveButton(R.string.confirm, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ConversationActivity.this.finish();
                        }
                    }).show();
                }else if(event.code==302){
                    IosDialogBuilder dialog = new IosDialogBuilder(this);
                    dialog.builder().setMsg("当前群人数已达上限，去其他群逛逛吧！").setCancelable(false)
                            .setNegativeButton("不要", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ConversationActivity.this.finish();
                        }
                    }).setPositiveButton("好的", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), GroupMainActivity.class);
                            intent.putExtra("TAB", 1);
                            startActivity(intent);
                            ConversationActivity.this.finish();
                        }
                    }).show();
                } else {
                    IosDialogBuilder dialog = new IosDialogBuilder(this);
                    dialog.builder().setMsg("加入群组失败").setCancelable(false).setPositiveButton(R.string.confirm, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ConversationActivity.this.finish();
                        }
                    }).show();
                }
            }
        }
    }

    @Subscribe
    public void onUserPermEvent(UserPermEvent event) {
        // Permission is taken only for this group and only for the current user.
        if (event.success && mTargetId.equals(event.gid) && IMUtils.getUid(this).equals(event.uid)) {
            currentUserPerm = event.perm;
        }
    }

    @Subscribe
    public void onGroupInfoRefresh(GroupInfoEvent event) {
        // Replaces rcGroup with the refreshed object, so later invites, notices and detail pages
        // use the new data.
        if (mConversationType == ConversationType.GROUP && event.success && mTargetId.equals(event.gid) && event.group != null) {
            title_text.setText(event.group.groupname);
            rcGroup = event.group;
            // An empty notice leaves the existing post panel untouched.
            if (!TextUtils.isEmpty(rcGroup.notice)) {
                GroupPostFragment postFragment = (GroupPostFragment) getSupportFragmentManager().findFragmentById(R.id.post_container);
                if (postFragment != null) {
                    postFragment.reloadPost(rcGroup.notice);
                } else {
                    getSupportFragmentManager().beginTransaction().replace(R.id.post_container, GroupPostFragment.newInstance(rcGroup.notice)).commit();
                }
            }
        }
    }

    @Subscribe
    public void onUserInfoRefresh(UserInfoEvent event) {
        if (mConversationType == ConversationType.PRIVATE && event.uid.equals(mTargetId)) {
            if (event.success) {
                rcUserInfo.userid = event.uid;
                rcUserInfo.portraituri = event.faceImage;
                rcUserInfo.nickName = event.nickName;
                if (!IMUtils.isSystem(mTargetId)) {
                    setTitle(event.nickName);
                }
            } else {
                // When the lookup fails, the title uses the default-name format filled with the
                // user id.
                setTitle(String.format(getString(R.string.rc_default_user_name), event.uid));
            }
        }
    }

    @Subscribe
    public void onLeaveGroup(LeaveGroupEvent event) {
        if (mConversationType == ConversationType.GROUP && event.success && event.gid.equals(mTargetId)) {
            // rcGroup.groupid is set in onCreate, so this comparison works before any refresh has
            // arrived.
            if (rcGroup.groupid.equals(event.gid)) finish();
        }
    }

    @Subscribe
    public void onCmdMsgEvent(CmdDataEvent commandData) {
        if (commandData != null && !TextUtils.isEmpty(commandData.getName())) {
            switch (commandData.getName()) {
                case "group":
                    groupCmdMsg(commandData);
                    break;
                case "user":

                    break;
            }
        }
    }

    private void groupCmdMsg(CmdDataEvent commandData) {
        if (commandData != null && commandData.getTo() != null) {
            // Acts only when the current user is listed among the recipients.
            if (commandData.getTo().contains(IMUtils.getUid(this))) {
                switch (commandData.getCmd()) {
                    case "add":
                        break;
                    case "addblack":
                    case "remove":
                        String extra = commandData.getExtra();
                        String msg = commandData.getMsg();
                        String groupId = null;
                        if (!TextUtils.isEmpty(extra)) {
                            try {
                                // A malformed extra leaves groupId null, so no notice is shown.
                                groupId = JSON.parseObject(extra).getString("groupid");
                                RongIM.getInstance().getRongIMClient().quitGroup(groupId, null);
                            } catch (Exception e) {
                            }
                        }
                        // The group is quit whatever it is, but a notice is shown only when it is
                        // this conversation.
                        if (!TextUtils.isEmpty(groupId) && mTargetId.equals(groupId)) {
                            onSmailMessageEvent(new SmailMessageEvent(msg));
                        }
                        break;
                }
            }
        }
    }

    private boolean atMe(String content) {
        boolean result = false;
        // "@全体成员" counts as mentioning everyone, including the current user.
        if (content.contains("@全体成员")) return true;
        // Without IM user info, only the stored login name is matched.
        if (RongContext.getInstance().getCurrentUserInfo() == null) {
            return content.contains("@" + dataManager.getString("login_name"));
        } else {
            String id = "@" + RongContext.getInstance().getCurrentUserInfo().getUserId();
            String name = "@" + RongContext.getInstance().getCurrentUserInfo().getName();
            if (content.contains(id) || content.contains(name)) result = true;
        }
        return result;
    }

    private String replaceAt(String content) {
        if (RongContext.getInstance().getCurrentUserInfo() != null) {
            String id = "@" + RongContext.getInstance().getCurrentUserInfo().getUserId();
            String name = "@" + RongContext.getInstance().getCurrentUserInfo().getName();
            String userRegEx = Pattern.quote(id) + "|" + Pattern.quote(name);
            String aa = content.replaceAll(userRegEx, "");
            content = aa;
        }
        return content;
    }

    @Subscribe
    public void onAtMessageEvent(AtMessageEvent event) {
        if (mTargetId.equals(event.targetId) && mConversationType == event.conversationType && !TextUtils.isEmpty(event.content)) {
            if (atMe(event.content)) {
                SpannableStringBuilder source = new SpannableStringBuilder();
                SpannableString s_left = new SpannableString("[有人@我]");
                s_left.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.rc_draft_color)), 0, s_left.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                source.append(s_left);
                source.append(replaceAt(event.content));
                showSmallToast(source, 3000);

            }
        }
    }

    /**
     * Shows a transient line in the notice bar and hides it after the duration. Empty text leaves
     * the bar as it is.
     */
    private void showSmallToast(CharSequence msg, long duration) {
        if (!TextUtils.isEmpty(msg)) {
            small_notif.setText(msg);
            small_notif.setVisibility(View.VISIBLE);
            // A zero or negative duration falls back to 3000 ms.
            if (duration < 1) {
                duration = 3000;
            }
            // Cancels the earlier hide so a newer message is not cleared by an older timer.
            small_notif.removeCallbacks(action);
            action = new Runnable() {
                @Override
                public void run() {
                    small_notif.setText(null);
                    small_notif.setVisibility(View.GONE);
                }
            };
            small_notif.postDelayed(action, duration);
        }
    }

    @Subscribe
    public void onSmailMessageEvent(final SmailMessageEvent messageEvent) {
        boolean show = false;
        String dest = messageEvent.getDest();
        // Passes only when dest is exactly "NONE" or equals this screen's target id. A null or
        // empty dest never equals mTargetId, so such events are dropped.
        if (!(!TextUtils.isEmpty(dest) && "NONE".equals(dest)) && !mTargetId.equals(dest)) {
            return;
        }
        switch (messageEvent.getType()) {
            case NONE:
                show = true;
                break;
            case CHATROOM:
                break;
            case GROUP:
                if (mConversationType == messageEvent.getType()) {
                    show = true;
                }
                break;
            case SYSTEM:
                break;
            case PRIVATE:
                if (mConversationType == messageEvent.getType()) {
                    show = true;
                }
                break;
        }
        if (show) {
            // action is shared with showSmallToast, so either path cancels the other's pending
            // runnable.
            small_notif.removeCallbacks(action);
            action = new Runnable() {
                @Override
                public void run() {
                    int time = messageEvent.getTime();
                    String msg = messageEvent.getMsg();
                    showSmailNotif(true, msg);
                    small_notif.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showSmailNotif(false, null);
                        }
                    }, time * 1000);
                }
            };
            // The notice appears after 500 ms. Removing the previous action first means a newer
            // event cancels an older notice that has not yet been shown.
            small_notif.postDelayed(action, 500);
        }
    }

    @Override
    public void onBackPressed() {
        // An open post panel closes before any other back handling.
        if (postContainer.getVisibility() == View.VISIBLE) {
            postContainer.setVisibility(View.GONE);
            overflowView.setVisibility(View.GONE);
        } else {
            if (!isGuide) {
                // Shown once per stored flag: the first back press by a logged-in user shows the
                // exit guide instead of leaving. Tapping the guide repeats the back press.
                if (dataManager.isLogin() && TextUtils.isEmpty(dataManager.getValue("group_exit_guide"))) {
                    KeyboardUtils.hideKeyboard(this);
                    dataManager.putValue("group_exit_guide", "true");
                    View guideView = findViewById(R.id.iv_group_exit_guide);
                    guideView.setVisibility(View.VISIBLE);
                    guideView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            isGuide = false;
                            onBackPressed();
                        }
                    });
                    isGuide = false;
                    return;
                } else {
                    // Starts MainActivity when it is not running, so leaving the chat does not
                    // leave the app.
                    if (!FragActivity.isCreated) {
                        startActivity(new Intent(this, MainActivity.class));
                    }
                    super.onBackPressed();
                }
            }
        }
    }

    private String currentUserPerm;
    private String currentText = "";
    private int insertPosition = -1;
    private volatile boolean isGuide = false;

    // In a group, typing a single '@' opens the member chooser
    private final TextWatcher textWatcher = new TextWatcher() {

        private boolean fireAt = false;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s == null) {
                fireAt = false;
            } else if (currentText != null && currentText.equals(s.toString())) {
                fireAt = false;
            } else {
                // Only a single inserted character that is '@' opens the chooser. Pastes and
                // multi-character edits never do. For example, typing '@' after "hi" gives start
                // 2, so insertPosition becomes 3, the index just past the '@'.
                fireAt = count == 1 && s.length() > start && s.charAt(start) == '@';
                if (fireAt) {
                    insertPosition = start + 1;
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            currentText = s.toString();
            Logger.debug(TAG, "afterTextChanged:" + s);
            if (mConversationType == ConversationType.GROUP && fireAt) {
                textInputProvider.onInactive(getActivity());
                Intent intent = new Intent(ConversationActivity.this, EditUserActivity.class);
                intent.putExtra("GROUP", rcGroup);
                intent.putExtra("PERM", currentUserPerm);
                intent.putExtra("OPT", "S_CHOOSER_@");
                startActivityForResult(intent, 100);
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        if (textInputProvider != null)
            textInputProvider.setEditTextChangedListener(null);
        try {
            KeyboardUtils.hideKeyboard(this);
        } catch (Exception e) {
            Logger.warn(TAG, e.getMessage(), e);
        }
    }

    @Override
    protected void onDestroy() {
        // A draft that is just a lone '@' is cleared, so it is not kept.
        if (textInputProvider != null && textInputProvider instanceof QTextInputProvider && ((QTextInputProvider) textInputProvider).getMEdit() != null) {
            if ("@".equals(currentText)) ((QTextInputProvider) textInputProvider).getMEdit().setText("");
        }
        super.onDestroy();
        unBindImService();
    }

    private void getIntentDate(Intent intent) {
        String title = intent.getData().getQueryParameter("title");

        if (!TextUtils.isEmpty(title)) {
            title_text.setText(title);
        }

        mTargetId = intent.getData().getQueryParameter("targetId");

        mTargetIds = intent.getData().getQueryParameter("targetIds");

        // The last path segment must be a ConversationType name in any case. Any other value makes
        // valueOf throw.
        mConversationType = ConversationType.valueOf(intent.getData().getLastPathSegment().toUpperCase(Locale.US));

        // Must run after mTargetId and mConversationType are set.
        enterFragment(mConversationType, mTargetId);
    }

    /**
     * 加载会话页面 ConversationFragment
     *
     * @param mConversationType 会话类型
     * @param mTargetId         targetID
     */
    private void enterFragment(ConversationType mConversationType, String mTargetId) {

        // The layout must contain the conversation fragment, or setUri fails.
        ConversationFragment fragment = (ConversationFragment) getSupportFragmentManager().findFragmentById(R.id.conversation);

        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(mConversationType.getName().toLowerCase())
                .appendQueryParameter("targetId", mTargetId).build();

        fragment.setUri(uri);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100) {
            // insertPosition stays -1 until an '@' has been typed, so a result without a prior '@'
            // is ignored.
            if (resultCode == RESULT_OK && data != null && insertPosition != -1) {
                final ArrayList<RcUser> users = data.getParcelableArrayListExtra("USERS");
                if (users != null && users.size() > 0) {
                    // Insert the chosen member's nickname right after the typed '@'
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Splits the text at the '@' and puts the first chosen nickname
                            // between the parts. For example, "hi@x" with insertPosition 3 becomes
                            // "hi@" + nick + "x". If '@' was the last character, the tail is
                            // empty.
                            String start = currentText.substring(0, insertPosition);
                            String end = currentText.length() > insertPosition ? currentText.substring(insertPosition) : "";
                            textInputProvider.setEditTextContent(start + users.get(0).nickName + end);
                        }
                    }, 300);
                }
            }
        } else if (requestCode == 200) {
            // Returning from login still logged out closes the screen.
            if (!dataManager.isLogin()) {
                finish();
            } else {
                bindImService();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        Logger.debug(TAG, "set title:" + title);
        title_text.setText(title);
    }

    /**
     * Empty text always hides the bar, even when isShow is true.
     */
    public void showSmailNotif(boolean isShow, String smailMsg) {
        if (TextUtils.isEmpty(smailMsg)) {
            isShow = false;
        }
        small_notif.setText(smailMsg);
        small_notif.setVisibility(isShow ? View.VISIBLE : View.GONE);
        Logger.debug(TAG, "showSmailNotif:isShow:" + isShow + " msg:" + smailMsg);
    }
}
