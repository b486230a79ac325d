package com.selsavex.zixun.ui.home.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Binds the three views of ReservationDetailItemVisitView by id. unbind nulls them and may be
 * called only once; a second call throws.
 */
public class ReservationDetailItemVisitView_ViewBinding<T extends ReservationDetailItemVisitView> implements Unbinder {
  protected T target;

  public ReservationDetailItemVisitView_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    target.mTvCallClientService = Utils.findRequiredViewAsType(source, R.id.tv_call_client_service, "field 'mTvCallClientService'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvAddress = null;
    target.mTvRemark = null;
    target.mTvCallClientService = null;

    this.target = null;
  }
}
