package com.selsavex.zxpt.user.ui.activity.evaluation;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.ui.view.image.ImageGridLayout;

/**
 * Binds the six layout views to the fragment's fields and releases them on unbind.
 */
public class AddJGEvaluationFragment_ViewBinding implements Unbinder {
  private AddJGEvaluationFragment target;

  public AddJGEvaluationFragment_ViewBinding(AddJGEvaluationFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or its view has another type, so the layout must
    // contain all six.
    target.mEditComment = Utils.findRequiredViewAsType(source, R.id.edit_comment, "field 'mEditComment'", EditText.class);
    target.mImageGridLayout = Utils.findRequiredViewAsType(source, R.id.layout_image_grid, "field 'mImageGridLayout'", ImageGridLayout.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    target.mLayoutEvaluateGruop = Utils.findRequiredViewAsType(source, R.id.layout_evaluate_group, "field 'mLayoutEvaluateGruop'", LinearLayout.class);
    target.mTvTextCount = Utils.findRequiredViewAsType(source, R.id.tv_text_count, "field 'mTvTextCount'", TextView.class);
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    AddJGEvaluationFragment target = this.target;
    // Calling unbind twice throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind fail even if a field reset below were to
    // throw.
    this.target = null;

    target.mEditComment = null;
    target.mImageGridLayout = null;
    target.mRadioGroup = null;
    target.mLayoutEvaluateGruop = null;
    target.mTvTextCount = null;
    target.mBtnSubmit = null;
  }
}
