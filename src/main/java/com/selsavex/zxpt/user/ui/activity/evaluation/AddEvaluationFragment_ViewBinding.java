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
 * Fills the fragment's view fields from the inflated layout; each field must exist with its
 * expected type, or binding fails right away.
 */
public class AddEvaluationFragment_ViewBinding implements Unbinder {
  private AddEvaluationFragment target;

  public AddEvaluationFragment_ViewBinding(AddEvaluationFragment target, View source) {
    this.target = target;

    target.mEditComment = Utils.findRequiredViewAsType(source, R.id.edit_comment, "field 'mEditComment'", EditText.class);
    target.mImageGridLayout = Utils.findRequiredViewAsType(source, R.id.layout_image_grid, "field 'mImageGridLayout'", ImageGridLayout.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    target.mLayoutEvaluateGruop = Utils.findRequiredViewAsType(source, R.id.layout_evaluate_group, "field 'mLayoutEvaluateGruop'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTextCount = Utils.findRequiredViewAsType(source, R.id.tv_text_count, "field 'mTvTextCount'", TextView.class);
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    AddEvaluationFragment target = this.target;
    // unbind may only run once; a second call throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are set to null, so the fragment's views are no
    // longer held once bindings are released.
    this.target = null;

    target.mEditComment = null;
    target.mImageGridLayout = null;
    target.mRadioGroup = null;
    target.mLayoutEvaluateGruop = null;
    target.mTvTitle = null;
    target.mTvTextCount = null;
    target.mBtnSubmit = null;
  }
}
