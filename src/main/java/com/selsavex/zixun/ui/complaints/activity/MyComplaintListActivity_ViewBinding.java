package com.selsavex.zixun.ui.complaints.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Binds four views of MyComplaintListActivity to onViewClick and keeps each one so unbind can
 * detach it.
 */
public final class MyComplaintListActivity_ViewBinding implements Unbinder {
    public MyComplaintListActivity target;

    public View viewIvBack;

    public View viewIvPraiseSuggestComplaint;

    public View viewVShadow;

    public View viewTvViewOtherComplaints;

    public MyComplaintListActivity_ViewBinding(MyComplaintListActivity target, View view) {
        this.target = target;

        // Throws at bind time if the layout has no view with this id.
        View view1 = Utils.findRequiredView(view, R.id.iv_back, "method \'onViewClick\'");
        viewIvBack = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        View view2 = Utils.findRequiredView(view, R.id.iv_praise_suggest_complaint, "method \'onViewClick\'");
        viewIvPraiseSuggestComplaint = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        // The shadow view is clickable as well, so taps on it reach onViewClick like any button.
        View view3 = Utils.findRequiredView(view, R.id.v_shadow, "method \'onViewClick\'");
        viewVShadow = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        View view4 = Utils.findRequiredView(view, R.id.tv_view_other_complaints, "method \'onViewClick\'");
        viewTvViewOtherComplaints = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MyComplaintListActivity target = this.target;
        // Unbinding twice is an error rather than a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the listeners drops each view's reference back to the activity.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewIvPraiseSuggestComplaint.setOnClickListener(null);
        viewIvPraiseSuggestComplaint = null;
        viewVShadow.setOnClickListener(null);
        viewVShadow = null;
        viewTvViewOtherComplaints.setOnClickListener(null);
        viewTvViewOtherComplaints = null;
    }
}
