package com.selsavex.zixun.ui.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.selsavex.zixun.widget.viewpager.JiaViewPager;
import com.quavavo.o2o.R;

/**
 * Binds the views and back click of MyAttentionActivity to its fields; unbind() reverses every
 * assignment made here.
 */
public class MyAttentionActivity_ViewBinding<T extends MyAttentionActivity> implements Unbinder {
  protected T target;

  private View clickView;

  public MyAttentionActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", JiaViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    // The click container is kept in a field so unbind() can detach its listener.
    clickView = Utils.findRequiredView(source, R.id.click_container, "method 'back'");
    // The debouncing listener drops rapid repeat taps, so back() runs once per burst of clicks.
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind() twice is an error, since target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.mTabLayout = null;

    // Clearing the listener drops the anonymous class's reference to the target.
    clickView.setOnClickListener(null);
    clickView = null;

    this.target = null;
  }
}
