package com.selsavex.zixun.ui.dialog.withdraw;

import android.view.View;

import butterknife.OnClick;

import com.selsavex.zixun.ui.dialog.BaseDialog;
import com.quavavo.o2o.R;

/**
 * Non-cancelable dialog whose auth button only notifies the listener; it does not dismiss itself.
 */
public class IdentityAuthDialog extends BaseDialog {


    private AuthListener authListener;

    public void setAuthListener(AuthListener authListener) {
        this.authListener = authListener;
    }

    public interface AuthListener {

        void onAuthClicked();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_identity_auth;
    }

    @OnClick(R.id.tv_auth)
    public void clickAuth() {
        if (authListener != null) {
            authListener.onAuthClicked();
        }
    }

    @OnClick(R.id.layout_close)
    public void clickClose() {
        dismissDialog();
    }

    @Override
    protected void initView(View view) {
        setCancelable(false);
    }

}
