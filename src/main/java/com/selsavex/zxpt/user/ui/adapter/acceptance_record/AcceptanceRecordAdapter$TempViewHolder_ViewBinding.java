package com.selsavex.zxpt.user.ui.adapter.acceptance_record;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsavex.zxpt.user.R;
import com.selsavex.view.imageview.JiaCircleImageView;
import com.selsavex.zxpt.user.ui.view.image.ImageGridLayout;

public class AcceptanceRecordAdapter$TempViewHolder_ViewBinding implements Unbinder {
  private AcceptanceRecordAdapter.TempViewHolder target;

  public AcceptanceRecordAdapter$TempViewHolder_ViewBinding(
      AcceptanceRecordAdapter.TempViewHolder target, View source) {
    this.target = target;

    // Each lookup is required, so a layout missing any of these ids or holding a view of another
    // type fails at bind time, not on first use.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", JiaCircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvStage = Utils.findRequiredViewAsType(source, R.id.tv_stage, "field 'mTvStage'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mLayoutImageGrid = Utils.findRequiredViewAsType(source, R.id.layout_image_grid, "field 'mLayoutImageGrid'", ImageGridLayout.class);
    target.mLayoutVideoGrid = Utils.findRequiredViewAsType(source, R.id.layout_video_grid, "field 'mLayoutVideoGrid'", ImageGridLayout.class);
  }

  @Override
  public void unbind() {
    AcceptanceRecordAdapter.TempViewHolder target = this.target;
    // Unbinding twice is an error; target is cleared first so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvName = null;
    target.mTvDate = null;
    target.mTvStage = null;
    target.mTvContent = null;
    target.mLayoutImageGrid = null;
    target.mLayoutVideoGrid = null;
  }
}
