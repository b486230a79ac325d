package com.selsavex.zixun.ui.video.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Binds the click_container view of a BaseVideoPlayActivity to its click method, and undoes that
 * binding in unbind.
 */
public class BaseVideoPlayActivity_ViewBinding implements Unbinder {
  public BaseVideoPlayActivity target;

  public View viewClickContainer;

  public BaseVideoPlayActivity_ViewBinding(final BaseVideoPlayActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.click_container, "method 'click'");
    viewClickContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call fails here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listener stops the view from holding the activity through the anonymous
    // listener after unbind.
    viewClickContainer.setOnClickListener(null);
    viewClickContainer = null;
  }
}
