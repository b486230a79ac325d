package com.selsavex.zixun.ui.splash;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Binds the bottom button to apply() on the fragment and releases it again in unbind().
 */
public final class PermissionRequestFragment_ViewBinding implements Unbinder {
  public PermissionRequestFragment target;

  public View bottomBtnView;

  public PermissionRequestFragment_ViewBinding(final PermissionRequestFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bottom_btn, "method 'apply'");
    bottomBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.apply();
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind twice throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    bottomBtnView.setOnClickListener(null);
    bottomBtnView = null;
  }
}
