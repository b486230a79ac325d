/*
 * Wires the back icon, next and ignore views of the given source to the target's single onClick,
 * each through a debouncing listener that drops rapid repeat taps; the target tells the three
 * apart by the view it receives. The views are kept in fields only so that unbind can remove their
 * listeners again.
 */
package com.selsavex.zixun.ui.home.measuring;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

public class UploadConstructionImgActivity_ViewBinding implements Unbinder {
  private UploadConstructionImgActivity target;

  private View viewIconLeft;
  private View viewTvNext;
  private View viewTvIgnore;

  public UploadConstructionImgActivity_ViewBinding(final UploadConstructionImgActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the view is absent, with a message naming the onClick method that needed it.
    view = Utils.findRequiredView(source, R.id.icon_left, "method 'onClick'");
    viewIconLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ignore, "method 'onClick'");
    viewTvIgnore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind fails here, before any field is touched, because the first unbind left the
    // fields null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewIconLeft.setOnClickListener(null);
    viewIconLeft = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
    viewTvIgnore.setOnClickListener(null);
    viewTvIgnore = null;
  }
}
