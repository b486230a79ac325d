package com.quavavo.o2o.rc;

import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.selsavex.image.loader.ImageLoader;
import com.selsavex.blossom.ios_dialog.IosDialogBuilder;
import com.quavavo.o2o.R;
import com.quavavo.o2o.common.AppConfig;
import com.quavavo.o2o.common.ToastUtils;
import com.quavavo.o2o.common.log.Logger;
import com.quavavo.o2o.rc.event.GroupUserChangedEvent;
import com.quavavo.o2o.rc.event.LeaveGroupEvent;
import com.quavavo.o2o.rc.event.UserInfoEvent;
import com.quavavo.o2o.rc.util.IMUtils;
import com.quavavo.o2o.util.LoadingDialog;
import com.quavavo.o2o.widget.RoundAngleImageView;

import info.zenrovik.toolkit.inject.ViewInjector;
import info.zenrovik.toolkit.inject.annotation.ViewId;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * Profile of one user, opened with extras "UID", optional "GROUP_ID" and "nickName". Which actions
 * are shown depends on whether the user is self, seen in a group, or seen alone.
 */
public class UserDetailActivity extends IMRcActivity implements View.OnClickListener {
    @ViewId(value = R.id.btn_chart)
    private TextView btnChart;
    @ViewId(value = R.id.btn_delete)
    private TextView btnDelete;
    @ViewId(value = R.id.btn_black)
    private TextView btnBlack;

    @ViewId(value = R.id.user_icon)
    private RoundAngleImageView userIcon;
    @ViewId(value = R.id.user_nickName)
    private TextView userNickName;
    @ViewId(value = R.id.gender)
    private TextView gender;
    @ViewId(value = R.id.address)
    private TextView address;
    @ViewId(value = R.id.msg_notify_layout)
    private View notifyLayout;
    @ViewId(value = R.id.notify_text)
    private CheckedTextView notifyText;
    private AppConfig dataManager;

