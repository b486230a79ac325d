/*
 * Hooks the two test buttons, btn1 and btn2, up to LiveTestActivity.onClick with the tapped view,
 * and clears them again on unbind.
 */
package com.selsavex.zixun.ui.live;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * ButterKnife binding for LiveTestActivity: both enter buttons go to onClick, which tells them apart by the view.
 */
public class LiveTestActivity_ViewBinding implements Unbinder {
  private LiveTestActivity target;

  private View viewBtn1;
  private View viewBtn2;

  public LiveTestActivity_ViewBinding(final LiveTestActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn1, "method 'onClick'");
    viewBtn1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener forwards p0, the clicked button, so from this binding onClick only ever
        // receives btn1 or btn2.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn2, "method 'onClick'");
    viewBtn2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Call unbind once, after the activity has finished with its views; a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewBtn1.setOnClickListener(null);
    viewBtn1 = null;
    viewBtn2.setOnClickListener(null);
    viewBtn2 = null;
  }
}
