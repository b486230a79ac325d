package com.selsavex.zixun.ui.special;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Wires the back and share icons of the target to its back() and share() methods; fails at
 * construction if either view is missing.
 */
public final class SpecialDetailActivity2_ViewBinding implements Unbinder {
  public SpecialDetailActivity2 target;

  public View iconLeftView;

  public View iconRightView;

  public SpecialDetailActivity2_ViewBinding(final SpecialDetailActivity2 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.icon_left, "method 'back'");
    iconLeftView = view;
    // The debouncing listener drops clicks that arrive too close together, so a double tap fires
    // back() or share() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_right, "method 'share'");
    iconRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listeners drops the anonymous classes' references to the target so the activity
    // can be collected.
    iconLeftView.setOnClickListener(null);
    iconLeftView = null;
    iconRightView.setOnClickListener(null);
    iconRightView = null;
  }
}
