/*
 * Connects seven host controls of the broadcaster screen, from the flashlight icon to the start
 * text, to the activity's single onClick and passes the clicked view along. The constructor looks
 * up each view in the inflated source, keeps a reference to it and gives it a debounced listener.
 * unbind later clears those same listeners. The binding has only these two calls, and unbind may
 * run only once.
 */
package com.selsavex.zixun.ui.live;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * ButterKnife binding for LiveBroadcasterActivity: the host controls all go to onClick, which tells them apart by the view.
 */
public class LiveBroadcasterActivity_ViewBinding implements Unbinder {
  private LiveBroadcasterActivity target;

  /**
   * These views are kept only so unbind can reach them again; the activity gets no field for any
   * of them.
   */
  private View viewIvFlashlight;
  private View viewIvBeauty;
  private View viewIvCameraSwitch;
  private View viewLlConnectManage;
  private View viewClRank;
  private View viewIvShare;
  private View viewTvStart;

  public LiveBroadcasterActivity_ViewBinding(final LiveBroadcasterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout lacks the id, so all seven ids must be present in
    // the activity's layout.
    view = Utils.findRequiredView(source, R.id.iv_flashlight, "method 'onClick'");
    viewIvFlashlight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, which lets onClick branch on its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_beauty, "method 'onClick'");
    viewIvBeauty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_camera_switch, "method 'onClick'");
    viewIvCameraSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_connect_manage, "method 'onClick'");
    viewLlConnectManage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_rank, "method 'onClick'");
    viewClRank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start, "method 'onClick'");
    viewTvStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first makes a repeated unbind fail fast instead of clearing the listeners a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops the last references from these views to the activity that the
    // anonymous classes hold.
    viewIvFlashlight.setOnClickListener(null);
    viewIvFlashlight = null;
    viewIvBeauty.setOnClickListener(null);
    viewIvBeauty = null;
    viewIvCameraSwitch.setOnClickListener(null);
    viewIvCameraSwitch = null;
    viewLlConnectManage.setOnClickListener(null);
    viewLlConnectManage = null;
    viewClRank.setOnClickListener(null);
    viewClRank = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewTvStart.setOnClickListener(null);
    viewTvStart = null;
  }
}
