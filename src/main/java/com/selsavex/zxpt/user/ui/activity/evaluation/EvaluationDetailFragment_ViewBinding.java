package com.selsavex.zxpt.user.ui.activity.evaluation;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.ui.view.image.ImageGridLayout;

/**
 * Binds the fragment's views by id and clears them again on unbind, so the fragment must not touch
 * these fields after unbind.
 */
public class EvaluationDetailFragment_ViewBinding implements Unbinder {
  private EvaluationDetailFragment target;

  public EvaluationDetailFragment_ViewBinding(EvaluationDetailFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mViewEvaluation = Utils.findRequiredView(source, R.id.view_evaluation, "field 'mViewEvaluation'");
    target.mTvEvaluation = Utils.findRequiredViewAsType(source, R.id.tv_evaluation, "field 'mTvEvaluation'", TextView.class);
    target.mTvDetailTime = Utils.findRequiredViewAsType(source, R.id.tv_detail_time, "field 'mTvDetailTime'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mLayoutImageGrid = Utils.findRequiredViewAsType(source, R.id.layout_image_grid, "field 'mLayoutImageGrid'", ImageGridLayout.class);
    target.mRoleScoreContainer = Utils.findRequiredViewAsType(source, R.id.layout_role_score, "field 'mRoleScoreContainer'", LinearLayout.class);
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.view_stub_company, "field 'viewStub'", ViewStub.class);
  }

  @Override
  public void unbind() {
    EvaluationDetailFragment target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mViewEvaluation = null;
    target.mTvEvaluation = null;
    target.mTvDetailTime = null;
    target.mTvContent = null;
    target.mLayoutImageGrid = null;
    target.mRoleScoreContainer = null;
    target.viewStub = null;
  }
}
