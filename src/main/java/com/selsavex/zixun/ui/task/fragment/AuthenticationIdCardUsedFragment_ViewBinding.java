package com.selsavex.zixun.ui.task.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Binds the cancel and apply views to the fragment's onClick and clears those listeners on unbind.
 */
public class AuthenticationIdCardUsedFragment_ViewBinding implements Unbinder {
    public AuthenticationIdCardUsedFragment target;

    public View cancelView;
    public View applyView;

    public AuthenticationIdCardUsedFragment_ViewBinding(final AuthenticationIdCardUsedFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        cancelView = view;
        // The debouncing listener drops rapid repeat taps, so a double tap does not dismiss twice
        // or launch the dialer twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_apply, "method 'onClick'");
        applyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Unbinding twice is an error; target doubles as the flag that shows binding is still
        // active.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Clearing the listeners drops their references to the fragment, so the views no longer
        // keep it reachable.
        cancelView.setOnClickListener(null);
        cancelView = null;
        applyView.setOnClickListener(null);
        applyView = null;
    }
}
