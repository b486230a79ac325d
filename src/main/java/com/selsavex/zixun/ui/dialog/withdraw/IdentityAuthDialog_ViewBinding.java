package com.selsavex.zixun.ui.dialog.withdraw;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Binds only click handlers; this dialog has no bound fields, so unbind clears no target fields.
 */
public class IdentityAuthDialog_ViewBinding<T extends IdentityAuthDialog> implements Unbinder {
    protected T target;

    private View authView;
    private View closeView;

    public IdentityAuthDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_auth, "method 'clickAuth'");
        authView = view;
        // Debounced, so rapid repeat taps on auth reach clickAuth once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickAuth();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_close, "method 'clickClose'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickClose();
            }
        });
    }

    /**
     * Calling this twice throws, because target is set to null at the end of the first call.
     */
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        authView.setOnClickListener(null);
        authView = null;
        closeView.setOnClickListener(null);
        closeView = null;

        this.target = null;
    }
}
