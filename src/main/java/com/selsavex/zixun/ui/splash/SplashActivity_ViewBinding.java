package com.selsavex.zixun.ui.splash;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Both the timer and the go-to-detail views route to the same onClick(v), which must tell them
 * apart by the view passed in.
 */
public final class SplashActivity_ViewBinding implements Unbinder {
  public SplashActivity target;

  public View timerView;

  public View gotoDetailView;

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_timer, "method 'onClick'");
    timerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view through so onClick can branch on its id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goto_detail, "method 'onClick'");
    gotoDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Throws on a repeated unbind, so the owner must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are removed before the fields are cleared so neither view keeps the target alive.
    timerView.setOnClickListener(null);
    timerView = null;
    gotoDetailView.setOnClickListener(null);
    gotoDetailView = null;
  }
}
