package com.selsavex.zixun.ui.home.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Binds MyReservationItemView's fields from the given root; unbind() nulls them and can run only
 * once.
 */
public class MyReservationItemView_ViewBinding<T extends MyReservationItemView> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws if the id is missing from source or the view is not of the given class.
   */
  public MyReservationItemView_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvStageDate = Utils.findRequiredViewAsType(source, R.id.tv_reservation_stage_date, "field 'mTvStageDate'", TextView.class);
    target.mTvStageTime = Utils.findRequiredViewAsType(source, R.id.tv_reservation_stage_time, "field 'mTvStageTime'", TextView.class);
    target.mIvStageNode = Utils.findRequiredViewAsType(source, R.id.iv_stage_node, "field 'mIvStageNode'", ImageView.class);
    target.mTvStageName = Utils.findRequiredViewAsType(source, R.id.tv_reservation_stage_name, "field 'mTvStageName'", TextView.class);
    target.mTvStageDesc = Utils.findRequiredViewAsType(source, R.id.tv_reservation_stage_desc, "field 'mTvStageDesc'", TextView.class);
    target.mLayoutCompanyParent = Utils.findRequiredViewAsType(source, R.id.layout_reservation_company_parent, "field 'mLayoutCompanyParent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() throws, because target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvStageDate = null;
    target.mTvStageTime = null;
    target.mIvStageNode = null;
    target.mTvStageName = null;
    target.mTvStageDesc = null;
    target.mLayoutCompanyParent = null;

    this.target = null;
  }
}
