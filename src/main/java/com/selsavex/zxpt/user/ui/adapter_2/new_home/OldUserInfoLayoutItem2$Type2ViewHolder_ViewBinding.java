package com.selsavex.zxpt.user.ui.adapter_2.new_home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsavex.zxpt.user.R;

/**
 * Binds the Type2ViewHolder fields to their views. Each lookup is required, so a layout without
 * one of these ids fails when the holder is bound.
 */
public class OldUserInfoLayoutItem2$Type2ViewHolder_ViewBinding implements Unbinder {
  private OldUserInfoLayoutItem2.Type2ViewHolder target;

  public OldUserInfoLayoutItem2$Type2ViewHolder_ViewBinding(
      OldUserInfoLayoutItem2.Type2ViewHolder target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvStatusIcon = Utils.findRequiredView(source, R.id.tv_status_icon, "field 'mTvStatusIcon'");
    target.mTvStatusText = Utils.findRequiredViewAsType(source, R.id.tv_status_text, "field 'mTvStatusText'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvAction1 = Utils.findRequiredViewAsType(source, R.id.tv_action1, "field 'mTvAction1'", TextView.class);
    target.mTvAction2 = Utils.findRequiredViewAsType(source, R.id.tv_action2, "field 'mTvAction2'", TextView.class);
    target.mTvInspect = Utils.findRequiredViewAsType(source, R.id.tv_inspect, "field 'mTvInspect'", TextView.class);
    target.mLayoutItem = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'mLayoutItem'", LinearLayout.class);
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
  }

  @Override
  public void unbind() {
    OldUserInfoLayoutItem2.Type2ViewHolder target = this.target;
    // A second unbind throws instead of silently succeeding. Clearing target first makes this
    // check hold on later calls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvStatusIcon = null;
    target.mTvStatusText = null;
    target.mTvContent = null;
    target.mTvAction1 = null;
    target.mTvAction2 = null;
    target.mTvInspect = null;
    target.mLayoutItem = null;
    target.mViewLine = null;
  }
}
