package com.selsavex.zixun.ui.post.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Binds the title-bar views of the activity and routes clicks on the nav icon and right text to
 * its onViewClicked, passing the clicked view so the target can tell them apart.
 */
public class VideoPlayActivity_ViewBinding<T extends VideoPlayActivity> implements Unbinder {
  protected T target;

  private View navIconView;

  private View rightTextView;

  public VideoPlayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View navIcon;
    // findRequiredView throws if the id is absent from the layout, so a layout without nav_icon
    // fails here at bind time.
    navIcon = Utils.findRequiredView(source, R.id.nav_icon, "field \'mNavIcon\' and method \'onViewClicked\'");
    target.mNavIcon = Utils.castView(navIcon, R.id.nav_icon, "field \'mNavIcon\'", ImageView.class);
    // The view is kept separately so unbind can detach its listener after the target field is
    // cleared.
    navIconView = navIcon;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls onViewClicked
    // once.
    navIcon.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View rightText;
    rightText = Utils.findRequiredView(source, R.id.right_text, "field \'mRightText\' and method \'onViewClicked\'");
    target.mRightText = Utils.castView(rightText, R.id.right_text, "field \'mRightText\'", TextView.class);
    rightTextView = rightText;
    rightText.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field \'mTitleBar\'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNavIcon = null;
    target.mRightText = null;
    target.mTitleBar = null;

    navIconView.setOnClickListener(null);
    navIconView = null;
    rightTextView.setOnClickListener(null);
    rightTextView = null;

    this.target = null;
  }
}
