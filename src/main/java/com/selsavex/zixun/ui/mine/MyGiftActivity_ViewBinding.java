package com.selsavex.zixun.ui.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Wires the nav icon to MyGiftActivity.onClick through a debounced listener; unbind may run only
 * once.
 */
public final class MyGiftActivity_ViewBinding implements Unbinder {
  public MyGiftActivity target;

  public View source;

  public MyGiftActivity_ViewBinding(final MyGiftActivity target, View source) {
    this.target = target;

    source = Utils.findRequiredView(source, R.id.nav_icon, "method 'onClick'");
    this.source = source;
    source.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws rather than silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching the listener drops the reference that would keep the activity alive.
    this.source.setOnClickListener(null);
    this.source = null;
  }
}
