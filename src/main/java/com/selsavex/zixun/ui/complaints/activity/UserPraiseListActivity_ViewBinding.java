package com.selsavex.zixun.ui.complaints.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Binds only the left icon of UserPraiseListActivity to onViewClick.
 */
public final class UserPraiseListActivity_ViewBinding implements Unbinder {

    public UserPraiseListActivity target;

    public View viewIconLeft;

    public UserPraiseListActivity_ViewBinding(final UserPraiseListActivity target, View source) {
        this.target = target;

        View view;
        // If this id is missing from the layout, binding throws at once.
        view = Utils.findRequiredView(source, R.id.icon_left, "method 'onViewClick'");
        viewIconLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws, because the target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewIconLeft.setOnClickListener(null);
        viewIconLeft = null;
    }
}
