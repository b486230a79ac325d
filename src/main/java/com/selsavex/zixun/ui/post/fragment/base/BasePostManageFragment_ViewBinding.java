package com.selsavex.zixun.ui.post.fragment.base;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Wires the stub, the confirm button and the close handlers for the management dialog.
 */
public class BasePostManageFragment_ViewBinding<T extends BasePostManageFragment> implements Unbinder {

    protected T target;

    private View view2131296831;

    private View view2131296525;

    private View view2131296459;

    public BasePostManageFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.mViewStub = Utils.findRequiredViewAsType(source, R.id.view_stub, "field 'mViewStub'", ViewStub.class);

        View view;
        // The confirm button is both bound as a field and given a click handler, so one lookup
        // serves both.
        view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'confirm'");

        target.confirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'confirmBtn'", TextView.class);

        view2131296525 = view;

        // Debounced listeners keep rapid repeat taps from firing twice, so confirm requests are
        // not sent twice.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.confirm();
            }

        });

        // The close icon and the cancel button both call close().
        view = Utils.findRequiredView(source, R.id.icon_close, "method 'close'");

        view2131296831 = view;

        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.close();
            }

        });

        view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'close'");

        view2131296459 = view;

        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.close();
            }

        });

    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws, because the target has already been cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mViewStub = null;
        target.confirmBtn = null;

        // Listeners are removed before the view references are dropped, so the views no longer
        // hold the target.
        view2131296525.setOnClickListener(null);
        view2131296525 = null;

        view2131296831.setOnClickListener(null);
        view2131296831 = null;

        view2131296459.setOnClickListener(null);
        view2131296459 = null;

        this.target = null;

    }

}
