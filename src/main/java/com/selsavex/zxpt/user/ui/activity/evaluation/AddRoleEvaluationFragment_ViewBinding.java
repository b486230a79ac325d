package com.selsavex.zxpt.user.ui.activity.evaluation;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.ui.activity.evaluation.view.RoleEditView;
import com.selsavex.zxpt.user.ui.view.image.ImageGridLayout;
import com.selsavex.zxpt.user.jiaview.gridview.FixGridView;
import com.willy.ratingbar.BaseRatingBar;

/**
 * ButterKnife binding that assigns the annotated view fields and wires the submit button. Each id
 * must exist in the layout, or construction throws.
 */
public class AddRoleEvaluationFragment_ViewBinding implements Unbinder {

    private AddRoleEvaluationFragment target;

    private View submitButton;

    public AddRoleEvaluationFragment_ViewBinding(final AddRoleEvaluationFragment target, View source) {
        this.target = target;

        target.mEditComment = Utils.findRequiredViewAsType(source, R.id.tv_feedback_input, "field 'mEditComment'", EditText.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'mTvSubTitle'", TextView.class);
        target.mScaleratingbar = Utils.findRequiredViewAsType(source, R.id.scaleratingbar, "field 'mScaleratingbar'", BaseRatingBar.class);
        target.mFixGridView = Utils.findRequiredViewAsType(source, R.id.gridview_tag, "field 'mFixGridView'", FixGridView.class);
        target.mViewRoleEdit = Utils.findRequiredViewAsType(source, R.id.view_role_edit, "field 'mViewRoleEdit'", RoleEditView.class);
        target.mImageGridLayout = Utils.findRequiredViewAsType(source, R.id.layout_image_grid, "field 'mImageGridLayout'", ImageGridLayout.class);

        submitButton = Utils.findRequiredView(source, R.id.btn_submit, "method 'clickSubmit'");
        // The debouncing listener ignores rapid repeat taps, which prevents duplicate clickSubmit
        // calls and double submissions.
        submitButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickSubmit();
            }
        });
    }

    @Override
    public void unbind() {
        AddRoleEvaluationFragment target = this.target;
        // Unbinding twice throws, so unbind must be called exactly once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEditComment = null;
        target.mTvTitle = null;
        target.mTvSubTitle = null;
        target.mScaleratingbar = null;
        target.mFixGridView = null;
        target.mViewRoleEdit = null;
        target.mImageGridLayout = null;

        submitButton.setOnClickListener(null);
        submitButton = null;
    }
}
