package com.selsavex.zixun.ui.home.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Binds the eight title and value views of ReservationDetailReservationView. Each is required, so
 * a missing id or a view of another type fails while binding.
 */
public class ReservationDetailReservationView_ViewBinding<T extends ReservationDetailReservationView> implements Unbinder {
  protected T target;

  public ReservationDetailReservationView_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvAreaTitle = Utils.findRequiredViewAsType(source, R.id.tv_area_title, "field 'mTvAreaTitle'", TextView.class);
    target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mTvArea'", TextView.class);
    target.mTvNumberTitle = Utils.findRequiredViewAsType(source, R.id.tv_number_title, "field 'mTvNumberTitle'", TextView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
    target.mTvSourceTitle = Utils.findRequiredViewAsType(source, R.id.tv_source_title, "field 'mTvSourceTitle'", TextView.class);
    target.mTvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'mTvSource'", TextView.class);
    target.mTvCompanyTitle = Utils.findRequiredViewAsType(source, R.id.tv_company_title, "field 'mTvCompanyTitle'", TextView.class);
    target.mTvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'mTvCompany'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Clears all eight fields and the target, and calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvAreaTitle = null;
    target.mTvArea = null;
    target.mTvNumberTitle = null;
    target.mTvNumber = null;
    target.mTvSourceTitle = null;
    target.mTvSource = null;
    target.mTvCompanyTitle = null;
    target.mTvCompany = null;

    this.target = null;
  }
}
