package com.quavavo.o2o.rc;

import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.quavavo.o2o.R;
import com.quavavo.o2o.common.ToastUtils;
import com.quavavo.o2o.common.log.Logger;
import com.quavavo.o2o.rc.event.GroupInfoEvent;
import com.quavavo.o2o.rc.model.RcGroup;
import com.quavavo.o2o.util.KeyboardUtils;
import com.quavavo.o2o.util.LoadingDialog;

import info.zenrovik.toolkit.inject.annotation.ViewId;
import info.zenrovik.toolkit.inject.ViewInjector;

/**
 * Edits either the name or the description of one group, picked by the PROPERTY extra ("NAME" or
 * "COMMENT"), and submits it through the bound IM service.
 */
public class EditGroupInfoActivity extends IMRcActivity {

    private static final String TAG = EditGroupInfoActivity.class.getSimpleName();

    @ViewId(id = R.id.group_info_edit)
    private EditText group_info_edit;

    private LoadingDialog loadingDialog;

    private RcGroup rcGroup;
    private String prop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_group_info);
        ViewInjector.inject(this);

        rcGroup = getIntent().getParcelableExtra("GROUP");
        // finish() does not end onCreate by itself, so return before rcGroup.groupname
        // is read.
        if(rcGroup == null) {
            finish();
            return;
        }

        title_bar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        title_bar.setTitle(rcGroup.groupname);

        prop = getIntent().getStringExtra("PROPERTY");

        if ("NAME".equals(prop)) {
            title_bar.setTitle("群名称");
            group_info_edit.setSingleLine(true);
            group_info_edit.setText(rcGroup.groupname);
        } else if ("COMMENT".equals(prop)) {
            title_bar.setTitle("群简介");
            group_info_edit.setSingleLine(false);
            group_info_edit.setText(rcGroup.groupinfo);
        } else {
            // Any other PROPERTY closes the screen; the confirm handler then changes no field.
            finish();
        }

        // Puts the cursor at the end of the prefilled text; failures are only logged.
        try {
            group_info_edit.setSelection(group_info_edit.getText().length());
        } catch (Exception e) {
            Logger.warn(TAG, e.getMessage(), e);
        }

        title_bar.setCompleteVisibility(View.VISIBLE);
        title_bar.setCompleteText(R.string.confirm);
        title_bar.setCompleteClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String editStr = group_info_edit.getText().toString();
                if ("NAME".equals(prop)) {
                    // Whitespace-only input counts as empty.
                    if (TextUtils.isEmpty(editStr) || TextUtils.getTrimmedLength(editStr) <= 0) {
                        ToastUtils.show("群名称不能为空", EditGroupInfoActivity.this);
                        return;
                    }
                    rcGroup.groupname = group_info_edit.getText().toString();
                } else if ("COMMENT".equals(prop)) {
                    if (TextUtils.isEmpty(editStr) || TextUtils.getTrimmedLength(editStr) <= 0) {
                        ToastUtils.show("群简介不能为空", EditGroupInfoActivity.this);
                        return;
                    }
                    rcGroup.groupinfo = group_info_edit.getText().toString();
                }
                // The service binds asynchronously after onCreate, so a tap before binding
                // completes only shows the failure toast.
                if (rcimService != null) {
                    try {
                        loadingDialog = new LoadingDialog(EditGroupInfoActivity.this);
                        loadingDialog.show();
                        // Completion arrives later through onGroupInfoRefresh, which closes the
                        // dialog and the screen.
                        rcimService.updateGroupInfo(rcGroup);
                    } catch (RemoteException e) {
                        loadingDialog.dismiss();
                        ToastUtils.show("更新群信息失败", EditGroupInfoActivity.this);
                        Logger.error(TAG, e.getMessage(), e);
                    }
                } else {
                    ToastUtils.show("更新群信息失败", EditGroupInfoActivity.this);
                }
            }
        });

        bindImService();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            KeyboardUtils.showKeyboard(this, group_info_edit);
        } catch (Exception e) {
            Logger.warn(TAG, e.getMessage(), e);
        }
    }

    /**
     * Events for other groups are ignored; on failure the loading dialog is closed and a toast shown.
     */
    @com.squareup.otto.Subscribe
    public void onGroupInfoRefresh(GroupInfoEvent groupInfoEvent) {
        if(!rcGroup.groupid.equals(groupInfoEvent.gid)) {
            return;
        }
        if(loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if(groupInfoEvent.success) {
            finish();
        } else {
            ToastUtils.show("更新群信息失败", EditGroupInfoActivity.this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unBindImService();
    }
}
