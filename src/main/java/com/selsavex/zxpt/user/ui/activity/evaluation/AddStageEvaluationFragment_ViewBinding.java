package com.selsavex.zxpt.user.ui.activity.evaluation;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.ui.view.image.ImageGridLayout;

/**
 * Binds the fragment's views by id and wires the submit button. unbind releases them so the
 * fragment does not keep views after they are gone.
 */
public class AddStageEvaluationFragment_ViewBinding implements Unbinder {
    private AddStageEvaluationFragment target;

    private View btnSubmitView;

    public AddStageEvaluationFragment_ViewBinding(
            final AddStageEvaluationFragment target, View source) {
        this.target = target;

        target.mLayoutEvaContainer = Utils.findRequiredViewAsType(source,
                R.id.layout_eva_container, "field 'mLayoutEvaContainer'", LinearLayout.class);
        View view = Utils.findRequiredView(source, R.id.btn_submit,
                "field 'mBtnSubmit' and method 'clickSubmit'");
        target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'",
                Button.class);
        btnSubmitView = view;
        // DebouncingOnClickListener ignores rapid repeat taps, which limits duplicate clickSubmit
        // calls.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickSubmit();
            }
        });
        target.mEditComment = Utils.findRequiredViewAsType(source, R.id.edit_comment,
                "field 'mEditComment'", EditText.class);
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group,
                "field 'mRadioGroup'", RadioGroup.class);
        target.mImageGridLayout = Utils.findRequiredViewAsType(source, R.id.layout_image_grid,
                "field 'mImageGridLayout'", ImageGridLayout.class);
    }

    @Override public void unbind() {
        AddStageEvaluationFragment target = this.target;
        // unbind may only run once; a second call throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutEvaContainer = null;
        target.mBtnSubmit = null;
        target.mEditComment = null;
        target.mRadioGroup = null;
        target.mImageGridLayout = null;

        // The listener is cleared because it holds a reference to the fragment.
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
