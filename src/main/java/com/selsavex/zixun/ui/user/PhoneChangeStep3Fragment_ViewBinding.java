package com.selsavex.zixun.ui.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

public class PhoneChangeStep3Fragment_ViewBinding<T extends PhoneChangeStep3Fragment> implements Unbinder {
  protected T target;

  private View bindPhoneView;

  /**
   * Wires tv_bind_phone both as the tvBindPhone field and as the click target for onViewClicked.
   */
  public PhoneChangeStep3Fragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_bind_phone, "field 'tvBindPhone' and method 'onViewClicked'");
    target.tvBindPhone = Utils.castView(view, R.id.tv_bind_phone, "field 'tvBindPhone'", TextView.class);
    // Kept so unbind() can detach the listener even after target.tvBindPhone is cleared.
    bindPhoneView = view;
    // The debouncing listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind() may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBindPhone = null;
    target.tvFinish = null;

    bindPhoneView.setOnClickListener(null);
    bindPhoneView = null;

    this.target = null;
  }
}
