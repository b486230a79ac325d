/*
 * Connects the close icon to closeWindow. closeWindow takes no argument, so the tapped view is
 * dropped. The listener is debounced, and findRequiredView throws if the layout lacks iv_close.
 * unbind clears the fragment and view references once; a second call throws.
 */
package com.selsavex.zixun.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

public final class PolicyPhoneDialogFragment_ViewBinding implements Unbinder {
  private PolicyPhoneDialogFragment target;

  private View viewIvClose;

  public PolicyPhoneDialogFragment_ViewBinding(final PolicyPhoneDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'closeWindow'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeWindow();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
