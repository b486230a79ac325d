/*
 * Binds the reservation dialog's bottom button to onViewClick through a debouncing listener.
 * Unbind later detaches it and drops both references.
 */
package com.selsavex.zixun.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

public final class NReservationDialogFragment_ViewBinding implements Unbinder {
  private NReservationDialogFragment target;

  private View viewBottomBtn;

  public NReservationDialogFragment_ViewBinding(final NReservationDialogFragment target, View source) {
    this.target = target;

    View view;
    // A missing bottom_btn makes binding throw, naming onViewClick in the message.
    view = Utils.findRequiredView(source, R.id.bottom_btn, "method 'onViewClick'");
    viewBottomBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewBottomBtn.setOnClickListener(null);
    viewBottomBtn = null;
  }
}
