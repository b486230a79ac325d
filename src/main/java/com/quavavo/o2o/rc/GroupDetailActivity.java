package com.quavavo.o2o.rc;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.selsavex.blossom.ios_dialog.IosDialogBuilder;
import com.quavavo.o2o.R;
import com.quavavo.o2o.router.UrlRouter;
import com.quavavo.o2o.common.ToastUtils;
import com.quavavo.o2o.common.log.Logger;
import com.quavavo.o2o.rc.event.GroupInfoEvent;
import com.quavavo.o2o.rc.event.LeaveGroupEvent;
import com.quavavo.o2o.rc.event.UserPermEvent;
import com.quavavo.o2o.rc.group.GroupPostFragment;
import com.quavavo.o2o.rc.model.RcGroup;
import com.quavavo.o2o.rc.util.IMUtils;
import com.quavavo.o2o.util.LoadingDialog;

import info.zenrovik.toolkit.inject.ViewInjector;
import info.zenrovik.toolkit.inject.annotation.ViewId;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.Locale;

/**
 * Detail screen for one chat group. Group data comes from the launching intent and is refreshed
 * via events, and the controls shown depend on the user's permission in the group.
 */
public class GroupDetailActivity extends IMRcActivity {
    private static final String TAG = GroupDetailActivity.class.getSimpleName();

    @ViewId(R.id.group_name_text)
    private TextView group_name_text;

    @ViewId(R.id.group_notify_text)
    private CheckedTextView group_notify_text;

    @ViewId(R.id.group_btn_join)
    private TextView group_btn_join;

    @ViewId(R.id.group_comment_text)
    private TextView group_comment_text;

    @ViewId(R.id.group_size_text)
    private TextView group_size_text;

    @ViewId(R.id.group_btn_chat)
    private View group_btn_chat;

    @ViewId(R.id.group_btn_rm_user)
    private View group_btn_rm_user;

    @ViewId(R.id.group_btn_black_user)
    private View group_btn_black_user;

    @ViewId(R.id.group_btn_leave)
    private View group_btn_leave;

    @ViewId(R.id.group_opts)
    private View group_opts;

    @ViewId(R.id.group_mgr_opts)
    private View group_mgr_opts;

    @ViewId(R.id.group_info_group)
    private View group_info_group;

    @ViewId(R.id.group_join_view)
    private View group_join_view;

    /*************************************************************
     *      bind ui ends here
     *************************************************************/

    private RcGroup rcGroup;
    /**
     * Permission code of the current user. It is replaced by UserPermEvent and passed to the
     * member list when the size text is tapped.
     */
    private String currentPerm = "4";
    /**
     * Where the screen was opened from. The value "CONVERSATION" makes the chat button go back
     * instead of opening a new conversation.
     */
    private String from = "";

