package com.selsavex.zixun.ui.complaints.detail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Binds the back button, three service views and the submit view of ComplaintAppraiseActivity to
 * one onClick handler.
 */
public final class ComplaintAppraiseActivity_ViewBinding implements Unbinder {
    public ComplaintAppraiseActivity target;

    public View viewLeftHeadBtn;

    public View viewTvService1;

    public View viewTvService2;

    public View viewTvService3;

    public View viewTvSubmit;

    public ComplaintAppraiseActivity_ViewBinding(ComplaintAppraiseActivity target, View view) {
        this.target = target;

        View view1 = Utils.findRequiredView(view, R.id.left_head_btn, "method \'onClick\'");
        viewLeftHeadBtn = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // The three service views share onClick, so the handler must branch on the view id to know
        // which one was tapped.
        View view2 = Utils.findRequiredView(view, R.id.tv_service1, "method \'onClick\'");
        viewTvService1 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View view3 = Utils.findRequiredView(view, R.id.tv_service2, "method \'onClick\'");
        viewTvService2 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View view4 = Utils.findRequiredView(view, R.id.tv_service3, "method \'onClick\'");
        viewTvService3 = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View view5 = Utils.findRequiredView(view, R.id.tv_submit, "method \'onClick\'");
        viewTvSubmit = view5;
        // Debouncing drops a repeat tap while an earlier one is still being handled, so one quick
        // double tap submits once.
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ComplaintAppraiseActivity target = this.target;
        // Guards against unbinding twice; the target field is nulled right after the check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each listener is removed before its field is nulled, since the field is the only
        // reference this class has to the view.
        viewLeftHeadBtn.setOnClickListener(null);
        viewLeftHeadBtn = null;
        viewTvService1.setOnClickListener(null);
        viewTvService1 = null;
        viewTvService2.setOnClickListener(null);
        viewTvService2 = null;
        viewTvService3.setOnClickListener(null);
        viewTvService3 = null;
        viewTvSubmit.setOnClickListener(null);
        viewTvSubmit = null;
    }
}
