package com.selsavex.zixun.ui.mine.myhome;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Butter Knife binding for OrderSnatchFragment: three required views whose clicks all go to
 * target.onClick, which has to tell them apart by the clicked view's id.
 */
public final class OrderSnatchFragment_ViewBinding implements Unbinder {
  public OrderSnatchFragment target;

  public View viewSnatch;

  public View viewTvMore;

  public View viewContraDetail;

  public OrderSnatchFragment_ViewBinding(final OrderSnatchFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, so the layout has to contain
    // snatch, tv_more and contra_detail.
    view = Utils.findRequiredView(source, R.id.snatch, "method 'onClick'");
    viewSnatch = view;
    // The debouncing listener drops a click that comes in while another click is still being
    // handled, so quick double taps don't run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onClick'");
    viewTvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.contra_detail, "method 'onClick'");
    viewContraDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call throws instead of silently doing nothing, so callers must unbind
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listener drops the anonymous class's captured reference to the fragment, so the
    // view no longer keeps it alive.
    viewSnatch.setOnClickListener(null);
    viewSnatch = null;
    viewTvMore.setOnClickListener(null);
    viewTvMore = null;
    viewContraDetail.setOnClickListener(null);
    viewContraDetail = null;
  }
}
