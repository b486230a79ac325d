/*
 * Binds five views of the decoration list screen, each found by id, to the activity's onClick
 * through debouncing listeners. Each view is kept so that unbind can remove its listener. The type
 * parameter lets the same binding serve MyDecorationListActivity or any subclass, with target
 * typed as that subclass. The constructor is the only setup step, and after unbind the instance is
 * spent.
 */
package com.selsavex.zixun.ui.dcrtlist;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Binds the back, more, share, bookkeeping and retry targets to onClick.
 */
public class MyDecorationListActivity_ViewBinding<T extends MyDecorationListActivity> implements Unbinder {
  /**
   * Protected and typed T, so a subclass binding can reach the activity as its own type.
   */
  protected T target;

  private View ivBackView;

  private View ivMoreView;

  private View ivShareView;

  private View tvDecorationBookkeepingView;

  private View tvClickToRefreshView;

  public MyDecorationListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for every lookup, and each result is also stored in its own field
    // because unbind needs it.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'onClick'");
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_decoration_bookkeeping, "method 'onClick'");
    tvDecorationBookkeepingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The retry text is bound like the rest, so onClick has to tell all five apart by the view it
    // receives.
    view = Utils.findRequiredView(source, R.id.tv_click_to_refresh, "method 'onClick'");
    tvClickToRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws here, before any listener is touched.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    tvDecorationBookkeepingView.setOnClickListener(null);
    tvDecorationBookkeepingView = null;
    tvClickToRefreshView.setOnClickListener(null);
    tvClickToRefreshView = null;
  }
}
