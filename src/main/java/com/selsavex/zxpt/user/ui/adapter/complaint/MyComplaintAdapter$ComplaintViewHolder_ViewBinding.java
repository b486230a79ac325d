package com.selsavex.zxpt.user.ui.adapter.complaint;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.ui.view.image.ImageGridLayout;

/**
 * Binding that fills every ComplaintViewHolder view field from the inflated layout and clears them
 * on unbind.
 */
public class MyComplaintAdapter$ComplaintViewHolder_ViewBinding implements Unbinder {
  private MyComplaintAdapter.ComplaintViewHolder target;

  public MyComplaintAdapter$ComplaintViewHolder_ViewBinding(MyComplaintAdapter.ComplaintViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has the wrong type; the quoted field name appears
    // in that error.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mImageGridLayout = Utils.findRequiredViewAsType(source, R.id.layout_image_grid, "field 'mImageGridLayout'", ImageGridLayout.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvRecordName = Utils.findRequiredViewAsType(source, R.id.tv_record_name, "field 'mTvRecordName'", TextView.class);
    target.mTvRecordDate = Utils.findRequiredViewAsType(source, R.id.tv_record_date, "field 'mTvRecordDate'", TextView.class);
    target.mTvRecordContent = Utils.findRequiredViewAsType(source, R.id.tv_record_content, "field 'mTvRecordContent'", TextView.class);
    target.mRecordImageGridLayout = Utils.findRequiredViewAsType(source, R.id.layout_record_image_grid, "field 'mRecordImageGridLayout'", ImageGridLayout.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mBtnStatus = Utils.findRequiredViewAsType(source, R.id.btn_status, "field 'mBtnStatus'", TextView.class);
    // These two are bound as plain View, so any view type in the layout is accepted.
    target.mLayoutRecord = Utils.findRequiredView(source, R.id.layout_record, "field 'mLayoutRecord'");
    target.mLayoutComplaint = Utils.findRequiredView(source, R.id.layout_my_complaint, "field 'mLayoutComplaint'");
  }

  @Override
  public void unbind() {
    MyComplaintAdapter.ComplaintViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the binding no longer holds the holder even if a
    // later step fails.
    this.target = null;

    target.mTvName = null;
    target.mTvStatus = null;
    target.mTvContent = null;
    target.mImageGridLayout = null;
    target.mTvDate = null;
    target.mTvRecordName = null;
    target.mTvRecordDate = null;
    target.mTvRecordContent = null;
    target.mRecordImageGridLayout = null;
    target.mIvIcon = null;
    target.mBtnStatus = null;
    target.mLayoutRecord = null;
    target.mLayoutComplaint = null;
  }
}
