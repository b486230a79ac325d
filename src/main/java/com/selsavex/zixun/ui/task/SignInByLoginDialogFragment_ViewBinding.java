package com.selsavex.zixun.ui.task;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

public class SignInByLoginDialogFragment_ViewBinding<T extends SignInByLoginDialogFragment> implements Unbinder {
    protected T target;

    private View viewIconClose;

    public SignInByLoginDialogFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.mSignInView = Utils.findRequiredView(source, R.id.text_view, "field 'mSignInView'");
        // The close icon is bound only for its click handler, so its view is kept in a private
        // field rather than on the fragment.
        viewIconClose = Utils.findRequiredView(source, R.id.icon_close, "method 'close'");
        viewIconClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mSignInView = null;

        // Clearing the listener stops a later click from calling close() on a fragment whose
        // bindings are gone.
        viewIconClose.setOnClickListener(null);
        viewIconClose = null;

        this.target = null;
    }
}
