package com.selsavex.zxpt.user.ui.fragment.contract;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.zxpt.user.R;

/**
 * Binds the amount views and the pay button of SupervisionPaymentFragment and wires the button
 * click.
 */
public class SupervisionPaymentFragment_ViewBinding implements Unbinder {
    private SupervisionPaymentFragment target;

    private View viewBtnPayment;

    public SupervisionPaymentFragment_ViewBinding(final SupervisionPaymentFragment target, View source) {
        this.target = target;

        target.mTvPayment = Utils.findRequiredViewAsType(source, R.id.tv_payment, "field 'mTvPayment'", TextView.class);
        target.mTvPaymented = Utils.findRequiredViewAsType(source, R.id.tv_paymented, "field 'mTvPaymented'", TextView.class);
        target.mTvUnpayment = Utils.findRequiredViewAsType(source, R.id.tv_unpayment, "field 'mTvUnpayment'", TextView.class);
        // One lookup serves both the field and the click handler, so its message names both.
        View buttonView = Utils.findRequiredView(source, R.id.btn_payment, "field 'mBtnPayment' and method 'onViewClicked'");
        target.mBtnPayment = Utils.castView(buttonView, R.id.btn_payment, "field 'mBtnPayment'", Button.class);
        // The button view is kept here so unbind can remove the listener even after the target's
        // field is cleared.
        viewBtnPayment = buttonView;
        // Debouncing drops quick repeated taps so a double tap does not submit payment twice.
        viewBtnPayment.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SupervisionPaymentFragment target = this.target;
        // A second unbind throws rather than clearing bindings twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvPayment = null;
        target.mTvPaymented = null;
        target.mTvUnpayment = null;
        target.mBtnPayment = null;

        // Removing the listener stops later clicks from reaching a fragment whose views are gone.
        viewBtnPayment.setOnClickListener(null);
        viewBtnPayment = null;
    }
}
