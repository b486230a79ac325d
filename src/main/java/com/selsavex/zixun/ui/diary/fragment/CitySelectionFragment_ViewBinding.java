package com.selsavex.zixun.ui.diary.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Wires the confirm button to CitySelectionFragment.confirm, with debouncing to drop rapid repeat
 * taps.
 */
public final class CitySelectionFragment_ViewBinding implements Unbinder {
  public CitySelectionFragment target;

  public View confirmButton;

  public CitySelectionFragment_ViewBinding(final CitySelectionFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.confirm_btn, "method 'confirm'");
    confirmButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  public void unbind() {
    // Unbinding twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listener is removed so the view no longer holds the fragment.
    confirmButton.setOnClickListener(null);
    confirmButton = null;
  }
}
