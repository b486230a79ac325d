package com.selsavex.zixun.ui.complaints.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Binds nine views of EditComplaintActivity, the container rows and their edit fields alike, to
 * the single onClick handler.
 */
public final class EditComplaintActivity_ViewBinding implements Unbinder {

    public EditComplaintActivity target;

    public View viewIvBack;

    public View viewTvEditOther;

    public View viewClObject;

    public View viewClQuestion;

    public View viewClRequirement;

    public View viewEtQuestion;

    public View viewEtRequirement;

    public View viewEtObject;

    public View viewTvSubmitComplaint;

    public EditComplaintActivity_ViewBinding(final EditComplaintActivity target, View source) {
        this.target = target;

        View view;
        // One local variable is reused for every lookup, and each result is stored in its own
        // field before the variable is reassigned. Without those fields, unbind could not reach
        // the earlier views.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Debouncing keeps a double tap, for example on the submit view, from reaching
                // onClick twice.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_edit_other, "method 'onClick'");
        viewTvEditOther = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The row and its edit field are each bound, so a tap on either one reaches onClick.
        // onClick has to handle both ids of a pair the same way if they are meant to act alike.
        view = Utils.findRequiredView(source, R.id.cl_object, "method 'onClick'");
        viewClObject = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // If the edit field takes focus on touch, it may consume the tap, so the handler bound
        // here would not run in that case.
        view = Utils.findRequiredView(source, R.id.et_object, "method 'onClick'");
        viewEtObject = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_question, "method 'onClick'");
        viewClQuestion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_question, "method 'onClick'");
        viewEtQuestion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_requirement, "method 'onClick'");
        viewClRequirement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_requirement, "method 'onClick'");
        viewEtRequirement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit_complaint, "method 'onClick'");
        viewTvSubmitComplaint = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Unlike the sibling bindings, this reads the target field directly without a local copy.
        // The effect is the same: a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Every listener bound in the constructor must be cleared here. When a view is added
        // there, a matching pair of lines belongs here too.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvEditOther.setOnClickListener(null);
        viewTvEditOther = null;
        viewClObject.setOnClickListener(null);
        viewClObject = null;
        viewEtObject.setOnClickListener(null);
        viewEtObject = null;
        viewClQuestion.setOnClickListener(null);
        viewClQuestion = null;
        viewEtQuestion.setOnClickListener(null);
        viewEtQuestion = null;
        viewClRequirement.setOnClickListener(null);
        viewClRequirement = null;
        viewEtRequirement.setOnClickListener(null);
        viewEtRequirement = null;
        viewTvSubmitComplaint.setOnClickListener(null);
        viewTvSubmitComplaint = null;
    }
}
