package com.selsavex.zixun.ui.dialog.withdraw;

import android.view.View;

import butterknife.OnClick;

import com.selsavex.zixun.ui.dialog.BaseDialog;
import com.quavavo.o2o.R;

/**
 * Non-cancelable; only the close view dismisses it.
 */
public class WithdrawSuccessDialog extends BaseDialog {

    public interface SuccessListener {

        void onSuccessConfirmed();

    }

    private SuccessListener successListener;

    public static WithdrawSuccessDialog newInstance() {
        WithdrawSuccessDialog dialog = new WithdrawSuccessDialog();
        return dialog;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.withdraw_success_dialog;
    }

    @Override
    protected void initView(View view) {
        setCancelable(false);
    }

    @OnClick(R.id.layout_close)
    public void clickClose() {
        dismissDialog();
    }

    @OnClick(R.id.tv_earn_coin)
    public void clickEarnCoin() {
        // Confirming does not dismiss the dialog; the listener decides what happens next.
        if (successListener != null) {
            successListener.onSuccessConfirmed();
        }
    }


    public void setListener(SuccessListener listener) {
        successListener = listener;
    }
}
