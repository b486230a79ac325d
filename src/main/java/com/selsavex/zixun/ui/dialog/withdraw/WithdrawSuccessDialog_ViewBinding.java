package com.selsavex.zixun.ui.dialog.withdraw;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Binds only click handlers; the dialog has no bound fields.
 */
public class WithdrawSuccessDialog_ViewBinding<T extends WithdrawSuccessDialog> implements Unbinder {
    protected T target;

    private View closeView;
    private View earnCoinView;

    public WithdrawSuccessDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.layout_close, "method 'clickClose'");
        closeView = view;
        // Debounced listeners absorb rapid repeat taps on both targets.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickClose();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_earn_coin, "method 'clickEarnCoin'");
        earnCoinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEarnCoin();
            }
        });
    }

    /**
     * A second call throws because target is already null.
     */
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        closeView.setOnClickListener(null);
        closeView = null;
        earnCoinView.setOnClickListener(null);
        earnCoinView = null;

        this.target = null;
    }
}
