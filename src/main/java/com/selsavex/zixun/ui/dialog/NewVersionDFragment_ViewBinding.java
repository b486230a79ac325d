/*
 * Binds the update dialog's later and update-now views to one onClick through debouncing
 * listeners, and onClick separates them by the view it gets. Unbind removes both listeners and
 * nulls every field, and it may run only once.
 */
package com.selsavex.zixun.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

public final class NewVersionDFragment_ViewBinding implements Unbinder {
  private NewVersionDFragment target;

  private View viewTvNextTime;
  private View viewTvUpdateNow;

  public NewVersionDFragment_ViewBinding(final NewVersionDFragment target, View source) {
    this.target = target;

    View view;
    // Both ids must exist in the layout, or the constructor throws.
    view = Utils.findRequiredView(source, R.id.tv_next_time, "method 'onClick'");
    viewTvNextTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_update_now, "method 'onClick'");
    viewTvUpdateNow = view;
    // The two listeners share ButterKnife's static debounce flag, so tapping both at once delivers
    // only one click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewTvNextTime.setOnClickListener(null);
    viewTvNextTime = null;
    viewTvUpdateNow.setOnClickListener(null);
    viewTvUpdateNow = null;
  }
}
