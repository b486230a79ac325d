package com.selsavex.zxpt.user.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.zxpt.user.R;

/**
 * Wires the three text fields and the two buttons; the debouncing listeners ignore rapid repeat
 * clicks.
 */
public class PinganSureDialog_ViewBinding implements Unbinder {
    private PinganSureDialog target;

    private View btnCancelView;
    private View btnConfirmView;

    public PinganSureDialog_ViewBinding(final PinganSureDialog target, View source) {
        this.target = target;

        View view;
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClickDialogCancel'");
        btnCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickDialogCancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClickDialogConfirm'");
        btnConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickDialogConfirm();
            }
        });
    }

    @Override
    public void unbind() {
        PinganSureDialog target = this.target;
        // Clears the fields and detaches the button listeners so the views no longer hold the
        // dialog; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvName = null;
        target.mTvPhone = null;
        target.mTvAddress = null;

        btnCancelView.setOnClickListener(null);
        btnCancelView = null;
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
    }
}
