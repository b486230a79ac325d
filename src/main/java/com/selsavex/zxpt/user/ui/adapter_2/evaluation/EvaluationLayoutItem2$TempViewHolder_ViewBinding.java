package com.selsavex.zxpt.user.ui.adapter_2.evaluation;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsavex.zxpt.user.R;

/**
 * Binds and clears the view fields of EvaluationLayoutItem2.TempViewHolder.
 */
public class EvaluationLayoutItem2$TempViewHolder_ViewBinding implements Unbinder {
  private EvaluationLayoutItem2.TempViewHolder target;

  public EvaluationLayoutItem2$TempViewHolder_ViewBinding(EvaluationLayoutItem2.TempViewHolder target,
      View source) {
    this.target = target;

    // Both views are required by id, so the layout must provide them.
    target.mTvStageName = Utils.findRequiredViewAsType(source, R.id.tv_stage_name, "field 'mTvStageName'", TextView.class);
    target.mTvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'mTvAction'", TextView.class);
  }

  @Override
  public void unbind() {
    EvaluationLayoutItem2.TempViewHolder target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvStageName = null;
    target.mTvAction = null;
  }
}
