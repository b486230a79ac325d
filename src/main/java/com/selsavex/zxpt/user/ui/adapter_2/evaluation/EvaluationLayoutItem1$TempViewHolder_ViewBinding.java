package com.selsavex.zxpt.user.ui.adapter_2.evaluation;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.ui.view.image.ImageGridLayout;

/**
 * Binds and clears the view fields of EvaluationLayoutItem1.TempViewHolder by resource id.
 */
public class EvaluationLayoutItem1$TempViewHolder_ViewBinding implements Unbinder {
  private EvaluationLayoutItem1.TempViewHolder target;

  public EvaluationLayoutItem1$TempViewHolder_ViewBinding(EvaluationLayoutItem1.TempViewHolder target,
      View source) {
    this.target = target;

    // Every id must exist in the layout with a compatible type, or binding fails at holder
    // creation.
    target.mTvStageName = Utils.findRequiredViewAsType(source, R.id.tv_stage_name, "field 'mTvStageName'", TextView.class);
    target.mViewEvaluation = Utils.findRequiredView(source, R.id.view_evaluation, "field 'mViewEvaluation'");
    target.mTvEvaluation = Utils.findRequiredViewAsType(source, R.id.tv_evaluation, "field 'mTvEvaluation'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mLayoutImageGrid = Utils.findRequiredViewAsType(source, R.id.layout_image_grid, "field 'mLayoutImageGrid'", ImageGridLayout.class);
    target.mViewArror = Utils.findRequiredView(source, R.id.view_arror, "field 'mViewArror'");
    target.mTvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'mTvReply'", TextView.class);
    target.mTvActionDetail = Utils.findRequiredViewAsType(source, R.id.tv_action_detail, "field 'mTvActionDetail'", TextView.class);
  }

  @Override
  public void unbind() {
    EvaluationLayoutItem1.TempViewHolder target = this.target;
    // A repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fields so the holder drops its references to the views.
    target.mTvStageName = null;
    target.mViewEvaluation = null;
    target.mTvEvaluation = null;
    target.mTvContent = null;
    target.mLayoutImageGrid = null;
    target.mViewArror = null;
    target.mTvReply = null;
    target.mTvActionDetail = null;
  }
}
