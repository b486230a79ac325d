package com.selsavex.zixun.ui.home.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binds and clears the fields of a ReservationCompanyItemView. Every view is required, so a
 * missing id or a view of the wrong type fails at construction.
 */
public class ReservationCompanyItemView_ViewBinding<T extends ReservationCompanyItemView> implements Unbinder {
  protected T target;

  public ReservationCompanyItemView_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mIvStatusIcon = Utils.findRequiredViewAsType(source, R.id.iv_status_icon, "field 'mIvStatusIcon'", ImageView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'mTagFlowLayout'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvCompanyName = null;
    target.mTvTime = null;
    target.mIvStatusIcon = null;
    target.mTvStatus = null;
    target.mTagFlowLayout = null;

    this.target = null;
  }
}
