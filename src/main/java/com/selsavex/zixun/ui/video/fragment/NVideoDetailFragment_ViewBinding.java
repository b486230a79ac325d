package com.selsavex.zixun.ui.video.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Binds four views of the fragment to one click method, which tells them apart by the view passed
 * in.
 */
public final class NVideoDetailFragment_ViewBinding implements Unbinder {
  public NVideoDetailFragment target;

  public View viewTextView3;
  public View viewImgHead;
  public View viewTextView1;
  public View viewTipClick;

  public NVideoDetailFragment_ViewBinding(final NVideoDetailFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from the layout, so every one of these four ids
    // must exist in it.
    view = Utils.findRequiredView(source, R.id.text_view3, "method 'click'");
    viewTextView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_head, "method 'click'");
    viewImgHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_view1, "method 'click'");
    viewTextView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tip_click, "method 'click'");
    viewTipClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Unbinding twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is removed before its field is cleared, so no view keeps a reference to the
    // fragment after unbind.
    viewTextView3.setOnClickListener(null);
    viewTextView3 = null;
    viewImgHead.setOnClickListener(null);
    viewImgHead = null;
    viewTextView1.setOnClickListener(null);
    viewTextView1 = null;
    viewTipClick.setOnClickListener(null);
    viewTipClick = null;
  }
}
