package com.quavavo.o2o.rc;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.selsavex.image.loader.ImageLoader;
import com.selsavex.blossom.ios_dialog.IosDialogBuilder;
import com.selsavex.qopen.api.ApiResultListener;
import com.selsavex.qopen.api.QOpenResult;
import com.quavavo.o2o.R;
import com.quavavo.o2o.common.ApiClient;
import com.quavavo.o2o.common.log.Logger;
import com.quavavo.o2o.common.ToastUtils;
import com.quavavo.o2o.rc.event.GroupUserChangedEvent;
import com.quavavo.o2o.rc.model.RcGroup;
import com.quavavo.o2o.rc.model.RcUser;
import com.quavavo.o2o.rc.util.IMUtils;
import com.quavavo.o2o.util.LoadingDialog;

import info.zenrovik.toolkit.inject.ViewInjector;
import info.zenrovik.toolkit.inject.annotation.ViewId;

import java.util.ArrayList;
import java.util.Locale;

public class EditUserActivity extends IMRcActivity {

    private static final String TAG = EditUserActivity.class.getSimpleName();

    public static final String EXTRA_OPT = "OPT";
    public static final String EXTRA_PERM = "PERM";
    public static final String OPT_RM = "RM";
    public static final String OPT_VIEW = "VIEW";
    public static final String OPT_BLACK = "BLACK";

    public static final String OPT_S_CHOOSER = "S_CHOOSER";

    public static final String OPT_S_CHOOSER_AT = "S_CHOOSER_@";

    public static final String EXTRA_GROUP = "GROUP";

    public static final String EXTRA_USERS = "USERS";

    @ViewId(R.id.search_edit)
    private EditText search_edit;

    @ViewId(R.id.user_list)
    private RecyclerView user_list;

    private LoadingDialog dialog;

    private UserAdapter userAdapter;

    private String opt = OPT_VIEW;

    private String perm = "4";

    private RcGroup rcGroup;

