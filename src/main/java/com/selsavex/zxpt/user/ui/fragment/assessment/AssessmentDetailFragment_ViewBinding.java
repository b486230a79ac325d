package com.selsavex.zxpt.user.ui.fragment.assessment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.zxpt.user.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binds the detail fragment's views and the commit click; unbind() reverses it and may run only
 * once.
 */
public class AssessmentDetailFragment_ViewBinding implements Unbinder {
  private AssessmentDetailFragment target;

  private View btnCommitView;

  public AssessmentDetailFragment_ViewBinding(final AssessmentDetailFragment target,
      View source) {
    this.target = target;

    View view;
    target.mIvToIcon = Utils.findRequiredViewAsType(source, R.id.iv_to_icon, "field 'mIvToIcon'", ImageView.class);
    target.mTvToName = Utils.findRequiredViewAsType(source, R.id.tv_to_name, "field 'mTvToName'", TextView.class);
    target.mTvToTitle = Utils.findRequiredViewAsType(source, R.id.tv_to_title, "field 'mTvToTitle'", TextView.class);
    target.mRatingBarTo = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'mRatingBarTo'", RatingBar.class);
    target.mTvRatingTo = Utils.findRequiredViewAsType(source, R.id.tv_rating_to, "field 'mTvRatingTo'", TextView.class);
    target.mTvAssessmentName = Utils.findRequiredViewAsType(source, R.id.tv_assessment_name, "field 'mTvAssessmentName'", TextView.class);
    target.mTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.layout_tag, "field 'mTagFlowLayout'", TagFlowLayout.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mRatingBarAssessment = Utils.findRequiredViewAsType(source, R.id.ratingbar_assessment, "field 'mRatingBarAssessment'", RatingBar.class);
    // btn_commit is both a field and a click source, so it is found once, cast for the field and
    // kept in btnCommitView for unbinding.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'clickCommit'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
    btnCommitView = view;
    // Debouncing ignores quick repeat taps so clickCommit does not send the same assessment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View p0) {
        target.clickCommit();
      }


    });
    // Bound after the click listener, but every required view must exist in the layout or
    // construction throws.
    target.mLayoutAssessment = Utils.findRequiredViewAsType(source, R.id.layout_assessment, "field 'mLayoutAssessment'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AssessmentDetailFragment target = this.target;
    // Calling unbind twice throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvToIcon = null;
    target.mTvToName = null;
    target.mTvToTitle = null;
    target.mRatingBarTo = null;
    target.mTvRatingTo = null;
    target.mTvAssessmentName = null;
    target.mTagFlowLayout = null;
    target.mEtContent = null;
    target.mTvContent = null;
    target.mRatingBarAssessment = null;
    target.mBtnCommit = null;
    target.mLayoutAssessment = null;

    // The listener is removed so the anonymous handler no longer keeps the fragment reachable
    // after the views are gone.
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
