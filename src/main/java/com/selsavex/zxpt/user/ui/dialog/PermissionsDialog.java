package com.selsavex.zxpt.user.ui.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.zixun.AppContext;
import com.selsavex.zxpt.user.R;

/**
 * Dialog whose confirm button hands off to enp and whose cancel button just closes it.
 */
public class PermissionsDialog extends MyBaseDialogFragment{

    @BindView(R.id.tv_content)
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
        return R.layout.dialog_permissions;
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

    @OnClick(R.id.confirm_btn)
    void navToSetting() {
        // The app's page in the system settings, where the user grants what was refused.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", AppContext.getContext().getPackageName(), null));
        AppContext.getContext().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        dismiss();
    }

    @OnClick(R.id.cancel_btn)
    void cancelDialog() {
        // dismissDialog runs before dismiss so both closing paths of the base class are taken.
        dismissDialog();
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Style must be set before super.onCreateDialog, which builds the dialog from it.
        setStyle(STYLE_NO_TITLE, R.style.dialog_transparent);
        return super.onCreateDialog(savedInstanceState);
    }
}
