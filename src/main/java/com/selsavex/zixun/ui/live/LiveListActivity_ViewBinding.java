/*
 * Binds three taps of the live list screen, the all icon and the two header buttons, to
 * LiveListActivity.onClick, which receives the view and must tell them apart by id.
 */
package com.selsavex.zixun.ui.live;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

public class LiveListActivity_ViewBinding implements Unbinder {
  private LiveListActivity target;

  private View viewIvAll;
  private View viewHeadeRightImg;
  private View viewLeftHeadBtn;

  public LiveListActivity_ViewBinding(final LiveListActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent, findRequiredView throws at once with a message that names the onClick
    // method, instead of failing later on a null view.
    view = Utils.findRequiredView(source, R.id.iv_all, "method 'onClick'");
    viewIvAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.heade_right_img, "method 'onClick'");
    viewHeadeRightImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_head_btn, "method 'onClick'");
    viewLeftHeadBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Guards against unbinding twice; afterwards this binding holds neither the target nor the
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is removed before the view reference is dropped, because the anonymous
    // listener still captures target.
    viewIvAll.setOnClickListener(null);
    viewIvAll = null;
    viewHeadeRightImg.setOnClickListener(null);
    viewHeadeRightImg = null;
    viewLeftHeadBtn.setOnClickListener(null);
    viewLeftHeadBtn = null;
  }
}
