/*
 * Binds PrivacySettingActivity's back view to its back method when constructed, and undoes that in
 * unbind, which may run only once.
 */
package com.selsavex.zixun.ui.settings;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

public class PrivacySettingActivity_ViewBinding implements Unbinder {
  private PrivacySettingActivity target;

  private View view_back;

  public PrivacySettingActivity_ViewBinding(final PrivacySettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if R.id.back is absent from source, and the string names the bound
    // method in that error.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    view_back = view;
    // The debouncing listener drops a rapid repeat click, so back runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view_back.setOnClickListener(null);
    view_back = null;
  }
}
