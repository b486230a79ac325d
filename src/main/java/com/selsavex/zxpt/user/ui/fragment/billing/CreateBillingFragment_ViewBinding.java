package com.selsavex.zxpt.user.ui.fragment.billing;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.zxpt.user.R;

/**
 * Binds the five views of the fragment and routes clicks on rl_action to goPayOnClick.
 */
public class CreateBillingFragment_ViewBinding implements Unbinder {
  private CreateBillingFragment target;

  private View rlActionView;

  public CreateBillingFragment_ViewBinding(final CreateBillingFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or of another type, naming the field in the message.
    target.mTvFundName = Utils.findRequiredViewAsType(source, R.id.tv_fund_name, "field 'mTvFundName'", TextView.class);
    target.mTvFundComment = Utils.findRequiredViewAsType(source, R.id.tv_fund_comment, "field 'mTvFundComment'", TextView.class);
    target.mTvFundResult = Utils.findRequiredViewAsType(source, R.id.tv_fund_result, "field 'mTvFundResult'", TextView.class);
    target.mTvNeedPay = Utils.findRequiredViewAsType(source, R.id.tv_need_pay, "field 'mTvNeedPay'", TextView.class);
    target.mEditInputPay = Utils.findRequiredViewAsType(source, R.id.edit_input_pay, "field 'mEditInputPay'", EditText.class);
    rlActionView = Utils.findRequiredView(source, R.id.rl_action, "method 'goPayOnClick'");
    // Debouncing drops rapid repeat taps, so one tap gives one payment request.
    rlActionView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goPayOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    CreateBillingFragment target = this.target;
    // A second unbind fails fast instead of clearing an already released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvFundName = null;
    target.mTvFundComment = null;
    target.mTvFundResult = null;
    target.mTvNeedPay = null;
    target.mEditInputPay = null;

    rlActionView.setOnClickListener(null);
    rlActionView = null;
  }
}
