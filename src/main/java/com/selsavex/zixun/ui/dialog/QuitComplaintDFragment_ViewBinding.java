/*
 * Sends taps on the cancel and sure texts to the fragment's single onClick, which receives the
 * tapped view and so must switch on its id. Each view is looked up in the root passed in, and
 * binding fails at once if one is absent. unbind clears the fragment and removes both listeners;
 * calling it twice throws.
 */
package com.selsavex.zixun.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

public final class QuitComplaintDFragment_ViewBinding implements Unbinder {
  private QuitComplaintDFragment target;

  private View viewTvCancel;
  private View viewTvSure;

  public QuitComplaintDFragment_ViewBinding(final QuitComplaintDFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
    viewTvSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The null check is the bound flag; it runs before any view field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvSure.setOnClickListener(null);
    viewTvSure = null;
  }
}
