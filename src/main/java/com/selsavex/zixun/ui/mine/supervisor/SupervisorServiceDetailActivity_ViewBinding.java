package com.selsavex.zixun.ui.mine.supervisor;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Binds the back view of the service detail activity to its onClick handler, and releases that
 * binding again on unbind.
 */
public final class SupervisorServiceDetailActivity_ViewBinding implements Unbinder {
    public SupervisorServiceDetailActivity target;
    public View backView;

    public SupervisorServiceDetailActivity_ViewBinding(final SupervisorServiceDetailActivity target, View view) {
        this.target = target;
        // Fails with an exception when the layout has no iv_back view, so backView is never null
        // while bound.
        View findRequiredView = Utils.findRequiredView(view, R.id.iv_back, "method 'onClick'");
        this.backView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.onClick(view2);
            }
        });
    }

    @Override
    public void unbind() {
        // Unbinding twice throws, because target is nulled on the first call.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Clears the listener so the view stops referencing the activity once the binding is
        // released.
        this.backView.setOnClickListener(null);
        this.backView = null;
    }
}
