/*
 * Binds the one-minute dialog's close view to closeWindow and its ability-test view to
 * abilityTest, each behind a debouncing listener, and neither method receives the clicked view.
 * Unbind detaches both listeners, nulls every reference and is allowed only once.
 */
package com.selsavex.zixun.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

public final class OneMinDialogFragment_ViewBinding implements Unbinder {
  private OneMinDialogFragment target;

  private View viewCloseWindow;
  private View viewAbilityTest;

  public OneMinDialogFragment_ViewBinding(final OneMinDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.close_window, "method 'closeWindow'");
    viewCloseWindow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeWindow();
      }
    });
    // Debounce state is shared with the close listener, so a tap here in the same instant as close
    // may be dropped.
    view = Utils.findRequiredView(source, R.id.ability_test, "method 'abilityTest'");
    viewAbilityTest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.abilityTest();
      }
    });
  }

  @Override
  public void unbind() {
    // Throws if the binding was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewCloseWindow.setOnClickListener(null);
    viewCloseWindow = null;
    viewAbilityTest.setOnClickListener(null);
    viewAbilityTest = null;
  }
}
