/*
 * Wires the label list screen's back control to LabelListActivity.back through a debounced click
 * listener, and removes that wiring again on unbind.
 */
package com.selsavex.zixun.ui.label;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

public class LabelListActivity_ViewBinding implements Unbinder {
  private LabelListActivity target;

  private View viewBack;

  public LabelListActivity_ViewBinding(final LabelListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, so the owner must call it exactly once; afterwards the back view
    // holds no listener that refers to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