    private String mUserId;
    private String mGroupId;
    private String nickName;
    private LoadingDialog mDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_detail);
        // Fills the @ViewId fields; every use of those views must come after this.
        ViewInjector.inject(this);
        dataManager = AppConfig.getInstance();
        // Shows the nickName extra right away, before the service returns fresh details.
        userNickName.setText(nickName = reGetNickName(null));
        title_bar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mUserId = getIntent().getStringExtra("UID");
        mGroupId = getIntent().getStringExtra("GROUP_ID");
        // Your own profile hides chat, blacklist and remove.
        if(IMUtils.isSelf(this,mUserId)){
            btnChart.setVisibility(View.GONE);
            btnBlack.setVisibility(View.GONE);
            btnDelete.setVisibility(View.GONE);
        }else if (TextUtils.isEmpty(mGroupId)) {
            notifyLayout.setVisibility(View.VISIBLE);
            btnBlack.setVisibility(View.GONE);
            btnDelete.setVisibility(View.GONE);

            RongIM.getInstance().getRongIMClient().getConversationNotificationStatus(Conversation.ConversationType.PRIVATE, mUserId, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                @Override
                public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                    // Only DO_NOT_DISTURB checks the box; an error leaves it unchecked.
                    notifyText.setChecked(conversationNotificationStatus == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    notifyText.setChecked(false);
                }
            });
            notifyText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The box flips first, and its new state picks the status to send. On error
                    // the box is not reverted; only a toast shows.
                    notifyText.setChecked(!notifyText.isChecked());
                    Conversation.ConversationNotificationStatus status = Conversation.ConversationNotificationStatus.NOTIFY;
                    if (notifyText.isChecked()) {
                        status = Conversation.ConversationNotificationStatus.DO_NOT_DISTURB;
                    }
                    final LoadingDialog ld = new LoadingDialog(UserDetailActivity.this);
                    ld.show();
                    RongIM.getInstance().getRongIMClient().setConversationNotificationStatus(Conversation.ConversationType.PRIVATE, mUserId, status, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                        @Override
                        public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                            ld.dismiss();
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                            ld.dismiss();
                            ToastUtils.show((notifyText.isChecked() ? "开启" : "关闭") + "免打扰失败");
                        }
                    });
                }
            });
        } else {
            // Inside a group, the per-chat notification switch is hidden.
            notifyLayout.setVisibility(View.GONE);
        }

        // refreshUserInfo runs in onIMServiceBind once the connection is up; the result comes back
        // as a UserInfoEvent.
        bindImService();
        initView();
    }

    private void initView() {
        btnChart.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
        btnBlack.setOnClickListener(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unBindImService();
    }

    @Override
    protected void onIMServiceBind() {
        try {
            // rcimService was just set by the connection callback, so it is not null here.
            rcimService.refreshUserInfo(mUserId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onUserInfoRefresh(UserInfoEvent userInfo) {
        // Events for other users are ignored. mUserId is null if the UID extra is missing, and
        // this throws.
        if (mUserId.equals(userInfo.uid)) {
            nickName = userInfo.nickName;
            if (!TextUtils.isEmpty(userInfo.faceImage)) {
                ImageLoader.display(this, userInfo.faceImage, userIcon, R.drawable.avator_default, R.drawable.avator_default);
            }
            // An empty nickname from the server falls back to the nickName extra.
            userNickName.setText(reGetNickName(nickName));
            // Only "2" shows female; any other value, missing included, shows male.
            gender.setText("2".equals(userInfo.gender) ? "女" : "男");
            address.setText(userInfo.address);
        }
    }

    /**
     * Returns the given name, or the "nickName" intent extra when it is null or empty.
     */
    public String reGetNickName(String nickName) {
        if (TextUtils.isEmpty(nickName)) {
           return getIntent().getStringExtra("nickName");
        }
        return nickName;
    }

    @Subscribe
    public void onLeaveGroup(LeaveGroupEvent leaveGroupEvent) {
        try {
            // Dismissal can fail if the window is already gone; the error is ignored so the result
            // toast still shows.
            if (mDialog != null) {
                mDialog.dismiss();
            }
        } catch (Throwable ex) {

        }
        if (leaveGroupEvent.success) {
            ToastUtils.show("删除成功");
        } else {
            ToastUtils.show("删除失败");
        }
    }

    @Subscribe
    public void onGroupUserChangedEvent(GroupUserChangedEvent groupUserChangedEvent) {
        try {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        } catch (Throwable ex) {

        }
        String msg = "";
        // Type codes: 1 leave, 2 blacklist, 3 remove. Other types are ignored with no toast.
        switch(groupUserChangedEvent.type){
            case 1:
                msg="退群";
                break;
            case 2:
                msg="拉黑";
                break;
            case 3:
                msg="删除";
                break;
            default:
                return;
        }
        if (groupUserChangedEvent.success) {
            ToastUtils.show(msg + "成功");
            // On success the screen closes, since the user is no longer in the group as shown.
            finish();
        } else {
            ToastUtils.show(msg + "失败");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_chart:
                // With no group, the screen was reached from a private chat, so the chat button
                // simply goes back to it.
                if(TextUtils.isEmpty(mGroupId)){
                    finish();
                }else {
                    RongIM.getInstance().startConversation(this, Conversation.ConversationType.PRIVATE, mUserId, TextUtils.isEmpty(nickName = reGetNickName(nickName)) ? "" : nickName);
                }
                break;
            case R.id.btn_delete:
                new IosDialogBuilder(this)
                        .create()
                        .setMessage("确定要删除吗?")
                        .setPositiveButton(R.string.confirm, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    showDialog();
                                    // Needs rcimService to be connected; if it is null this throws
                                    // NullPointerException, which the RemoteException catch does
                                    // not handle.
                                    rcimService.removeFromGroup(new String[]{mUserId}, mGroupId);
                                } catch (RemoteException ex) {
                                    Logger.warn(TAG, ex.getMessage(), ex);
                                }
                            }
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .show();
                break;
            case R.id.btn_black:
                new IosDialogBuilder(this).create().setMessage("确定要拉黑吗?").setPositiveButton(R.string.confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            showDialog();
                            rcimService.addBlack(new String[]{mUserId}, mGroupId);
                        } catch (RemoteException ex) {
                            Logger.warn(TAG, ex.getMessage(), ex);
                        }
                    }
                }).setNegativeButton(R.string.cancel, null).show();
                break;
        }
    }

    /**
     * Ensures at most one loading dialog: any one still showing is dismissed before a new one is
     * created.
     */
    private void showDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            try {
                mDialog.dismiss();
                mDialog = null;
            } catch (Throwable e) {

            }
        }
        mDialog = new LoadingDialog(this);
        mDialog.show();
    }
}
