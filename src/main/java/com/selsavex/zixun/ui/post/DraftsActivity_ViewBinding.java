/*
 * Binds DraftsActivity's tab strip and pager as fields and routes taps on the back view to its
 * no-argument back method. unbind detaches that listener once and throws on a repeat call.
 */
package com.selsavex.zixun.ui.post;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.selsavex.zixun.widget.viewpager.JiaViewPager;
import com.quavavo.o2o.R;

/**
 * ButterKnife binding for DraftsActivity: its tab strip and pager, and the back button's click.
 */
public class DraftsActivity_ViewBinding implements Unbinder {
  private DraftsActivity target;

  private View viewBack;

  public DraftsActivity_ViewBinding(final DraftsActivity target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", JiaViewPager.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // back takes no view, so the tapped view p0 is dropped; the debounce still applies.
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    DraftsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The listener is removed before the reference is dropped because it captures the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
