package com.selsavex.zixun.ui.mine.supervisor;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Binds the back view of the activity to its onClick handler, and releases that binding again on
 * unbind.
 */
public final class AcceptanceReportActivity_ViewBinding implements Unbinder {
    public AcceptanceReportActivity target;
    public View backView;

    public AcceptanceReportActivity_ViewBinding(final AcceptanceReportActivity target, View view) {
        this.target = target;
        // Fails with an exception when the layout has no iv_back view, so the binding never holds
        // a null view.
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
        // A second unbind is an error, because target is cleared the first time.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Removes the listener so the view no longer holds the activity after the binding is
        // released.
        this.backView.setOnClickListener(null);
        this.backView = null;
    }
}
