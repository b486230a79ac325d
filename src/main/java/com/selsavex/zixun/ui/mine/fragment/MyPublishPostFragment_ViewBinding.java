/*
 * Binds MyPublishPostFragment's three post-type text views both as fields and as click sources.
 * Each tap calls onViewClick with the tapped view, so the handler branches on id. unbind removes
 * the three listeners and may run once; a second call throws IllegalStateException.
 */
package com.selsavex.zixun.ui.mine.fragment;

import android.view.View;

import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/** Binds the views and clicks MyPublishPostFragment's annotations name (ButterKnife's binding for it). */
public class MyPublishPostFragment_ViewBinding implements Unbinder {
  private MyPublishPostFragment target;
  /**
   * The same views as mTvPostDairy, mTvPostImage and mTvPostVideo, held separately so unbind can
   * detach listeners without touching the fragment's fields.
   */
  private View view_tv_post_dairy;
  private View view_tv_post_image;
  private View view_tv_post_video;

  @UiThread
  public MyPublishPostFragment_ViewBinding(final MyPublishPostFragment target, View source) {
    this.target = target;

    View view;
    // Each id is looked up twice, once as a typed field and once below as a plain view, and both
    // lookups must succeed or the constructor throws.
    target.mTvPostImage = Utils.findRequiredViewAsType(source, R.id.tv_post_image, "field 'mTvPostImage'", TextView.class);
    target.mTvPostDairy = Utils.findRequiredViewAsType(source, R.id.tv_post_dairy, "field 'mTvPostDairy'", TextView.class);
    target.mTvPostVideo = Utils.findRequiredViewAsType(source, R.id.tv_post_video, "field 'mTvPostVideo'", TextView.class);
    // Listeners go on in dairy, image, video order, unlike the fields above; the order has no
    // effect because all three call the same method.
    view = Utils.findRequiredView(source, R.id.tv_post_dairy, "method 'onViewClick'");
    view_tv_post_dairy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_post_image, "method 'onViewClick'");
    view_tv_post_image = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_post_video, "method 'onViewClick'");
    view_tv_post_video = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPublishPostFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Listeners are detached before the references are dropped, since each captures the fragment.
    view_tv_post_dairy.setOnClickListener(null);
    view_tv_post_dairy = null;
    view_tv_post_image.setOnClickListener(null);
    view_tv_post_image = null;
    view_tv_post_video.setOnClickListener(null);
    view_tv_post_video = null;
  }
}
