package com.selsavex.zxpt.user.ui.adapter_2.evaluation;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsavex.zxpt.user.R;

/**
 * Assigns the holder's fields from the row view. Each lookup is required, so a missing id or the
 * wrong view class throws while the holder is being built.
 */
public class EvaluationNewLayoutItem1$TempViewHolder_ViewBinding implements Unbinder {
  private EvaluationNewLayoutItem1.TempViewHolder target;

  public EvaluationNewLayoutItem1$TempViewHolder_ViewBinding(
      EvaluationNewLayoutItem1.TempViewHolder target, View source) {
    this.target = target;

    target.mTvStageName = Utils.findRequiredViewAsType(source, R.id.tv_stage_name, "field 'mTvStageName'", TextView.class);
    // Plain View lookups, with no type check, because the fields are declared as View.
    target.mViewEvaluation = Utils.findRequiredView(source, R.id.view_evaluation, "field 'mViewEvaluation'");
    target.mTvEvaluation = Utils.findRequiredViewAsType(source, R.id.tv_evaluation, "field 'mTvEvaluation'", TextView.class);
    target.mTvEvaluationTime = Utils.findRequiredViewAsType(source, R.id.tv_evaluation_time, "field 'mTvEvaluationTime'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.rlReply = Utils.findRequiredViewAsType(source, R.id.rl_reply, "field 'rlReply'", RelativeLayout.class);
    target.mTvReplyTitle = Utils.findRequiredViewAsType(source, R.id.tv_reply_title, "field 'mTvReplyTitle'", TextView.class);
    target.mTvReplyTime = Utils.findRequiredViewAsType(source, R.id.tv_reply_time, "field 'mTvReplyTime'", TextView.class);
    target.mTvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'mTvReply'", TextView.class);
    target.icEdit = Utils.findRequiredView(source, R.id.ic_edit, "field 'icEdit'");
    target.mTvActionDetail = Utils.findRequiredViewAsType(source, R.id.tv_action_detail, "field 'mTvActionDetail'", TextView.class);
    target.mTvHasDelete = Utils.findRequiredViewAsType(source, R.id.tv_has_delete, "field 'mTvHasDelete'", TextView.class);
    target.groupEvaluation = Utils.findRequiredViewAsType(source, R.id.group_evaluation, "field 'groupEvaluation'", Group.class);
    target.groupCompanyReply = Utils.findRequiredViewAsType(source, R.id.group_company_reply, "field 'groupCompanyReply'", Group.class);
  }

  /**
   * Can be called only once, because it clears the target first and a second call throws
   * IllegalStateException. After this, the holder's view fields are all null.
   */
  @Override
  public void unbind() {
    EvaluationNewLayoutItem1.TempViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvStageName = null;
    target.mViewEvaluation = null;
    target.mTvEvaluation = null;
    target.mTvEvaluationTime = null;
    target.mTvContent = null;
    target.rlReply = null;
    target.mTvReplyTitle = null;
    target.mTvReplyTime = null;
    target.mTvReply = null;
    target.icEdit = null;
    target.mTvActionDetail = null;
    target.mTvHasDelete = null;
    target.groupEvaluation = null;
    target.groupCompanyReply = null;
  }
}
