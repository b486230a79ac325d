package com.library.quick.activity.pay_support;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.zxpt.user.R;

/**
 * Binds the form fields and routes clicks on the date field, date row and submit button to the
 * activity.
 */
public class PaySupportActivity_ViewBinding implements Unbinder {

    public PaySupportActivity target;

    public View dateView;
    public View layoutDateView;
    public View submitView;

    public PaySupportActivity_ViewBinding(final PaySupportActivity target, View source) {
        this.target = target;
        target.mEditNumber = Utils.findRequiredViewAsType(source, R.id.edit_number, "field 'mEditNumber'", EditText.class);
        target.mEditName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'mEditName'", EditText.class);
        target.mEditAmount = Utils.findRequiredViewAsType(source, R.id.edit_amount, "field 'mEditAmount'", EditText.class);
        View view;
        // edit_date is both a bound field and a click target, so the view is kept in dateView to
        // clear its listener on unbind.
        view = Utils.findRequiredView(source, R.id.edit_date, "field 'mEditDate' and method 'dateItemOnclick'");
        target.mEditDate = Utils.castView(view, R.id.edit_date, "field 'mEditDate'", TextView.class);
        dateView = view;
        // Debouncing listeners drop rapid repeat taps, which limits duplicate submits and stacked
        // date dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dateItemOnclick();
            }
        });
        layoutDateView = Utils.findRequiredView(source, R.id.layout_date, "method 'dateItemOnclick'");
        layoutDateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dateItemOnclick();
            }
        });
        submitView = Utils.findRequiredView(source, R.id.btn_submit, "method 'btnOnclick'");
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnOnclick();
            }
        });
    }

    @Override
    public void unbind() {
        PaySupportActivity target = this.target;
        // Clearing twice is treated as a bug and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEditNumber = null;
        target.mEditName = null;
        target.mEditAmount = null;
        target.mEditDate = null;

        // Listeners are removed as well as the fields, so the views no longer reference the
        // activity through the click callbacks.
        dateView.setOnClickListener(null);
        dateView = null;
        layoutDateView.setOnClickListener(null);
        layoutDateView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
