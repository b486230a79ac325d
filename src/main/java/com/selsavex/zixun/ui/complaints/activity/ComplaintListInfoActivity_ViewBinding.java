package com.selsavex.zixun.ui.complaints.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Binds six views of ComplaintListInfoActivity to its onViewClick handler. Each view field is kept
 * so unbind can detach its listener, and the activity keeps no reference to these views through
 * this class.
 */
public final class ComplaintListInfoActivity_ViewBinding implements Unbinder {
    public ComplaintListInfoActivity target;

    public View viewIvBack;

    public View viewTvMyComplaint;

    public View viewTvRule;

    public View viewTvViewMore;

    public View viewIvPraiseSuggestComplaint;

    public View viewVShadow;

    public ComplaintListInfoActivity_ViewBinding(ComplaintListInfoActivity target, View view) {
        this.target = target;

        // findRequiredView throws if the id is absent from the inflated layout. The quoted text
        // names the bound method for that error message, so a renamed layout id fails here, at
        // bind time, not on a later click.
        View view1 = Utils.findRequiredView(view, R.id.iv_back, "method \'onViewClick\'");
        viewIvBack = view1;
        // DebouncingOnClickListener drops a click that arrives while an earlier click is still
        // being handled, so a fast double tap calls onViewClick only once.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All six views share one handler, so onViewClick must tell them apart by the
                // view's id.
                target.onViewClick(v);
            }
        });

        View view2 = Utils.findRequiredView(view, R.id.tv_my_complaint, "method \'onViewClick\'");
        viewTvMyComplaint = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        View view3 = Utils.findRequiredView(view, R.id.tv_rule, "method \'onViewClick\'");
        viewTvRule = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        View view4 = Utils.findRequiredView(view, R.id.tv_view_more, "method \'onViewClick\'");
        viewTvViewMore = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        View view5 = Utils.findRequiredView(view, R.id.iv_praise_suggest_complaint, "method \'onViewClick\'");
        viewIvPraiseSuggestComplaint = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        View view6 = Utils.findRequiredView(view, R.id.v_shadow, "method \'onViewClick\'");
        viewVShadow = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ComplaintListInfoActivity target = this.target;
        // A second unbind call fails loudly instead of passing silently over fields that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a repeat call trips the check above even if a later line
        // throws.
        this.target = null;

        // Removing the listener breaks the link from the view to the activity, so a view that
        // outlives the activity does not keep it alive.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvMyComplaint.setOnClickListener(null);
        viewTvMyComplaint = null;
        viewTvRule.setOnClickListener(null);
        viewTvRule = null;
        viewTvViewMore.setOnClickListener(null);
        viewTvViewMore = null;
        viewIvPraiseSuggestComplaint.setOnClickListener(null);
        viewIvPraiseSuggestComplaint = null;
        viewVShadow.setOnClickListener(null);
        viewVShadow = null;
    }
}
