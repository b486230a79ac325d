/*
 * Routes the replay, more and close taps of the live-finish screen into LiveFinishActivity.onClick
 * with the tapped view, and takes the listeners off again on unbind.
 */
package com.selsavex.zixun.ui.live;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * ButterKnife binding for LiveFinishActivity: the replay, more and close buttons all go to onClick, which tells them apart by the view.
 */
public class LiveFinishActivity_ViewBinding implements Unbinder {
  private LiveFinishActivity target;

  private View viewTvReplay;
  private View viewTvMore;
  private View viewIvClose;

  public LiveFinishActivity_ViewBinding(final LiveFinishActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_replay, "method 'onClick'");
    viewTvReplay = view;
    // ButterKnife's debouncing listener ignores further clicks on any bound view until the main
    // thread enables them again, so a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onClick'");
    viewTvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listeners are cleared on the views, which can outlive this binding, so those views stop
    // calling into the finished activity.
    viewTvReplay.setOnClickListener(null);
    viewTvReplay = null;
    viewTvMore.setOnClickListener(null);
    viewTvMore = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
