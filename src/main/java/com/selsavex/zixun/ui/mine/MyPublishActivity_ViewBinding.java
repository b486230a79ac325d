/*
 * Binds MyPublishActivity's pager and tab strip as fields and routes taps on nav_icon and
 * right_head_btn to its onClick, which must branch on the view id. unbind detaches both listeners
 * and may run only once; a second call throws IllegalStateException.
 */
package com.selsavex.zixun.ui.mine;

import android.view.View;

import androidx.viewpager.widget.ViewPager;
import com.flyco.tablayout.SlidingTabLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/** Binds the views and clicks MyPublishActivity's annotations name (ButterKnife's binding for it). */
public class MyPublishActivity_ViewBinding implements Unbinder {
  private MyPublishActivity target;
  /**
   * Kept only so unbind can clear the two listeners set in the constructor.
   */
  private View view_nav_icon;
  private View view_right_head_btn;

  @UiThread
  public MyPublishActivity_ViewBinding(final MyPublishActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", SlidingTabLayout.class);
    // Both click sources share one handler; a missing id throws with the quoted method description
    // in the message.
    view = Utils.findRequiredView(source, R.id.nav_icon, "method 'onClick'");
    view_nav_icon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_head_btn, "method 'onClick'");
    view_right_head_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPublishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view_nav_icon.setOnClickListener(null);
    view_nav_icon = null;
    view_right_head_btn.setOnClickListener(null);
    view_right_head_btn = null;
  }
}
