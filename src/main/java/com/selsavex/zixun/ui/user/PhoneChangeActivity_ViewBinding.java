package com.selsavex.zixun.ui.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Generated binder for PhoneChangeActivity: six required step TextViews and a back button wired to
 * onViewClicked.
 */
public class PhoneChangeActivity_ViewBinding<T extends PhoneChangeActivity> implements Unbinder {
    protected T target;

    private View backBtnView;

    public PhoneChangeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The layout ids are spelled differently from the field names. The ids must match the
        // layout exactly, or binding throws.
        target.tvStep1 = Utils.findRequiredViewAsType(source, R.id.tv_setp1, "field 'tvStep1'", TextView.class);
        target.tvStep1Txt = Utils.findRequiredViewAsType(source, R.id.tv_sep1_txt, "field 'tvStep1Txt'", TextView.class);
        target.tvStep2 = Utils.findRequiredViewAsType(source, R.id.tv_setp2, "field 'tvStep2'", TextView.class);
        target.tvStep2Txt = Utils.findRequiredViewAsType(source, R.id.tv_sep2_txt, "field 'tvStep2Txt'", TextView.class);
        target.tvStep3 = Utils.findRequiredViewAsType(source, R.id.tv_setp3, "field 'tvStep3'", TextView.class);
        target.tvStep3Txt = Utils.findRequiredViewAsType(source, R.id.tv_sep3_txt, "field 'tvStep3Txt'", TextView.class);
        View view;
        // The back button is bound only for its click method; there is no field for it, so only
        // the view reference is kept.
        view = Utils.findRequiredView(source, R.id.ibtn_back, "method 'onViewClicked'");
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvStep1 = null;
        target.tvStep1Txt = null;
        target.tvStep2 = null;
        target.tvStep2Txt = null;
        target.tvStep3 = null;
        target.tvStep3Txt = null;

        // The listener is detached so the view no longer refers to the unbound activity.
        backBtnView.setOnClickListener(null);
        backBtnView = null;

        this.target = null;
    }
}
