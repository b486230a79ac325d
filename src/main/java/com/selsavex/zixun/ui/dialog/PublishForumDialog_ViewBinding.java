package com.selsavex.zixun.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.quavavo.o2o.R;

/**
 * Binds PublishForumDialog's views and click handlers. unbind() reverses every step, and bindings
 * can be cleared only once.
 */
public class PublishForumDialog_ViewBinding<T extends PublishForumDialog> implements Unbinder {
  protected T target;

  private View closeButton;

  private View postButton;

  private View videoButton;

  /**
   * Each view is required: if an id is missing from the layout, the constructor throws right away
   * instead of leaving a field null.
   */
  public PublishForumDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mIvSenderIcon = Utils.findRequiredViewAsType(source, R.id.iv_sender_icon, "field 'mIvSenderIcon'", JiaSimpleDraweeView.class);
    target.mTvSenderName = Utils.findRequiredViewAsType(source, R.id.tv_sender_name, "field 'mTvSenderName'", TextView.class);
    target.mTvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'mTvSource'", TextView.class);
    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", JiaSimpleDraweeView.class);
    // The clickable views are kept in fields so unbind() can detach their listeners.
    view = Utils.findRequiredView(source, R.id.icon_close, "method 'clickClose'");
    closeButton = view;
    // The debouncing listener drops rapid repeat taps, so one tap closes the dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_post, "method 'clickPost'");
    postButton = view;
    // Posting is debounced too, so one tap triggers at most one onPost.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPost();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video, "method 'clickVideo'");
    videoButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickVideo();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mTvDesc = null;
    target.mIvSenderIcon = null;
    target.mTvSenderName = null;
    target.mTvSource = null;
    target.mIvPic = null;

    // Detaching the listeners drops their reference to the target, so the dialog is not kept
    // alive.
    closeButton.setOnClickListener(null);
    closeButton = null;
    postButton.setOnClickListener(null);
    postButton = null;
    videoButton.setOnClickListener(null);
    videoButton = null;

    this.target = null;
  }
}
