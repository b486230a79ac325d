package com.selsavex.zxpt.user.ui.fragment.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.zxpt.user.R;

/**
 * Binds WalletFragment's views and sends all five clickable views to btnOnclick, passing along the
 * clicked view.
 */
public class WalletFragment_ViewBinding implements Unbinder {
  private WalletFragment target;

  private View refreshBlanceView;
  private View payRecordView;
  private View accountCopyView;
  private View commentCopyView;
  private View paySupportView;

  public WalletFragment_ViewBinding(final WalletFragment target, View source) {
    this.target = target;

    target.mTvBlance = Utils.findRequiredViewAsType(source, R.id.tv_blance, "field 'mTvBlance'", TextView.class);
    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mTvBankName'", TextView.class);
    target.mTvBankAddress = Utils.findRequiredViewAsType(source, R.id.tv_bank_address, "field 'mTvBankAddress'", TextView.class);
    target.mTvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'mTvAccountName'", TextView.class);
    target.mTvAccountNumber = Utils.findRequiredViewAsType(source, R.id.tv_account_number, "field 'mTvAccountNumber'", TextView.class);
    target.mLlAccountInfo = Utils.findRequiredViewAsType(source, R.id.ll_account_info, "field 'mLlAccountInfo'", LinearLayout.class);
    View view;
    // The refresh view is bound both as a field and as a click target, so its View is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_action_refresh_blance, "field 'mTvRefreshBlance' and method 'btnOnclick'");
    target.mTvRefreshBlance = Utils.castView(view, R.id.tv_action_refresh_blance, "field 'mTvRefreshBlance'", TextView.class);
    refreshBlanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnOnclick(p0);
      }
    });
    target.mTvExtension = Utils.findRequiredViewAsType(source, R.id.tv_extension, "field 'mTvExtension'", TextView.class);
    target.mTvExtensionTip = Utils.findRequiredViewAsType(source, R.id.tv_extension_tip, "field 'mTvExtensionTip'", TextView.class);
    // The record row is also stored on the fragment, although btnOnclick only uses its id.
    view = Utils.findRequiredView(source, R.id.rl_pay_record, "field 'mRlPayRecord' and method 'btnOnclick'");
    target.mRlPayRecord = Utils.castView(view, R.id.rl_pay_record, "field 'mRlPayRecord'", RelativeLayout.class);
    payRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_copy, "field 'mAccountCopy' and method 'btnOnclick'");
    target.mAccountCopy = Utils.castView(view, R.id.account_copy, "field 'mAccountCopy'", ImageView.class);
    accountCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_copy, "field 'mCommentCopy' and method 'btnOnclick'");
    target.mCommentCopy = Utils.castView(view, R.id.comment_copy, "field 'mCommentCopy'", ImageView.class);
    commentCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnOnclick(p0);
      }
    });
    // Pay support is only a click target and has no field on the fragment, but its View is still
    // kept so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_pay_support, "method 'btnOnclick'");
    paySupportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnOnclick(p0);
      }
    });
  }

  /**
   * Each listener is removed and each field set to null. A second call throws because target is
   * already null.
   */
  @Override
  public void unbind() {
    WalletFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBlance = null;
    target.mTvBankName = null;
    target.mTvBankAddress = null;
    target.mTvAccountName = null;
    target.mTvAccountNumber = null;
    target.mLlAccountInfo = null;
    target.mTvRefreshBlance = null;
    target.mTvExtension = null;
    target.mTvExtensionTip = null;
    target.mRlPayRecord = null;
    target.mAccountCopy = null;
    target.mCommentCopy = null;

    // Without clearing these, views outliving the fragment would keep it in memory through the
    // listeners.
    refreshBlanceView.setOnClickListener(null);
    refreshBlanceView = null;
    payRecordView.setOnClickListener(null);
    payRecordView = null;
    accountCopyView.setOnClickListener(null);
    accountCopyView = null;
    commentCopyView.setOnClickListener(null);
    commentCopyView = null;
    paySupportView.setOnClickListener(null);
    paySupportView = null;
  }
}
