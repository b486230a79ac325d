package com.selsavex.zixun.ui.dialog.withdraw;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Binds the four inputs and the close and bind click targets; every view is required, so a missing
 * id fails when binding.
 */
public class BindBankCardDialog_ViewBinding<T extends BindBankCardDialog> implements Unbinder {
    protected T target;

    private View closeView;
    private View bindView;

    public BindBankCardDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'mEtUserName'", EditText.class);
        target.mEtBankCardNumber = Utils.findRequiredViewAsType(source, R.id.et_bank_card_number, "field 'mEtBankCardNumber'", EditText.class);
        target.mEtBankName = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'mEtBankName'", EditText.class);
        target.mEtBranchBankName = Utils.findRequiredViewAsType(source, R.id.et_branch_bank_name, "field 'mEtBranchBankName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.layout_close, "method 'clickClose'");
        closeView = view;
        // Debounced listeners drop rapid repeat taps, so a double tap on bind calls clickBind
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickClose();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bind, "method 'clickBind'");
        bindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBind();
            }
        });
    }

    /**
     * Clears the fields and listeners; a second call throws because target is already null.
     */
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mEtUserName = null;
        target.mEtBankCardNumber = null;
        target.mEtBankName = null;
        target.mEtBranchBankName = null;

        // Listeners are removed before the references are dropped, so later clicks cannot reach a
        // released target.
        closeView.setOnClickListener(null);
        closeView = null;
        bindView.setOnClickListener(null);
        bindView = null;

        this.target = null;
    }
}
