package com.selsavex.zxpt.user.ui.fragment.new_home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.zxpt.user.R;

/**
 * Binds only the cl_view_progress click to onClick with debouncing; the listener is removed on
 * unbind, which may be called only once.
 */
public class GdLiveVideoFragment_ViewBinding implements Unbinder {
  private GdLiveVideoFragment target;

  private View viewClViewProgress;

  public GdLiveVideoFragment_ViewBinding(final GdLiveVideoFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cl_view_progress, "method 'onClick'");
    viewClViewProgress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GdLiveVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewClViewProgress.setOnClickListener(null);
    viewClViewProgress = null;
  }
}
