package com.selsavex.zxpt.user.ui.widget.viewpager;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsavex.zxpt.user.R;

/**
 * Fills the tab item's views from its inflated layout; both ids are required, and a missing one
 * fails at bind time.
 */
public class ViewPagerIndicatorTabItemView_ViewBinding implements Unbinder {
  private ViewPagerIndicatorTabItemView target;

  public ViewPagerIndicatorTabItemView_ViewBinding(ViewPagerIndicatorTabItemView target) {
    this(target, target);
  }

  public ViewPagerIndicatorTabItemView_ViewBinding(ViewPagerIndicatorTabItemView target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_tab_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_tab_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewPagerIndicatorTabItemView target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDesc = null;
  }
}
