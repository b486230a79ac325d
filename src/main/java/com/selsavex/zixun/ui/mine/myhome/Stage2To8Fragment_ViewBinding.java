package com.selsavex.zixun.ui.mine.myhome;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Binds only tv_subtitle, which is routed to Stage2To8Fragment.onClick.
 */
public final class Stage2To8Fragment_ViewBinding implements Unbinder {
  public Stage2To8Fragment target;

  public View viewTvSubtitle;

  public Stage2To8Fragment_ViewBinding(final Stage2To8Fragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_subtitle, "method 'onClick'");
    viewTvSubtitle = view;
    // Debounced listener; it captures target, and unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewTvSubtitle.setOnClickListener(null);
    viewTvSubtitle = null;
  }
}
