/*
 * Binds the city picker's close icon to onCLickView through a debouncing listener. Unbind removes
 * the listener, clears both references and throws if called again.
 */
package com.selsavex.zixun.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

public final class NCitySelectDialogFragment_ViewBinding implements Unbinder {
  private NCitySelectDialogFragment target;

  private View viewCloseIcon;

  public NCitySelectDialogFragment_ViewBinding(final NCitySelectDialogFragment target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if close_icon is missing, and the text names the handler in that error.
    view = Utils.findRequiredView(source, R.id.close_icon, "method 'onCLickView'");
    viewCloseIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewCloseIcon.setOnClickListener(null);
    viewCloseIcon = null;
  }
}
