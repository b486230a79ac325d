package com.selsavex.zixun.ui.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

public class BaseRvActivity_ViewBinding implements Unbinder {
  public BaseRvActivity target;

  public View clickContainerView;

  /**
   * Looks up the required click_container view in source and sends its debounced clicks to
   * target.back().
   */
  public BaseRvActivity_ViewBinding(final BaseRvActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.click_container, "method 'back'");
    clickContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of passing silently, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    clickContainerView.setOnClickListener(null);
    clickContainerView = null;
  }
}
