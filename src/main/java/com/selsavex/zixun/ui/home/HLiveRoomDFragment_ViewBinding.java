package com.selsavex.zixun.ui.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Three required buttons share one onClick(View), which must tell cl_close, tv_topBtn and
 * tv_BottomBtn apart by the view passed in.
 */
public class HLiveRoomDFragment_ViewBinding implements Unbinder {
  public HLiveRoomDFragment target;

  public View clClose;

  public View tvTopBtn;

  public View tvBottomBtn;

  public HLiveRoomDFragment_ViewBinding(HLiveRoomDFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cl_close, "method 'onClick'");
    clClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_topBtn, "method 'onClick'");
    tvTopBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_BottomBtn, "method 'onClick'");
    tvBottomBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * target is a field here, so nulling it is what makes a second call throw.
   */
  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    clClose.setOnClickListener(null);
    clClose = null;
    tvTopBtn.setOnClickListener(null);
    tvTopBtn = null;
    tvBottomBtn.setOnClickListener(null);
    tvBottomBtn = null;
  }
}
