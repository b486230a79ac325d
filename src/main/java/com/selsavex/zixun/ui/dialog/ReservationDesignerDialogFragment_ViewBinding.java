/*
 * Wires the bottom button, the right arrow icon and text_view3 to the fragment's onViewClick,
 * which gets the tapped view and switches on its id. All three views must exist in the root, or
 * the constructor throws. The listeners are debounced against rapid repeat taps. unbind may run
 * once; it detaches them and drops every reference.
 */
package com.selsavex.zixun.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

public final class ReservationDesignerDialogFragment_ViewBinding implements Unbinder {
  private ReservationDesignerDialogFragment target;

  /**
   * These fields are kept so unbind can remove each listener; they are released in the order they
   * were bound.
   */
  private View viewBottomBtn;
  private View viewIvRight;
  private View viewTextView3;

  public ReservationDesignerDialogFragment_ViewBinding(final ReservationDesignerDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bottom_btn, "method 'onViewClick'");
    viewBottomBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onViewClick'");
    viewIvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_view3, "method 'onViewClick'");
    viewTextView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The second call throws because target is already null; that null is the only record that the
    // bindings were cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewBottomBtn.setOnClickListener(null);
    viewBottomBtn = null;
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
    viewTextView3.setOnClickListener(null);
    viewTextView3 = null;
  }
}