    private ArrayList<RcUser> globalUserList = new ArrayList<RcUser>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_user);
        ViewInjector.bind(this);

        search_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Matching is a case-sensitive substring test on nickName only. An empty query
                // restores the full list, and entries with a null nickName never match a non-empty
                // query.
                String search_text = s.toString();
                if (TextUtils.isEmpty(search_text)) {
                    userAdapter.updateData(globalUserList);
                } else {
                    ArrayList<RcUser> tempUserList = new ArrayList<RcUser>();
                    for (RcUser rcUser : globalUserList) {
                        if (rcUser.nickName != null && rcUser.nickName.contains(search_text)) {
                            tempUserList.add(rcUser);
                        }
                    }
                    userAdapter.updateData(tempUserList);

                    if (tempUserList.size() <= 0) {
                        ToastUtils.show("没有找到匹配的用户", EditUserActivity.this);
                    }
                }
            }
        });

        title_bar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditUserActivity.this.finish();
            }
        });

        title_bar.setCompleteVisibility(View.VISIBLE);
        title_bar.setCompleteClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only checked entries are collected, in list order. The userid and nickName lists
                // stay index-aligned.
                final ArrayList<String> selected = new ArrayList<String>();
                final ArrayList<String> nickNames = new ArrayList<String>();
                for (RcUser rcUser : globalUserList) {
                    if (rcUser.checked) {
                        nickNames.add(rcUser.nickName);
                        selected.add(rcUser.userid);
                    }
                }

                if (selected.size() <= 0) {
                    // Any mode other than OPT_RM is worded as blacklisting here. In practice the
                    // button only shows for RM and BLACK.
                    ToastUtils.show("请选择要" + (OPT_RM.equals(opt) ? "删除" : "拉黑") + "的人");
                } else {

                    // The message lists every selected nick name joined by commas, plus the count.
                    // For example, two users A and B give "[A,B](共2人)".
                    new IosDialogBuilder(EditUserActivity.this).builder()
                            .setMessage(String.format(Locale.US, "确定要%s[%s](共%d人)吗?", OPT_RM.equals(opt) ? "删除" : "拉黑",
                                    TextUtils.join(",", nickNames), selected.size()))
                            .setPositiveButton(R.string.confirm, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        // The loading dialog is dismissed when the matching
                                        // GroupUserChangedEvent arrives, or right away if the
                                        // remote call throws.
                                        dialog = new LoadingDialog(EditUserActivity.this);
                                        dialog.show();
                                        if (OPT_RM.equals(opt)) {
                                            // rcimService is a bound remote service, so the call
                                            // can throw RemoteException. The result comes back
                                            // asynchronously through onGroupUserChanged.
                                            rcimService.removeFromGroup(selected.toArray(new String[selected.size()]),
                                                    rcGroup.groupid);
                                        } else {
                                            rcimService.addBlack(selected.toArray(new String[selected.size()]),
                                                    rcGroup.groupid);
                                        }

                                    } catch (RemoteException e) {
                                        dialog.dismiss();
                                        ToastUtils.show("" + (OPT_RM.equals(opt) ? "删除" : "拉黑") + "失败");
                                        Logger.error(TAG, e.getMessage(), e);
                                    }

                                }
                            })
                            .setNegativeButton(R.string.cancel, null)
                            .show();

                }
            }
        });

        user_list.setAdapter(userAdapter = new UserAdapter());
        user_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        user_list.addItemDecoration(new com.quavavo.o2o.widget.ListItemDecoration(this));

        rcGroup = getIntent().getParcelableExtra(EXTRA_GROUP);
        // Any value other than OPT_RM or OPT_BLACK hides the complete button, and a missing extra
        // leaves opt null, which every equals check below treats as no known mode.
        opt = getIntent().getStringExtra(EXTRA_OPT);

        if (OPT_RM.equals(opt)) {
            title_bar.setCompleteText("删除");
        } else if (OPT_BLACK.equals(opt)) {
            title_bar.setCompleteText("拉黑");
        } else {
            title_bar.setCompleteVisibility(View.GONE);
        }

        // A missing EXTRA_PERM leaves perm null, so isMgr() returns false.
        perm = getIntent().getStringExtra(EXTRA_PERM);

        loadGroupUserList();

        bindImService();

    }

    @Subscribe
    public void onGroupUserChanged(GroupUserChangedEvent event) {
        // Events for other groups are ignored. A success reloads the list, so removed or
        // blacklisted members drop out and globalUserList is rebuilt from the server.
        if (rcGroup.groupid.equals(event.gid)) {
            if (dialog != null) {
                dialog.dismiss();
            }
            if (event.success) {
                loadGroupUserList();
            } else {
                // The failure toast depends on dialog having been created, which only happens
                // after the confirm button was pressed in this screen.
                if (dialog != null)
                    ToastUtils.show("" + (OPT_RM.equals(opt) ? "删除" : "拉黑") + "失败", this);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        unBindImService();

    }

    private void loadGroupUserList() {

        // The request body is built by string concatenation, so groupid goes into the JSON as is,
        // with no escaping.
        String body = "{\"groupid\":\"" + rcGroup.groupid + "\"}";

        ApiClient.request(this, "im/group/users", body, new ApiResultListener<IMApiResult.UserList>() {
            @Override
            public void onResult(QOpenResult<IMApiResult.UserList> result) {
                if (result.success()) {
                    if (result.result.status == 1) {

                        // An empty or null users map is reported as a load failure and leaves the
                        // current list unchanged.
                        if (result.result.users != null && result.result.users.size() > 0) {

                            ArrayList<RcUser> tempUserList = new ArrayList<>();
                            for (RcUser rcUser : result.result.users.values()) {

                                // Missing nick names fall back to username here, so search and the
                                // confirm message can match and show the username.
                                if (TextUtils.isEmpty(rcUser.nickName)) {
                                    rcUser.nickName = rcUser.username;
                                }

                                // Plain modes (OPT_VIEW, OPT_RM, OPT_BLACK) filter by permission.
                                // OPT_VIEW hides only blacklisted users, while RM and BLACK also
                                // hide managers, so a manager can never be checked for removal or
                                // blacklisting.
                                if (!OPT_S_CHOOSER.equals(opt) && !OPT_S_CHOOSER_AT.equals(opt)) {
                                    // 除了选择器 不需要显示自己
                                    if(OPT_VIEW.equals(opt)){
                                        if(!IMUtils.isBlack(rcUser.permission))
                                            tempUserList.add(rcUser);
                                    } else {
                                        if (!IMUtils.isManager(rcUser.permission) && !IMUtils.isBlack(rcUser.permission)) {
                                            tempUserList.add(rcUser);
                                        }
                                    }
                                } else {
                                    // 选择器 不显示自己
                                    if(!IMUtils.isSelf(getActivity(), rcUser.userid)) {
                                        tempUserList.add(rcUser);
                                    }
                                }
                            }

                            // 如果是包含了@的选择器，且是管理员显示一个全体成员
                            if (OPT_S_CHOOSER_AT.equals(opt) && isMgr()) {
                                RcUser atAllUser = new RcUser();
                                atAllUser.nickName = "全体成员";
                                tempUserList.add(0, atAllUser);
                            }

                            // globalUserList is the unfiltered source that search filters from and
                            // that the complete button reads checked flags from. It is replaced as
                            // a whole, not merged.
                            globalUserList.clear();
                            globalUserList.addAll(tempUserList);
                            // The list is shown unfiltered even if the search box still holds
                            // text, until that text changes again.
                            userAdapter.updateData(tempUserList);

                        } else {
                            ToastUtils.show("获取群成员列表失败");
                        }

                    } else {
                        ToastUtils.show(result.result.errMessage);
                    }
                } else {
                    ToastUtils.show("获取群成员列表失败");
                }
            }
        }, IMApiResult.UserList.class, true);

    }

    private boolean isMgr() {
        return "3".equals(perm) || "2".equals(perm);
    }

    private void finishByUsers(ArrayList<RcUser> list) {

        Intent data = new Intent();
        data.putParcelableArrayListExtra(EXTRA_USERS, list);

        setResult(RESULT_OK, data);
        finish();
    }

    class UserAdapter extends RecyclerView.Adapter<UserAdapter.VH> {

        private ArrayList<RcUser> userList = new ArrayList<>();

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(EditUserActivity.this).inflate(R.layout.im_rc_user_list_item,
                    parent, false);

            return new VH(view);
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            holder.bindData(userList.get(position));
        }

        /**
         * Ids are plain positions, so they do not identify users across updates.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            return userList.size();
        }

        /**
         * The list is copied into the adapter's own list, so later changes to the caller's list do
         * not affect the adapter. A full refresh follows every call.
         */
        public void updateData(ArrayList<RcUser> list) {
            userList.clear();
            userList.addAll(list);
            notifyDataSetChanged();
        }

        class VH extends RecyclerView.ViewHolder implements View.OnClickListener {

            @ViewId(R.id.check_text)
            public CheckedTextView check_text;

            @ViewId(R.id.mgr_tip)
            public View mgr_tip;

            @ViewId(R.id.user_name_text)
            public TextView user_name;

            @ViewId(R.id.user_icon)
            public ImageView user_icon;

            private RcUser rcUser;

            public VH(View itemView) {
                super(itemView);
                ViewInjector.bind(itemView, this);

                // The checkbox is shown only in RM and BLACK modes. opt is read when the holder is
                // created, so holders assume it does not change.
                if (!OPT_RM.equals(opt) && !OPT_BLACK.equals(opt)) {
                    check_text.setVisibility(View.GONE);
                }
                itemView.setOnClickListener(this);
            }

            public void bindData(RcUser rcUser) {

                this.rcUser = rcUser;
                check_text.setChecked(rcUser.checked);
                user_name.setText(TextUtils.isEmpty(rcUser.nickName) ? rcUser.username : rcUser.nickName);

                if (!TextUtils.isEmpty(rcUser.portraituri)) {
                    ImageLoader.displayImage(EditUserActivity.this,
                            rcUser.portraituri, user_icon, 0, 0);

                } else {
                    user_icon.setImageResource(R.drawable.avator_default);
                }

                if (IMUtils.isManager(rcUser.permission)) {
                    mgr_tip.setVisibility(View.VISIBLE);
                } else {
                    mgr_tip.setVisibility(View.GONE);
                }
            }

            @Override
            public void onClick(View v) {
                if (OPT_RM.equals(opt) || OPT_BLACK.equals(opt)) {
                    // The user's own entry can never be toggled in RM or BLACK mode. This
                    // comparison assumes getUid returns non-null.
                    if (IMUtils.getUid(EditUserActivity.this).equals(rcUser.userid)) {
                        ToastUtils.show("不能" + (OPT_RM.equals(opt) ? "删除" : "拉黑") + "自己");
                    } else {
                        rcUser.checked = !rcUser.checked;// 反向选择
                        // indexOf uses RcUser equality against the adapter's current list. If the
                        // entry has been filtered out it returns -1.
                        userAdapter.notifyItemChanged(userList.indexOf(rcUser));
                    }
                } else if (OPT_S_CHOOSER.equals(opt) || OPT_S_CHOOSER_AT.equals(opt)) {// 选择返回

                    // Choosers are single-select, so one tap returns exactly one user and closes
                    // the screen.
                    ArrayList<RcUser> list = new ArrayList<>();
                    list.add(rcUser);
                    finishByUsers(list); // 单选回调
                } else if (OPT_VIEW.equals(opt) && isMgr()) {
                    // 进入用户信息查看页面
                    Intent intent = new Intent(getActivity(), UserDetailActivity.class);
                    intent.putExtra("UID", rcUser.userid);
                    intent.putExtra("GROUP_ID", rcGroup.groupid);
                    intent.putExtra("nickName", TextUtils.isEmpty(rcUser.nickName)
                            ? rcUser.username : rcUser.nickName);
                    startActivity(intent);
                }
            }
        }

    }

}
