package com.selsavex.zxpt.user.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.zixun.dfx;
import com.selsavex.zixun.eeb;
import com.selsavex.zixun.eec;
import com.selsavex.zixun.enp;

/**
 * Dialog whose confirm button hands off to enp and whose cancel button just closes it.
 */
public class PermissionsDialog extends dfx{

    @BindView(eeb.g.tv_content)
    TextView mTvTitle;
    private String mTitle;

    /**
     * The title goes through arguments, not a field, so it survives the fragment being recreated.
     */
    public static PermissionsDialog getInstance(String title) {
        PermissionsDialog taskTypeDialog = new PermissionsDialog();
        Bundle bundle = new Bundle();
        bundle.putString("intent.extra.DIALOG_TITLE", title);
        taskTypeDialog.setArguments(bundle);
        return taskTypeDialog;
    }

    @Override
    public int getLayoutViewId() {
        return eeb.h.dialog_permissions;
    }

    @Override
    public void initArgumentsData(Bundle bundle) {
        super.initArgumentsData(bundle);
        mTitle = bundle.getString("intent.extra.DIALOG_TITLE");
    }

    @Override
    public void initView(View mView) {
        // Null check because the bound view may be absent if binding has not run.
        if (null != mTvTitle){
            mTvTitle.setText(mTitle);
        }
    }

    @OnClick(eeb.g.confirm_btn)
    void navToSetting() {
        enp.ʻ(eec.ʽ());
        dismiss();
    }

    @OnClick(eeb.g.cancel_btn)
    void cancelDialog() {
        // dismissDialog runs before dismiss so both closing paths of the base class are taken.
        dismissDialog();
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Style must be set before super.onCreateDialog, which builds the dialog from it.
        setStyle(STYLE_NO_TITLE, eeb.j.dialog_transparent);
        return super.onCreateDialog(savedInstanceState);
    }
}
