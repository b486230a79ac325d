package com.selsavex.zxpt.user.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.selsavex.zixun.SharedPrefManager;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.constant.SharedPreferenceKey;

/**
 * Shown once: any dismissal stores a flag so the tip is not shown again.
 */
public class UnfinishedTipDialog extends MyBaseDialogFragment {


    public static UnfinishedTipDialog newInstance() {
        UnfinishedTipDialog unfinishedTipDialog = new UnfinishedTipDialog();

        return unfinishedTipDialog;
    }

    @Override
    public int getLayoutViewId() {
        return R.layout.dialog_unfinished_tip;
    }
    @Override
    public void initView(View contentView) {

    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // 0: STYLE_NORMAL
        setStyle(0, R.style.dialog_transparent);
        return super.onCreateDialog(savedInstanceState);
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        // The flag is written on every dismissal, whatever path closed the dialog.
        super.onDismiss(dialog);
        //不再提示需求未完成的弹窗
        SharedPrefManager.getInstance().putBoolean(SharedPreferenceKey.PREF_HOME_REQUIREMENT_FINISH_FLAG, true);
    }

    @OnClick(R.id.rl_tip_content)
    public void  yesIknow(){
        dismissDialog();
    }
}
