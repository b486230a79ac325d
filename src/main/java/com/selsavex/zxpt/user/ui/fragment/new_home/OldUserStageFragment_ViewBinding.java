package com.selsavex.zxpt.user.ui.fragment.new_home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.ui.widget.viewpager.CustomViewPager;

/**
 * Fills the fragment's views on bind and clears them on unbind.
 */
public class OldUserStageFragment_ViewBinding implements Unbinder {

  private OldUserStageFragment target;

  public OldUserStageFragment_ViewBinding(OldUserStageFragment target, View source) {
    this.target = target;

    // The lookup throws if the layout lacks the view or its type differs.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", CustomViewPager.class);
    target.mPageIndicator = Utils.findRequiredViewAsType(source, R.id.viewpager_indicator, "field 'mPageIndicator'", TabLayout.class);
  }

  @Override
  public void unbind() {
    OldUserStageFragment target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mPageIndicator = null;
  }
}
