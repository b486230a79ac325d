package com.selsavex.zixun.ui.complaints.detail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Binds six views of ComplaintDetailActivity, including share and comment controls, to its onClick
 * handler.
 */
public final class ComplaintDetailActivity_ViewBinding implements Unbinder {
    public ComplaintDetailActivity target;

    public View viewIvBack;

    public View viewShareBtn;

    public View viewNewCommentBtn;

    public View viewTvComment;

    public View viewIvPraiseSuggestComplaint;

    public View viewVShadow;

    public ComplaintDetailActivity_ViewBinding(ComplaintDetailActivity target, View view) {
        this.target = target;

        // findRequiredView throws if the id is missing, so every one of these six ids must exist
        // in the layout this activity inflates.
        View view1 = Utils.findRequiredView(view, R.id.iv_back, "method \'onClick\'");
        viewIvBack = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View view2 = Utils.findRequiredView(view, R.id.share_btn, "method \'onClick\'");
        viewShareBtn = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // Both the new-comment button and the comment text view route to onClick. Any difference
        // between them has to come from the view id.
        View view3 = Utils.findRequiredView(view, R.id.new_comment_btn, "method \'onClick\'");
        viewNewCommentBtn = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View view4 = Utils.findRequiredView(view, R.id.tv_comment, "method \'onClick\'");
        viewTvComment = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View view5 = Utils.findRequiredView(view, R.id.iv_praise_suggest_complaint, "method \'onClick\'");
        viewIvPraiseSuggestComplaint = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View view6 = Utils.findRequiredView(view, R.id.v_shadow, "method \'onClick\'");
        viewVShadow = view6;
        // Debouncing blocks a second tap from reaching onClick while an earlier one is still being
        // handled.
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ComplaintDetailActivity target = this.target;
        // A repeat unbind throws instead of dereferencing views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Removing each listener stops the views from holding the activity after unbind.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewShareBtn.setOnClickListener(null);
        viewShareBtn = null;
        viewNewCommentBtn.setOnClickListener(null);
        viewNewCommentBtn = null;
        viewTvComment.setOnClickListener(null);
        viewTvComment = null;
        viewIvPraiseSuggestComplaint.setOnClickListener(null);
        viewIvPraiseSuggestComplaint = null;
        viewVShadow.setOnClickListener(null);
        viewVShadow = null;
    }
}