    /**
     * Shared loading dialog. Each new show dismisses the previous one first so that none is left
     * on screen.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_detail);
        ViewInjector.inject(this);

        from = getIntent().getStringExtra("FROM");
        rcGroup = getIntent().getParcelableExtra("GROUP");
        // The intent may carry only "GID". A bare RcGroup holding that id stands in until
        // onGroupInfoRefresh delivers full data.
        if (rcGroup == null) {
            rcGroup = new RcGroup();
            rcGroup.groupid = getIntent().getStringExtra("GID");
        }

        title_bar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        group_btn_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When opened from a conversation, finishing returns to that conversation rather
                // than stacking a second one.
                if ("CONVERSATION".equals(from)) {
                    finish();
                } else {
                    RongIM.getInstance().startConversation(GroupDetailActivity.this, Conversation.ConversationType.GROUP,
                            rcGroup.groupid, rcGroup.groupname);
                }
            }
        });

        group_btn_leave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new IosDialogBuilder(GroupDetailActivity.this).create()
                        .setMessage("确定退出群吗？")
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.confirm, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Dismiss any earlier dialog before replacing the reference, or it
                                // could never be closed.
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                                loadingDialog = new LoadingDialog(GroupDetailActivity.this);
                                loadingDialog.show();
                                try {
                                    // Result arrives asynchronously as a LeaveGroupEvent, and
                                    // onLeaveGroup dismisses the dialog. Only the RemoteException
                                    // path dismisses it here.
                                    rcimService.leaveGroup(rcGroup.groupid);
                                } catch (RemoteException e) {
                                    loadingDialog.dismiss();
                                    Logger.error(TAG, e.getMessage(), e);
                                }
                            }
                        }).show();
            }
        });

        group_notify_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox is flipped before the request, so the UI shows the new state right
                // away. It is not reverted on error, and the error toast wording reads the new
                // state.
                group_notify_text.setChecked(!group_notify_text.isChecked());
                Conversation.ConversationNotificationStatus status = Conversation.ConversationNotificationStatus.NOTIFY;
                if (group_notify_text.isChecked()) {
                    status = Conversation.ConversationNotificationStatus.DO_NOT_DISTURB;
                }
                final LoadingDialog dialog = new LoadingDialog(GroupDetailActivity.this);
                dialog.show();
                RongIM.getInstance().getRongIMClient().setConversationNotificationStatus(Conversation.ConversationType.GROUP,
                        rcGroup.groupid, status,
                        new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                            @Override
                            public void onSuccess(Conversation.ConversationNotificationStatus nearsCode) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                                dialog.dismiss();
                                ToastUtils.show((group_notify_text.isChecked() ? "开启" : "关闭") + "免打扰失败");
                            }
                        });
            }
        });

        group_btn_rm_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GroupDetailActivity.this, EditUserActivity.class);
                intent.putExtra("GROUP", rcGroup);
                intent.putExtra("OPT", "RM");
                startActivity(intent);
            }
        });

        group_btn_black_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GroupDetailActivity.this, EditUserActivity.class);
                intent.putExtra("GROUP", rcGroup);
                intent.putExtra("OPT", "BLACK");
                startActivity(intent);
            }
        });

        // A group whose usercount is at or above its limit cannot be joined. For example, 50/50
        // disables the button.
        if (rcGroup != null && rcGroup.usercount >= rcGroup.limit) {
            group_btn_join.setEnabled(false);
            group_btn_join.setText("已加满");
        } else {
            group_btn_join.setEnabled(true);
            group_btn_join.setText("加入");
        }

        group_btn_join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joining goes through a web page via UrlRouter. The group name is appended
                // without URL encoding.
                UrlRouter.open(getActivity(), "http://groupserver.example/index.php/im/index?groupid=" + rcGroup.groupid + "&title=" + rcGroup.groupname);
            }
        });

        // The notification status is only queried when a client exists. Otherwise the checkbox
        // keeps its layout default.
        if (RongIM.getInstance().getRongIMClient() != null) {
            RongIM.getInstance().getRongIMClient().getConversationNotificationStatus(Conversation.ConversationType.GROUP, rcGroup.groupid,
                    new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                        @Override
                        public void onSuccess(Conversation.ConversationNotificationStatus nearsCode) {
                            group_notify_text.setChecked(nearsCode == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB);
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {

                        }
                    });
        }

        group_size_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GroupDetailActivity.this, EditUserActivity.class);
                intent.putExtra("GROUP", rcGroup);
                intent.putExtra("PERM", currentPerm);
                intent.putExtra("OPT", "VIEW");
                startActivity(intent);
            }
        });

        // Fill the views from the intent data now. The service refresh later redraws them via
        // onGroupInfoRefresh.
        initGroupInfo();

        bindImService();
    }

    /**
     * Redraws name, size, comment and notice from rcGroup. It is called again after every
     * successful refresh.
     */
    private void initGroupInfo() {
        group_name_text.setText(rcGroup.groupname);
        // Locale.US keeps the digits ASCII, e.g. "12/50".
        group_size_text.setText(String.format(Locale.US, "%d/%d", rcGroup.usercount, rcGroup.limit));

        if (TextUtils.isEmpty(rcGroup.groupinfo)) {
            group_comment_text.setText("无");
        } else {
            group_comment_text.setText(rcGroup.groupinfo);
        }

        // The fragment survives recreation and repeated refreshes. Reuse it and only reload the
        // notice, so that no duplicate is added.
        GroupPostFragment fragment = (GroupPostFragment) getSupportFragmentManager().findFragmentById(R.id.group_post_container);
        if (fragment != null) {
            fragment.reloadPost(rcGroup.notice);
        } else {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.group_post_container, GroupPostFragment.newInstance(rcGroup.notice))
                    .commit();
        }
    }

    @Subscribe
    public void onLeaveGroup(final LeaveGroupEvent event) {
        // Events are global. Only those for this group's id are handled.
        if (rcGroup.groupid.equals(event.gid)) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }

            if (event.success) {
                finish();
            } else {
                ToastUtils.show("退群失败~");
            }
        }
    }

    @Subscribe
    public void onGroupInfoRefresh(final GroupInfoEvent event) {
        // On success the whole rcGroup is replaced by the event's copy. A failure for this group
        // only shows a toast and keeps the old data.
        if (event.success && rcGroup.groupid.equals(event.gid)) {
            rcGroup = event.group;
            initGroupInfo();
            group_btn_join.setEnabled(rcGroup.usercount < rcGroup.limit);
            group_btn_join.setText(rcGroup.usercount < rcGroup.limit ? "加入" : "已加满");

            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        } else if (rcGroup.groupid.equals(event.gid)) {
            ToastUtils.showWithContext("获取群信息失败", this);
        }
    }

    /**
     * Recomputes which controls are visible from the user's permission. All sections are hidden
     * first so that a permission change leaves no stale section visible.
     */
    @Subscribe
    public void onUserPermRefresh(final UserPermEvent event) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        group_opts.setVisibility(View.GONE);
        group_mgr_opts.setVisibility(View.GONE);
        group_join_view.setVisibility(View.GONE);
        // A failed event, or one for another group, leaves every section hidden.
        if (event.success && event.gid.equals(rcGroup.groupid)) {
            currentPerm = event.perm;
            // Managers get the management options and tappable name and comment fields that open
            // the editor.
            if (IMUtils.isManager(event.perm)) {
                group_mgr_opts.setVisibility(View.VISIBLE);
                group_name_text.setBackgroundResource(R.drawable.right_jj);
                group_comment_text.setBackgroundResource(R.drawable.right_jj);

                group_name_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(GroupDetailActivity.this, EditGroupInfoActivity.class);
                        intent.putExtra("GROUP", rcGroup);
                        intent.putExtra("PROPERTY", "NAME");
                        startActivity(intent);
                    }
                });

                group_comment_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(GroupDetailActivity.this, EditGroupInfoActivity.class);
                        intent.putExtra("GROUP", rcGroup);
                        intent.putExtra("PROPERTY", "COMMENT");
                        startActivity(intent);
                    }
                });

                group_notify_text.setVisibility(View.VISIBLE);
                findViewById(R.id.group_notify_label).setVisibility(View.VISIBLE);
            } else if ("0".equals(event.perm)) {
                group_size_text.setBackgroundColor(Color.TRANSPARENT);
                group_size_text.setOnClickListener(null);
                group_join_view.setVisibility(View.VISIBLE);
            } else {
                group_opts.setVisibility(View.VISIBLE);

                group_notify_text.setVisibility(View.VISIBLE);
                findViewById(R.id.group_notify_label).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onIMServiceBind() {
        try {
            // Both requests answer through events. Either handler may dismiss the dialog, so
            // whichever arrives first closes it.
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
            rcimService.refreshGroupInfo(rcGroup.groupid, true);
            rcimService.loadUserPermInGroup(rcGroup.groupid, IMUtils.getUid(this));
        } catch (RemoteException e) {
            Logger.warn(TAG, e.getMessage(), e);
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // rcimService is null until the first bind. onIMServiceBind covers that first load, so
            // this only reloads permissions when returning to the screen.
            if (rcimService != null) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                loadingDialog = new LoadingDialog(this);
                loadingDialog.show();
                rcimService.loadUserPermInGroup(rcGroup.groupid, IMUtils.getUid(this));
            }
        } catch (RemoteException e) {
            Logger.warn(TAG, e.getMessage(), e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbind here to match bindImService in onCreate.
        unBindImService();
    }
}
