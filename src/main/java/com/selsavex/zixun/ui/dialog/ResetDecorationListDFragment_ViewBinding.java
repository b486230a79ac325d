package com.selsavex.zixun.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

public final class ResetDecorationListDFragment_ViewBinding implements Unbinder {
  private ResetDecorationListDFragment target;

  private View viewIcClose;
  private View viewTvCancel;
  private View viewTvReset;

  public ResetDecorationListDFragment_ViewBinding(final ResetDecorationListDFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ic_close, "method 'onClick'");
    viewIcClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onClick'");
    viewTvReset = view;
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

    viewIcClose.setOnClickListener(null);
    viewIcClose = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvReset.setOnClickListener(null);
    viewTvReset = null;
  }
}
