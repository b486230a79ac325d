/*
 * Routes each tap to its own fragment method: the close icon calls dialogClose and the watch text
 * calls watchPolicy, and neither receives the view. Both listeners are debounced. unbind must run
 * at most once. It nulls the fragment first, then detaches and forgets each view, so no listener
 * can reach the fragment afterward.
 */
package com.selsavex.zixun.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

public final class PolicyQuavavoBaoFragment_ViewBinding implements Unbinder {
  private PolicyQuavavoBaoFragment target;

  private View viewIvClose;
  private View viewTvWatch;

  public PolicyQuavavoBaoFragment_ViewBinding(final PolicyQuavavoBaoFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'dialogClose'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dialogClose();
      }
    });
    // findRequiredView throws, naming watchPolicy in its message, if the inflated layout has no
    // tv_watch, so both ids must be present.
    view = Utils.findRequiredView(source, R.id.tv_watch, "method 'watchPolicy'");
    viewTvWatch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.watchPolicy();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewTvWatch.setOnClickListener(null);
    viewTvWatch = null;
  }
}
