package com.selsavex.zixun.ui.dialog.withdraw;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Binds the title and the close and earn-coin click handlers; all views are required.
 */
public class WithdrawFailedDialog_ViewBinding<T extends WithdrawFailedDialog> implements Unbinder {
  protected T target;

  private View closeView;
  private View earnCoinView;

  public WithdrawFailedDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.icon_close, "method 'close'");
    closeView = view;
    // Debounced, so rapid repeat taps on close reach close once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_earn_coin, "method 'clickEarnCoin'");
    earnCoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEarnCoin();
      }
    });
  }

  /**
   * Clears the title field and both listeners; a second call throws.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.mTvTitle = null;

    closeView.setOnClickListener(null);
    closeView = null;
    earnCoinView.setOnClickListener(null);
    earnCoinView = null;

    this.target = null;
  }
}
