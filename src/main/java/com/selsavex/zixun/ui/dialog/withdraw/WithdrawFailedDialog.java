package com.selsavex.zixun.ui.dialog.withdraw;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.zixun.ui.dialog.BaseDialog;
import com.quavavo.o2o.R;

/**
 * Shows the amount in its title; set amount before the view is built.
 */
public class WithdrawFailedDialog extends BaseDialog {

    public static WithdrawFailedDialog newInstance() {
        WithdrawFailedDialog dialog = new WithdrawFailedDialog();
        return dialog;
    }


    public interface EarnCoinListener {

        void onEarnCoin();

    }

    private double amount;
    private EarnCoinListener earnCoinListener;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @OnClick(R.id.icon_close)
    void close() {
        // Calls dismiss directly, unlike the other dialogs, which use dismissDialog.
        dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.withdraw_failed_dialog;
    }

    @Override
    protected void initView(View view) {
        // Concatenating the double gives its Java text form, so 5 reads as "5.0".
        mTvTitle.setText("余额不足" + amount);
    }


    @OnClick(R.id.tv_earn_coin)
    public void clickEarnCoin() {
        // The dialog stays open after this callback; closing is left to the listener.
        if (earnCoinListener != null) {
            earnCoinListener.onEarnCoin();
        }
    }


    public void setAmount(double amount) {

        this.amount = amount;
    }

    public void setEarnCoinListener(EarnCoinListener earnCoinListener) {
        this.earnCoinListener = earnCoinListener;
    }
}
