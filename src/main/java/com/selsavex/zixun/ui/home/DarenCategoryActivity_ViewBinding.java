package com.selsavex.zixun.ui.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

import q.rorbin.verticaltablayout.VerticalTabLayout;

/**
 * Binds mTabLayout and sends taps on tv_myfollow to onMyFollowClicked. Both ids are required.
 */
public class DarenCategoryActivity_ViewBinding implements Unbinder {
  public DarenCategoryActivity target;

  public View tvMyFollow;

  public DarenCategoryActivity_ViewBinding(DarenCategoryActivity target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", VerticalTabLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_myfollow, "method 'onMyFollowClicked'");
    tvMyFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyFollowClicked();
      }
    });
  }

  /**
   * Unbinding twice throws; mTabLayout is cleared on the activity along with the listener.
   */
  @Override
  public void unbind() {
    DarenCategoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;

    tvMyFollow.setOnClickListener(null);
    tvMyFollow = null;
  }
}
