package com.selsavex.zxpt.user.ui.adapter.contract;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsavex.zxpt.user.R;

/**
 * Fills the holder's fields with the views found by id in the row layout, and clears them again on
 * unbind.
 */
public class PaymentDetailAdapter$PaymentDetailViewHolder_ViewBinding implements Unbinder {
  private PaymentDetailAdapter.PaymentDetailViewHolder target;

  public PaymentDetailAdapter$PaymentDetailViewHolder_ViewBinding(
      PaymentDetailAdapter.PaymentDetailViewHolder target, View source) {
    this.target = target;

    // A missing id or a view that is not a TextView throws here, naming the field in the message.
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvPayWay = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'mTvPayWay'", TextView.class);
    target.mTvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'mTvOrderId'", TextView.class);
    target.mTvMoneny = Utils.findRequiredViewAsType(source, R.id.tv_moneny, "field 'mTvMoneny'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    PaymentDetailAdapter.PaymentDetailViewHolder target = this.target;
    // Unbinding is allowed once per binding; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvType = null;
    target.mTvPayWay = null;
    target.mTvOrderId = null;
    target.mTvMoneny = null;
    target.mTvDate = null;
  }
}
