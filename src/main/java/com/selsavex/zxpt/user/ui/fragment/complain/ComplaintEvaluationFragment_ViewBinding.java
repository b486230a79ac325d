package com.selsavex.zxpt.user.ui.fragment.complain;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.zxpt.user.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Only the submit button gets a click handler; the other fields are just bound to views.
 */
public class ComplaintEvaluationFragment_ViewBinding implements Unbinder {
  private ComplaintEvaluationFragment target;

  private View viewBtnSubmit;

  public ComplaintEvaluationFragment_ViewBinding(final ComplaintEvaluationFragment target,
      View source) {
    this.target = target;

    View view;
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'mRatingBar'", RatingBar.class);
    target.mTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.layout_tag, "field 'mTagFlowLayout'", TagFlowLayout.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    // The button has no field, only a click method, so the view is kept to clear its listener
    // later.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'clickBtn'");
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtn();
      }
    });
  }

  @Override
  public void unbind() {
    ComplaintEvaluationFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRatingBar = null;
    target.mTagFlowLayout = null;
    target.mEtContent = null;

    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
