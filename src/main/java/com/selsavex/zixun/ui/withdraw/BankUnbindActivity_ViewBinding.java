package com.selsavex.zixun.ui.withdraw;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.quavavo.o2o.R;

/**
 * Only the toolbar back button and the unbind button have listeners. The icon and text fields are
 * looked up and bound to the activity.
 */
public class BankUnbindActivity_ViewBinding<T extends BankUnbindActivity> implements Unbinder {

    protected T target;

    private View unbindView;

    private View toolbarBackView;

    public BankUnbindActivity_ViewBinding(final T target, View source) {

        this.target = target;

        View view;
        // findRequiredViewAsType looks up the view and casts it in one step, and fails if the id
        // is missing or the type does not match.
        target.mIvBankIcon = Utils.findRequiredViewAsType(source, R.id.iv_bank_icon, "field 'mIvBankIcon'", JiaSimpleDraweeView.class);

        // The id prefix "iv_" is used even though the field is a TextView, and the binding only
        // checks the runtime type.
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.iv_bank_name, "field 'mTvName'", TextView.class);

        target.mTvCardNumber = Utils.findRequiredViewAsType(source, R.id.iv_bank_card_number, "field 'mTvCardNumber'", TextView.class);

        view = Utils.findRequiredView(source, R.id.layout_toolbar_back, "method 'clickToolbarBack'");

        toolbarBackView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {

                target.clickToolbarBack();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_unbind, "method 'clickUnbind'");

        unbindView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {

                target.clickUnbind();
            }
        });
    }

    @Override
    public void unbind() {

        T target = this.target;

        // Stops a second unbind, because the fields have already been nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvBankIcon = null;

        target.mTvName = null;

        target.mTvCardNumber = null;

        // Removing the listeners drops the inner classes' hold on the activity.
        toolbarBackView.setOnClickListener(null);

        toolbarBackView = null;

        unbindView.setOnClickListener(null);

        unbindView = null;
        this.target = null;
    }
}
